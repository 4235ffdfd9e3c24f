/*
 * Sends the property-payment screen's server requests and hands each successful result to the
 * matching PropertyPayView callback. Each method follows the same pattern: return at once if no
 * view is attached, send the request through BaseApi.request with an Observer, and check the view
 * again on reply before using it, since the screen may have closed meanwhile. Failed requests show
 * the exception message as a toast, and only replies marked successful reach the view.
 */
package anative.yanyu.com.community.ui.propertyPay;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.PayBean;

import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity2;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class PropertyPayPresenter extends BasePresenter<PropertyPayView> {

    /**
     * Fetches the house list through getHostList; on success getDateList fills the house picker.
     * The server's message is toasted on every reply, whether it succeeded or not.
     */
    public void property() {
        if (getView() == null) return;
        BaseApi.request(BaseApi.createApi(Api.class).getHostList(), new Observer<CommonEntity2<List<PayBean >>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity2<List<PayBean >> entity) {
                // With the view gone, only the reply code is logged and nothing is shown.
                if(getView() == null){
                    Log.e("缴费","验证码 111 "+entity.getCode());
                    return;
                }
                XToastUtil.showToast(entity.getMessage());
                if (entity.isSuccess()) {
                    Log.i("缴费"," ---bbb---------- ");
                    getView().getDateList(entity.getData());

                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                XToastUtil.showToast( e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getVcode(mContext));
    }

    //缴费
    public void payMoney(String houseId) {
        // Fetches the bills for one house id; on success getPayMoneyList shows them and recomputes
        // the total. As in property, every reply's message is toasted.
        if (getView() == null) return;
        BaseApi.request(BaseApi.createApi(Api.class).payMoney(houseId), new Observer<CommonEntity2<List<PayBean >>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity2<List<PayBean >> entity) {
                if(getView() == null){
                    Log.e("缴费","验证码 111 "+entity.getCode());
                    return;
                }
                XToastUtil.showToast(entity.getMessage());
                if (entity.isSuccess()) {
                    // Logs the data's string form before passing the same list on.
                    Log.i("缴费"," ---bbb---------- "+entity.getData().toString());
                    getView().getPayMoneyList(entity.getData());

                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                XToastUtil.showToast( e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getVcode(mContext));
    }


    //查询小区列表
    public void getList() {
        // Fetches the community list for getgetHomeList. Unlike property and payMoney, a reply
        // shows no toast; only errors do.
        if (getView() == null) return;
        BaseApi.request(BaseApi.createApi(Api.class).getHomeList(), new Observer<CommonEntity<List<HomeListBean >>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity <List<HomeListBean >> entity) {
                if(getView() == null){
                    return;
                }
                if (entity.isSuccess()) {
                    getView().getgetHomeList(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                XToastUtil.showToast( e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getVcode(mContext));
    }


    /**
     * Posts the given map to areaOrg; on success getAreaOrg is called with no data from the reply.
     */
    public void area(Map<String, String> map) {
        if (getView() == null) return;
        BaseApi.request(BaseApi.createApi(Api.class).areaOrg(map), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                if(getView() == null){
                    return;
                }
                if (entity.isSuccess()) {
                    getView().getAreaOrg();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                XToastUtil.showToast( e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getVcode(mContext));
    }

}
