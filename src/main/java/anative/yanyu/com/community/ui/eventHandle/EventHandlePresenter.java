/*
 * Requests the employee list through BaseApi, passing DialogUtils.getVcode(mContext) as the third
 * argument. onNext and onError return early when no view is attached. An error shows its message
 * in a toast, and a successful response enters an isSuccess branch that holds no statements.
 */
package anative.yanyu.com.community.ui.eventHandle;

import anative.yanyu.com.community.Api;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class EventHandlePresenter extends BasePresenter<EventHandleView> {


    public void employee(Map<String, String> map) {
        // When no view is attached, the method returns before any observer or request is built.
        if (getView() == null)return;
        Observer observer = new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity employeeGuanliEntity) {
                if (getView() == null)return;
                if (employeeGuanliEntity.isSuccess()) {

                }
            }

            @Override
            public void onError(Throwable e) {
                // The view can detach while the request is in flight, so the check is repeated
                // here before the toast is shown.
                if (getView() == null)return;
                XToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        };
        BaseApi.request(BaseApi.createApi(Api.class).employeeList(map), observer, DialogUtils.getVcode(mContext));
    }
}
