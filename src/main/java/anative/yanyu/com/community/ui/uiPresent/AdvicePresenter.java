/*
 * Sends the caller's parameter map to the Api's activateDevice call and tells the AdviceView when
 * it succeeds. The request is made only while a view is attached, and each callback checks the
 * view again, so a reply that arrives after detachment is dropped. The map is handed to
 * activateDevice exactly as received, with no local checks.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.ui.view.AdviceView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AdvicePresenter extends BasePresenter<AdviceView> {
    public void openDor(Map<String, String> params) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).activateDevice(params), new Observer<CommonEntity3>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3 commonEntity) {
                    if (getView() != null) {
                        // A failed code also arrives here, so its message is shown.
                        if (commonEntity.isSuccess()) {
                            // Only a successful reply calls success(); no view method signals
                            // failure, so the user learns of failure only through toasts.
                            getView().success();
                        } else {
                            XToastUtil.showToast(commonEntity.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Transport or parse errors reach the user as a toast with the exception
                    // message.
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
