/*
 * Runs the community screen's network requests and hands each result back to the attached
 * CommunityView. Each public method returns early when no view is attached, builds the Api through
 * BaseApi.createApi, and runs the call through BaseApi.request with an RxJava Observer and
 * DialogUtils.getVcode(mContext). On error, the exception message is toasted if a view is still
 * attached. Successful responses go to the matching view method, and unsuccessful ones forward
 * nothing. property and checkPerson also toast the server message before the success check.
 */
package anative.yanyu.com.community.ui.main.community;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.LifeBean;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.entity.PublishLifeBean;

import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity2;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommunityPresenter extends BasePresenter<CommunityView> {

    //获取通知公告
    public void getNotice(String page, String pageSize,String orgID) {
        // The view is checked before the request and again in each callback, because it can be
        // gone by the time the response arrives.
        if (getView() == null) {
            return;
        }

        Api api = BaseApi.createApi(Api.class);

        // announcement2 takes the page, the page size and the org id as strings; the fragment asks
        // for page "1" with size "4".
        BaseApi.request(api.announcement2(page, pageSize,orgID), new Observer<CommonEntity3<List<NoticeBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(CommonEntity3<List<NoticeBean>> entity) {
                if (getView() == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    // On success the server message is toasted first, then the list reaches
                    // successHome, which builds placeholder rows when the data is null.
                    XToastUtil.showToast(entity.getMessage());
                    getView().successHome(entity.getData());

                }
            }
        }, DialogUtils.getVcode(mContext));

    }




    //获取生活服务
    public void getLife(String orgID) {

        if (getView() == null) {
            return;
        }
        Api api = BaseApi.createApi(Api.class);

        // The life list goes to successLife, which treats null data as an empty list.
        BaseApi.request(api.life(orgID), new Observer<CommonEntity<List<LifeBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(CommonEntity<List<LifeBean>> entity) {
                if (getView() == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    getView().successLife(entity.getData());
                }
            }
        }, DialogUtils.getVcode(mContext));

    }



    //获取公共服务
    public void getPublicLife(String orgID, String baseType) {

        if (getView() == null) {
            return;
        }
        Api api = BaseApi.createApi(Api.class);

        // baseType is passed through unchanged; the fragment always sends "1".
        BaseApi.request(api.publicLife(orgID, baseType), new Observer<CommonEntity<List<PublishLifeBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(CommonEntity<List<PublishLifeBean>> entity) {
                if (getView() == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    // succesPublish shows at most the first two entries.
                    getView().succesPublish(entity.getData());
                }
            }
        }, DialogUtils.getVcode(mContext));

    }

    public void property() {
        if (getView() == null) {
            return;
        }

        Api api = BaseApi.createApi(Api.class);

        // The host list comes wrapped in CommonEntity2, unlike the other calls.
        BaseApi.request(api.getHostList(), new Observer<CommonEntity2<List<PayBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity2<List<PayBean>> entity) {
                if (getView() != null) {
                    // While a view is attached, the server message is toasted on every response,
                    // success or not; with no view, only the response code is logged.
                    XToastUtil.showToast(entity.getMessage());
                    if (entity.isSuccess()) {
                        Log.i("缴费"," ---bbb---------- ");
                        getView().getDateList(entity.getData());
                    }
                } else {
                    Log.e("缴费", "验证码 111 " + entity.getCode());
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


    public void getList() {

        if (getView() == null) {
            return;
        }

        Api api = BaseApi.createApi(Api.class);

        // Its result starts the rest of the screen's loading in getgetHomeList, which then calls
        // getNotice, getLife, getPublicLife and checkPerson.
        BaseApi.request(api.getHomeList(), new Observer<CommonEntity<List<HomeListBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(CommonEntity<List<HomeListBean>> entity) {
                if (getView() == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    getView().getgetHomeList(entity.getData());
                }
            }
        }, DialogUtils.getVcode(mContext));
    }


    public void checkPerson(String orgId) {

        if (getView() == null) {
            return;
        }

        Api api = BaseApi.createApi(Api.class);

        // The raw CommonEntity3 type is used because the data here is a single number rather than
        // a list.
        BaseApi.request(api.chaeckPerson(orgId), new Observer<CommonEntity3>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(CommonEntity3 entity) {
                // This toast runs before the view check, so the message still shows after the view
                // is gone.
                XToastUtil.showToast(entity.getMessage());
                if (getView() == null) {

                    return;
                }
                if (entity.isSuccess()) {
                    // Data must be an Integer, since the direct cast and unboxing throw on null or
                    // any other type. The value is saved under Person_Date before the view picks
                    // its tabs from it, and the fragment's initListener logs that saved value.
                    int data = (Integer) entity.getData();
                    X.prefer().setInt(MyContext.Person_Date, data);
                    getView().checkPerson(data);
                    Log.i("身份", "id bbb " + data);
                }
            }
        }, DialogUtils.getVcode(mContext));
    }


}
