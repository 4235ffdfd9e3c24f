/*
 * Sends the type, id, amount and days strings to Api.menuPay. On a successful CommonEntity it
 * hands the ZhiFuBean payload to the view's pay method.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.ZhiFuBean;
import anative.yanyu.com.community.ui.view.PayMoneysView;

import android.text.TextUtils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PayMoneysPresenter extends BasePresenter<PayMoneysView> {

    /**
     * 缴费
     */
    public void menuPay(String type,String id,String admount,String days) {
        if (getView() != null) {
            // An empty or null id stops before any request and shows a toast. The other three
            // arguments are not checked, so an empty amount or day count goes to the server as
            // given.
            if (TextUtils.isEmpty(id)) {
                XToastUtil.showToast("无小区");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).menuPay(type, id,admount,days), new Observer<CommonEntity<ZhiFuBean>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity<ZhiFuBean> weChatPayEntityCommonEntity) {
                    if (getView() != null) {
                        // Non-success answers are ignored here, with no toast and no view call.
                        // Only onError reports a problem, using the throwable's message.
                        if (weChatPayEntityCommonEntity.isSuccess()) {
                            getView().pay(weChatPayEntityCommonEntity.getData());
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (getView() != null) {
                        XToastUtil.showToast(throwable.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }
}
