/*
 * Sends an alarm report to the server for the attached view. Empty content is rejected locally
 * with a toast. Otherwise the request goes out through Api.takePolice; the server's message is
 * always toasted, and the view's success() runs only when the response flags success.
 */
package anative.yanyu.com.community.ui.oneCallPolice;

import anative.yanyu.com.community.Api;

import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OneCallPolicePresenter extends BasePresenter<OneCallPoliceView> {

    public void takePolice(String type,String msg){
        // With no attached view nothing happens, not even the empty-content toast.
        if (getView() != null){
            if (TextUtils.isEmpty(msg)){
                XToastUtil.showToast("内容不能为空");
                return;
            }
            // The observer checks for the view again, because the screen may be closed before the
            // response arrives.
            BaseApi.request(BaseApi.createApi(Api.class).takePolice(type,msg), new Observer<CommonEntity3>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(CommonEntity3 commonEntity) {
                    // Shown for both accepted and rejected reports, so the user sees the server's
                    // reason.
                    XToastUtil.showToast(commonEntity.getMessage());
                    if (getView() != null && commonEntity.isSuccess()){
                        getView().success();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // A network or parse failure only shows the exception message; the screen
                    // stays open.
                    if (getView() != null){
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
