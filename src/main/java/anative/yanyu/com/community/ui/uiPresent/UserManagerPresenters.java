/*
 * Presenter that asks the server for a page of finger records, adds one record, and loads the
 * users of an org id, each through BaseApi.request with an anonymous RxJava Observer. Each method
 * first checks that a view is attached, and each callback checks again, because the reply can
 * arrive after the view is gone. A state code of 200 in the response body counts as success. Other
 * codes and transport errors are shown as a toast of the message, and some paths also call a
 * failure method on UserManagerView2.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.FingerBean;
import anative.yanyu.com.community.entity.UserListBean;
import anative.yanyu.com.community.entity.UserManagerBean;
import anative.yanyu.com.community.ui.view.UserManagerView2;

import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserManagerPresenters extends BasePresenter<UserManagerView2> {

    /**
     * Fetches one page of finger records filtered by advname and account; pageNo is sent as text.
     * On code 200 the records go to success, otherwise faild is called and the server message is
     * toasted.
     */
    public void getZWlist(String advname, String account, String pageNo) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getZWList(advname, account, pageNo), new Observer<CommonEntity3<PageEntity<FingerBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity3<PageEntity<FingerBean>> e) {
                    if (getView() != null) {
                        if (e.getStateCode() == 200) {
                            // The reply is unwrapped twice: CommonEntity3 holds a PageEntity, and
                            // that entity's own getData gives the List<FingerBean> the view takes.
                            getView().success(e.getData().getData());
                        } else {
                            getView().faild();
                            XToastUtil.showToast(e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().faild();
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }

    /**
     * Adds a record from the two strings. A null or empty advname stops with a fixed prompt toast
     * before any request is sent.
     */
    public void addZW(String advname, String account) {
        if (getView() != null) {
            if (TextUtils.isEmpty(advname)) {
                XToastUtil.showToast("请输入内容");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).addZW(advname, account), new Observer<UserManagerBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                // The view is not told of success here: only a non-200 code or an error produces
                // output, and only as a toast.
                @Override
                public void onNext(UserManagerBean e) {
                    if (getView() != null) {
                        if (e.getStateCode() != 200) {
                            XToastUtil.showToast(e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }

    /**
     * Loads the users of an org id and passes the list to the view's getUserList when the code is
     * 200.
     */
    public void getUserList(String orgId) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getUserList(orgId), new Observer<CommonEntity3<List<UserListBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity3<List<UserListBean>> e) {
                    if (getView() != null) {
                        if (e.getStateCode() == 200) {
                            getView().getUserList(e.getData());
                        } else {
                            // A non-200 reply only toasts, while onError below also calls
                            // loadDataFailure with the throwable's message.
                            XToastUtil.showToast(e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        getView().loadDataFailure(e.getMessage());
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }
}
