/*
 * Submits a share request after checking four of its string arguments, and uploads a picture by
 * path, both for a PayMoneysView. creatPic stops at the first empty value among startTime, id,
 * days and address, shows a toast for it, and only then calls Api.shareCar; time and name are not
 * checked. takePic sends the path to Api.creatPic and only toasts the outcome.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.ui.view.PayMoneysView;

import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShareSetPresenter extends BasePresenter<PayMoneysView> {


    /**
     * 申请
     */
    public void creatPic(String startTime, String id, String days, String time, String name, String address) {
        // The log runs before the view check, so it runs even without a view. It prints id after
        // the label end.
        Log.i("分享", "  start  "+startTime+"  end  "+id);
        if (getView() != null) {
            // The checks run in a fixed order and return on the first empty value. For example,
            // with startTime set and id empty, only the id toast appears and nothing is sent.
            if (TextUtils.isEmpty(startTime)) {
                XToastUtil.showToast("开始时间不能为空");
                return;
            }
            if (TextUtils.isEmpty(id)) {
                XToastUtil.showToast("结束时间不能为空");
                return;
            }
            if (TextUtils.isEmpty(days)) {
                XToastUtil.showToast("金额不能为空");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                XToastUtil.showToast("单位不能为空");
                return;
            }
            BaseApi.request(BaseApi.createApi(Api.class).shareCar(name, id, days, time, startTime, address), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        // Only a success answer toasts the message and calls the view's success. A
                        // non-success answer gives no toast and no view call.
                        if (entity.isSuccess()) {
                            XToastUtil.showToast(entity.getMessage());
                            getView().success();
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


    /**
     * 通过选择照片上传
     */
    public void takePic(String path) {
        // Unlike the other methods, takePic does not check getView() first, so the upload is sent
        // even when no view is attached. The callbacks still check before toasting.
        BaseApi.request(BaseApi.createApi(Api.class).creatPic(path), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                if (getView() != null) {
                    if (entity.isSuccess()) {
                        XToastUtil.showToast(entity.getMessage());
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
