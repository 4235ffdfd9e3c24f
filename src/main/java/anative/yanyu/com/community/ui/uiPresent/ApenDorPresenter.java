/*
 * Sends the caller's parameter map to the Api's activateDevice call for an OpenDorView and calls
 * success() on a successful reply. Unlike AdvicePresenter, it shows the server message for every
 * reply, successful or not.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.ui.view.OpenDorView;

import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ApenDorPresenter extends BasePresenter<OpenDorView> {
    public void openDor(Map<String, String> params) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).activateDevice(params), new Observer<CommonEntity3>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity3 commonEntity) {
                    // The toast and log run before the view check, so the message appears even
                    // after the view has been detached, and for both success and failure.
                    XToastUtil.showToast(commonEntity.getMessage());
                    Log.i("门襟","str  "+commonEntity.getMessage());
                    // success() needs both an attached view and isSuccess().
                    if (getView() != null&&commonEntity.isSuccess()) {
                        getView().success();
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
