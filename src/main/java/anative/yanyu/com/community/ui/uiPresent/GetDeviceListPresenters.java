/*
 * Loads the device list for a GetDeviceListView and deletes a device by its key id, both through
 * BaseApi. Unlike the presenters that test isSuccess(), both replies are judged by a state code of
 * 200. The list reaches the view only on 200; other codes and request failures show toasts.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.DeviceBean2;
import anative.yanyu.com.community.entity.UserManagerBean;
import anative.yanyu.com.community.ui.view.GetDeviceListView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GetDeviceListPresenters extends BasePresenter<GetDeviceListView> {
    public void getDeviceList() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getDeviceList(), new Observer<CommonEntity3<List<DeviceBean2>>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3<List<DeviceBean2>> entity) {
                    if (getView() != null) {
                        // getData() is passed straight to the view.
                        if (entity.getStateCode()==200) {
                            getView().getDeviceList(entity.getData());
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        // Request failures show the exception message, and no view method is
                        // called.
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
     * 删除设备
     */
    public void deletDevice(String keyId) {
        if (getView() != null) {
            // The reply type is UserManagerBean itself rather than a CommonEntity3 wrapper, so
            // getStateCode() and getMessage() are read from it directly.
            BaseApi.request(BaseApi.createApi(Api.class).deletDevice(keyId), new Observer<UserManagerBean>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(UserManagerBean userManagerEntity) {
                    if (getView() != null) {
                        // A 200 reply is silent, with no toast and no view method; any other code
                        // shows the server message.
                        if (userManagerEntity.getStateCode() != 200) {
                            XToastUtil.showToast(userManagerEntity.getMessage());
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
