/*
 * Handles three account actions for PersomMsgView: updating profile fields, uploading a head image
 * by uri, and logging out. Each action is one request through BaseApi.request with a dialog from
 * DialogUtils.getVcode(mContext). Profile updates check isSuccess, and the head upload checks for
 * a state code of 200. Logout blanks the stored orgID and User_id after a successful answer or a
 * transport error, but not after a non-success answer.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.view.PersomMsgView;

import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersonMsgPresenter extends BasePresenter<PersomMsgView> {


    /**
     * 修改个人信息
     */
    public void upDateUser(String nickName, String sign, String name, String sex) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).upDateUser(nickName, sign, name, sex), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        // Only a successful answer calls success and toasts the server message. A
                        // non-success answer gives the view neither success nor failed, while an
                        // error calls failed and shows the exception message.
                        if (entity.isSuccess()) {
                            getView().success();
                            XToastUtil.showToast(entity.getMessage());
                        }

                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (getView() != null) {
                        getView().failed();
                        XToastUtil.showToast(throwable.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }

    /**
     * 上传头像
     */
    public void upHead(String uri) {
        if (getView() != null) {
            try {
                XJsonUtils.getObjectMapper().writeValueAsString(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The uri is logged before the request is built, whether or not the upload later
            // succeeds.
            Log.i("okhttp","  ---------- "+uri);
            BaseApi.request(BaseApi.createApi(Api.class).upDateHead(uri), new Observer<CommonEntity3>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity3 entity) {
                    if (getView() != null) {
                        // Success here means a state code of exactly 200 rather than isSuccess.
                        // Any other code gives no view call and no toast.
                        if (entity.getStateCode() == 200) {
                            getView().headSuccess();
                            Log.i("okhttp","----vvvvvvvvvvv---------");
                        }

                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // An upload error calls failed without a toast, unlike upDateUser's error
                    // path, which also shows the message.
                    if (getView() != null) {
                        getView().failed();
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }
    /**
     * 退出
     */
    public void loginOut() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).loginOut(), new Observer<CommonEntity3>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity3 bean) {
                    if (getView() != null) {
                        XToastUtil.showToast(bean.getMessage());
                        // The server message is toasted first for any answer. On success the view
                        // is told, and then both stored ids are blanked; on a non-success answer
                        // the stored ids stay as they are.
                        if (bean.isSuccess()) {//退出
                            getView().loginOut("退出成功",true);
                            X.prefer().setString(MyContext.orgID,"");
                            X.prefer().setString(MyContext.User_id,"");
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // A failed request still blanks orgID and User_id, so the stored ids are
                    // cleared even when the server was not reached. In this case the view receives
                    // false instead of true.
                    if (getView() != null) {
                        XToastUtil.showToast("退出失败");
                        getView().loginOut("退出失败",false);
                        X.prefer().setString(MyContext.orgID,"");
                        X.prefer().setString(MyContext.User_id,"");
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }
}
