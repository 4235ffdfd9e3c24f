/*
 * Pages through FingerBean records for a given id and adds a device with a nickname, reporting to
 * a HiddenPlackView. The list call unwraps a PageEntity inside the CommonEntity3 reply and hands
 * the inner data to getHiddenCard(). It calls faild() on both a non-200 code and a request
 * failure. Adding a device checks the nickname first and reports only failures.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.FingerBean;
import anative.yanyu.com.community.entity.UserManagerBean;
import anative.yanyu.com.community.ui.view.HiddenPlackView;

import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HiddenPlackPresenter extends BasePresenter<HiddenPlackView> {
    /**
     * The caller supplies pageNum and pageSize as strings; the presenter keeps no page state, so
     * the caller decides which page to ask for.
     */
    public void getDeviceList(String id, String pageNum, String pageSize) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getDeviceList(id, pageNum, pageSize), new Observer<CommonEntity3<PageEntity<FingerBean>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3<PageEntity<FingerBean>> entity) {
                    if (getView() != null) {
                        if (entity.getStateCode() == 200) {
                            // There are two levels of getData(): the outer one yields the
                            // PageEntity and the inner one its records.
                            getView().getHiddenCard(entity.getData().getData());
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                            // Both failure paths call faild(); on a non-200 code the toast comes
                            // first, and in onError faild() comes first.
                            getView().faild();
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
     * 增加设备
     */
    public void addDevice(String keyNick, String id) {
        Log.i("提示框","keyNick  "+keyNick);
        if (getView() != null) {
            // Only keyNick is checked, and id is sent as given. The log above runs even without an
            // attached view.
            if(TextUtils.isEmpty(keyNick)){
                XToastUtil.showToast("请输入名称");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).addDevice(keyNick, id), new Observer<CommonEntity3<UserManagerBean>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3<UserManagerBean> entity) {
                    if (getView() != null) {
                        // A successful add shows nothing and calls no view method; only a reply
                        // that is not a success shows the server message.
                        if(!entity.isSuccess()){
                            XToastUtil.showToast(entity.getMessage());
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
}
