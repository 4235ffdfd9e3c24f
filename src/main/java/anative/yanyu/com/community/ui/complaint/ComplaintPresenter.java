/*
 * Runs the two network calls of the complaint screen through BaseApi.request: submitting the
 * complaint and loading the user's communities. Each call starts only while a view is attached and
 * checks again when the reply arrives, since the view can detach in the meantime; failures show
 * the error message as a toast.
 */
package anative.yanyu.com.community.ui.complaint;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.AreaBean;

import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ComplaintPresenter extends BasePresenter<ComplaintView> {

    /**
     * 发送投诉
     */
    public void subComplaint(Map<String,String> map) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).submitAdvice(map),
                    new Observer<CommonEntity3>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity3 bean) {
                            // The server's message is shown as a toast for both outcomes, and
                            // success is reported to the view only when the response says so.
                            if (getView() != null) {
                                XToastUtil.showToast(bean.getMessage());
                                if (bean.isSuccess()) {
                                    Log.e("投诉", " bean.getData().getId()   ");
                                    getView().success();
                                }
                            } else {
                                // With the view gone, only the response code is logged.
                                Log.e("注册", "验证码 111 " + bean.getCode());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // Errors only show a toast; the view gets no callback, so the
                                // entered text stays in place.
                                XToastUtil.showToast(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getVcode(mContext));
        }
    }

    /**
     * Fetches the communities for the userID in map; the activity later clears and reuses the same
     * map object for the submit.
     */
    public void area(Map<String,String> map) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).areaOrg2(map),
                    new Observer<CommonEntity<List<AreaBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<List<AreaBean>> bean) {
                            // An unsuccessful response is dropped without notice, leaving the
                            // community picker empty.
                            if (getView() != null && bean.isSuccess()) {
                               // getArea reads the list's size, so a successful response has to
                               // carry non-null data.
                               getView().getArea(bean.getData());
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
