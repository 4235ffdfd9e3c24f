/*
 * Presenter for the security home screen: it fetches areas, identity, banner, device and home
 * lists and passes results to the attached SecurityView. Each public method returns at once when
 * no view is attached, then sends one request. Lock2_getDeviceList goes through HttpManager with
 * the stored user id and token; every other method goes through BaseApi with an Api call and an
 * Observer. Callbacks repeat the view check because they run after the response arrives, and every
 * error callback shows the exception message as a toast while a view is attached. checkPerson also
 * stores the identity code that HouseHolder later reads.
 */
package anative.yanyu.com.community.ui.main.security;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.HomeListBean;

import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.google.gson.Gson;
import com.norvatra.Constant;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.lzy.okhttputils.OkHttpUtils;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class SecurityPresenter extends BasePresenter<SecurityView> {

    /**
     * Requests areaOrgList for the given area; a successful response is only logged with its item
     * count and is not passed to the view, and an error shows its message as a toast.
     */
    public void getDataList(String areaId){
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).areaOrgList(areaId), new Observer<CommonEntity<List<HomeListBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<HomeListBean>> value) {
                // The response can arrive after the screen has gone, so the view is checked again
                // here rather than relying on the check made before sending.
                if (getView() == null) {
                    return;
                }
                if (value.isSuccess()) {
                    Log.i("首页"," list  "+value.getData().size());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        }, DialogUtils.getVcode(mContext));


    }

    /**
     * Asks the server for the identity code tied to the given id; on success the code is stored
     * and handed to getCheck.
     */
    public void checkPerson(String id){
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).chaeckPerson(id), new Observer<CommonEntity3>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity3 t) {
                // The server message is toasted before the view check, so it appears on success
                // and failure alike, even when the view has detached.
                XToastUtil.showToast(t.getMessage());
                if (getView() == null) {
                    return;
                }
                if (t.isSuccess()) {
                    // getData returns an Object, and this cast unboxes it as an Integer: a null
                    // payload throws NullPointerException and any other type throws
                    // ClassCastException.
                    int identity= (int) t.getData();
                    //将身份信息缓存起来
                    X.prefer().setInt(MyContext.Person_Date,identity);
                    Log.i("身份","id bbb "+identity);
                    // The code is stored under MyContext.Person_Date before the view is told, so
                    // HouseHolder rows whose initView runs after this see the new value; those
                    // rows hide the doorbell entry for codes 6, 7 and 8.
                    getView().getCheck(identity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        }, DialogUtils.getVcode(mContext));

    }


    /**
     * Sends the banner request for the area; on success the whole response envelope, not only its
     * data, is turned back into JSON text for the view.
     */
    public void  getBanner(String areaId){
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).getBanner(areaId), new Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity t) {

                if (getView() == null) {
                    return;
                }
                if (t.isSuccess()) {
                    Gson gson = new Gson();
                    // This JSON is what HouseTopHolder parses as a BannerBean, so BannerBean has
                    // to match the envelope shape, with its list under data.
                    String json = gson.toJson(t);
                    getView().getBanner(json);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        }, DialogUtils.getVcode(mContext));

    }
    /**
     * Loads the door device list and passes the parsed DeviceBean list to getDeviceList; a
     * response whose isSuccess is false gives the view nothing.
     */
    public void  getDviceList(){
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).getDviceList(), new Observer<CommonEntity<List<DeviceBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<DeviceBean>> t) {
                if (getView() == null) {
                    return;
                }
                if (t.isSuccess()) {
                    // 通知view更新ui
                    getView().getDeviceList(t.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        }, DialogUtils.getVcode(mContext));

    }

    /**
     * Loads the home list and passes it to getgetHomeList when the response reports success.
     */
    public void  getList(){
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).getHomeList(), new Observer<CommonEntity<List<HomeListBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<HomeListBean>> t) {
                if (getView() == null) {
                    return;
                }
                if (t.isSuccess()) {
                    // 通知view更新ui
                    getView().getgetHomeList(t.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        }, DialogUtils.getVcode(mContext));

    }

    /**
     * Posts the map fields to areaOrg; success only calls getAreaOrg, which carries no response
     * data to the view.
     */
    public void area(Map<String,String> map){

        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).areaOrg(map), new Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity t) {

                if (getView() == null) {
                    return;
                }
                if (t.isSuccess()) {
                    getView().getAreaOrg();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        }, DialogUtils.getVcode(mContext));

    }

    /**
     * Sends the given push token to the server; a successful result is ignored and only errors reach the
     * user.
     */
    public void push(String token){
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).push(token), new Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity t) {

                if (getView() == null) {
                    return;
                }
                if (t.isSuccess()) {

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        }, DialogUtils.getVcode(mContext));

    }




    /**
     * Loads lock devices from a separate service through HttpManager, using the user id and token
     * read through X.prefer(). It returns before sending when there is no view or when the user id
     * is null or empty.
     */
    public void Lock2_getDeviceList(){

        String userId = X.prefer().getString(MyContext.userId);
        String token = X.prefer().getString(MyContext.token);
        if (getView() == null) {
            return;
        }
        if(TextUtils.isEmpty(userId)){
            return;
        }
        // This call shows no loading dialog; its callbacks check that the view is still attached
        // before touching it.
        HttpManager.getInstance(OkHttpUtils.getContext()).getDeviceList(userId, token, new HttpDataCallBack<ResponseDeviceListBean>() {
            @Override
            public void httpDateCallback(ResponseDeviceListBean data) {
                // Success is judged by the code inside the response body. A code of 200 hands
                // data.getData().getDevices() to getLock2DeviceList. Any other code passes the
                // whole response to Constant.isTokenOut and is only logged, so the view gets no
                // callback.
                if(data.getResponse().getCode() == 200){
                    Log.i("okhttp","--200--v----"+data.getData().getDevices());
                    if (getView() != null) {
                        getView().getLock2DeviceList(data.getData().getDevices());
                    }

                }else{
                    Constant.isTokenOut(data);
                    Log.i("okhttp","未成功   -");
                }
            }

            @Override
            public void complet() {

            }

            // Exceptions from this lock service are shown as a toast while the view is attached.
            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }
        });


    }
}
