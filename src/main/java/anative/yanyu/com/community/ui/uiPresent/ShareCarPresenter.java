/*
 * Makes two requests for ShareCarView. shaerCar1 fetches a list of ShareCarBean for a start time
 * and gives it to the view. shaerCar submits a share with start and end time, days, type, phone
 * and remark. Both go through BaseApi.request with a dialog from DialogUtils.getVcode(mContext)
 * and toast the throwable's message on error. No parameter is checked here, so empty strings reach
 * Api as given.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.ShareCarBean;
import anative.yanyu.com.community.ui.view.ShareCarView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShareCarPresenter extends BasePresenter<ShareCarView> {


    /**
     * 获取列表
     */
    public void shaerCar1(String startTime) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).shareCar1(startTime), new Observer<CommonEntity<List<ShareCarBean>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity<List<ShareCarBean>> entity) {
                    if (getView() != null) {
                        // The server message is toasted on every response, success or not, before
                        // any data is handed to the view.
                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            getView().success(entity.getData());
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
     * 提交共享
     */
    public void shaerCar(String startTime, String endTime, String days,String type,String phone,String remark) {
        if (getView() != null) {
            // Submitting gives the view no callback at all. The user sees a toast only when the
            // answer is a success or the request errors; a non-success answer is silent.
            BaseApi.request(BaseApi.createApi(Api.class).shareCar(startTime,endTime,days,type,phone,remark), new Observer<CommonEntity>() {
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
}
