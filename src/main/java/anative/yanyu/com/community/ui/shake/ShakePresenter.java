/*
 * Presenter that sends the open-door request for the shake screen and shows the server's reply, or
 * a fixed failure message, as a toast.
 */
package anative.yanyu.com.community.ui.shake;

import anative.yanyu.com.community.Api;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShakePresenter extends BasePresenter<ShakeView> {

    //开门
    public void openDor(String devid, String token) {
        // Nothing is sent unless a view is attached.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).openDoor(devid + "", token), new Observer<CommonEntity3>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity3 result) {
                    // The reply's message is shown whether or not isSuccess is true.
                    XToastUtil.showToast(result.getMessage());

                    if (result.isSuccess()) {


                    }


                }

                @Override
                public void onError(Throwable e) {
                    // A failed request shows a fixed toast meaning "failed to open the door"
                    // instead of a server message.
                    XToastUtil.showToast("开门失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
