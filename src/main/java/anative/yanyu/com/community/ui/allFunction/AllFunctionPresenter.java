/*
 * Sends the device requests that the function grid triggers and reports each outcome as a toast,
 * except the video query, whose list is handed to the view. Each method builds an Api through
 * BaseApi.createApi and passes the Observable and an Observer to BaseApi.request. openDorWay and
 * getAll also pass DialogUtils.getVcode(mContext) to BaseApi.request. Those two also run only
 * while a view is attached, and they check again when the response arrives because the activity
 * may be gone by then. openDor and DeviceKeyList skip both checks.
 */
package anative.yanyu.com.community.ui.allFunction;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.VideoBean;

import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AllFunctionPresenter extends BasePresenter<AllFunctionView> {

    //opendorWay 开门方式
    public void openDorWay(String dmCount, String opendorWay) {
        if (getView() != null) {

            Log.i("开门", "deviceId " + dmCount + " opendorWay " + opendorWay);
            Api api = BaseApi.createApi(Api.class);
            // Both arguments are sent unchanged; the activity supplies the chosen option index
            // plus one, then the index itself.
            Observable<CommonEntity3> observable = api.openDorWay(dmCount, opendorWay);
            BaseApi.request(observable, new Observer<CommonEntity3>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3 homeDataBean) {
                    if (getView() != null) {
                        // Toasts the server's message whether or not the call succeeded.
                        XToastUtil.showToast(homeDataBean.getMessage());
                        homeDataBean.isSuccess();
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
     * Remote door open for a device id and type id; the result is reported only through toasts.
     */
    public void openDor(String deviceId, String type) {
        Api api = BaseApi.createApi(Api.class);
        Observable<CommonEntity3> observable = api.openDoor(deviceId, type);
        BaseApi.request(observable, new Observer<CommonEntity3>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity3 homeDataBean) {
                XToastUtil.showToast(homeDataBean.getMessage());

                homeDataBean.isSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // A fixed failure text is shown here instead of the exception message.
                XToastUtil.showToast("开门失败");

            }

            @Override
            public void onComplete() {
            }


        });
    }


    /**
     * Device key query; the activity always passes type "0".
     */
    public void DeviceKeyList(String deviceId, String type) {
        Api api = BaseApi.createApi(Api.class);
        Observable<CommonEntity3> observable = api.DeviceKeyList(deviceId, type);
        BaseApi.request(observable, new Observer<CommonEntity3>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity3 homeDataBean) {
                // Any response, success or not, shows the server's message.
                XToastUtil.showToast(homeDataBean.getMessage());

                homeDataBean.isSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // Shows the server's refusal or the error text.
                XToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onComplete() {
            }


        });
    }








    /**
     * 查詢视屏
     */

    public void getAll() {
        if (getView() != null) {
            Api api = BaseApi.createApi(Api.class);
            Observable<List<VideoBean>> observable = api.getVideo();
            BaseApi.request(observable, new Observer<List<VideoBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(List<VideoBean> homeDataBean) {
                    if (getView() != null) {
                        // Hands the whole list to the view before logging its size.
                        getView().success(homeDataBean);
                        Log.i("视屏", "ooo  " + homeDataBean.size());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {

                        // A fixed failure text replaces the exception message.
                        XToastUtil.showToast("视频获取失败");
                    }
                }

                @Override
                public void onComplete() {
                }


            }, DialogUtils.getVcode(mContext));
        }
    }
}
