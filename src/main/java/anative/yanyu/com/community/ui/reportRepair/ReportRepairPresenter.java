/*
 * Presenter for the repair screen that makes three network calls through BaseApi, each shown with
 * the dialog from DialogUtils.getVcode. property loads the bound properties and passes them to
 * houseMsg; getOwern loads the owner record, converts it to UserInfo and passes it to userMsg;
 * save checks the form, turns the image array into JSON and posts it, calling saveMsg only when
 * the server reports success. Every call checks getView() before starting and again inside its
 * callbacks, so results that arrive after the screen detaches are not delivered to it.
 */
package anative.yanyu.com.community.ui.reportRepair;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.widget.Verify;

import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity2;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.mob.utils.login.UserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReportRepairPresenter extends BasePresenter<ReportRepairView> {

    public void checkSend(String type, String shuoming, String moreInfo, String degree, String name, String phone, List<String> pathList) {
    }

    /**
     * Fields are checked in a fixed order (type, summary, content, phone empty, phone format,
     * name) and the first failure toasts and returns, so a form missing both type and name only
     * shows 类型不能为空; degree and the ids are not checked.
     */
    public void save(String type, String shuoming, String moreInfo, String degree, String name, String phone, String aeraaId, String houseId, String[] pathList) {
        if (getView() != null) {
            if (TextUtils.isEmpty(type)) {
                XToastUtil.showToast("类型不能为空");
                return;
            }
            if (TextUtils.isEmpty(shuoming)) {
                XToastUtil.showToast("简要说明不能为空");
                return;
            }
            if (TextUtils.isEmpty(moreInfo)) {
                XToastUtil.showToast("内容不能为空");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                XToastUtil.showToast("联系方式不能为空");
                return;
            }
            // The phone must also pass Verify.isMobileNO, not just be non-empty.
            if (!Verify.isMobileNO(phone)) {
                XToastUtil.showToast("电话格式不正确");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                XToastUtil.showToast("姓名不能为空");
                return;
            }
            // A String[] becomes a JSON array such as ["abc","def"] and null becomes "null"; if
            // serialization throws, json stays null and is still sent.
            String json = null;
            try {
                json = XJsonUtils.getObjectMapper().writeValueAsString(pathList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("okhttp", ("---" + json));
            // Arguments are passed to saveHouse in the same order as they arrive in save.
            BaseApi.request(BaseApi.createApi(Api.class).saveHouse(type, shuoming, moreInfo, degree, name, phone, aeraaId, houseId,json),
                    new Observer<CommonEntity3>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity3 respData) {
                            // The server message is shown as a toast before the view check, even
                            // when the save failed or the screen is gone.
                            XToastUtil.showToast(respData.getMessage());
                            if (getView() != null) {
                                if (respData.isSuccess()) {
                                    Log.i("缴费", " ---bbb---------- ");
                                    // Only a successful response closes the screen; on failure the
                                    // form stays open for another try.
                                    getView().saveMsg();
                                }
                            } else {
                                // Reached only when the view has detached; the response code is
                                // logged.
                                Log.e("缴费", ("验证码 111 " + respData.getCode()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and parse errors are shown as a toast only while a view is
                            // attached.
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

    /**
     * 查询物业绑定的房产
     */
    public void property() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getHostList(),
                    new Observer<CommonEntity2<List<PayBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity2<List<PayBean>> respData) {
                            if (getView() != null) {
                                // The message is shown as a toast on success as well as on
                                // failure.
                                XToastUtil.showToast(respData.getMessage());
                                if (respData.isSuccess()) {
                                    // The data list goes to houseMsg as returned; houseMsg reads
                                    // only its first entry.
                                    getView().houseMsg(respData.getData());
                                }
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

    /**
     * 获取用户信息
     */
    public void getOwern() {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getOwner(),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity respData) {
                            if (getView() != null) {
                                XToastUtil.showToast(respData.getMessage());
                                // The response data arrives untyped and is converted into UserInfo
                                // with the shared ObjectMapper before it is handed to the view.
                                if (respData.isSuccess()) {
                                    // The raw response data is a JSON map; it is read into UserInfo.
                                    UserInfo owner = XJsonUtils.getObjectMapper().convertValue(respData.getData(), UserInfo.class);
                                    getView().userMsg(owner);
                                    Log.i("信息", "mmm  " + owner.getMobile());
                                }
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
