/*
 * Presenter that asks the server to open a door for a device id and key, then toasts the result.
 * It never calls getView, so it runs the same with or without an attached view. It also passes no
 * DialogUtils value to BaseApi.request.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.ui.view.VideoView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoPresenter extends BasePresenter<VideoView> {

    public void openDoor(String deviceId, String key) {
        BaseApi.request(BaseApi.createApi(Api.class).openDoor(deviceId, key), new Observer<CommonEntity3>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity3 commonEntity) {
                XToastUtil.showToast(commonEntity.getMessage());
                commonEntity.isSuccess();
            }

            // Any failure shows one fixed message instead of the throwable's text.
            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("开门失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
