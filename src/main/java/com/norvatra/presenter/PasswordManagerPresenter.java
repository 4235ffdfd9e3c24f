/*
 * Manages a device's passwords: it loads every password category into one list shown through
 * NetPasswordListAdapter, deletes temporary passwords and sends setting commands. getPassword
 * builds the list, the adapter and its listeners on the first call only, and binds the adapter to
 * the view's ListView. Later calls reuse these objects and just refill the list. deleteTemp, on a
 * 200 reply, and settting, after any reply, call getPassword again so the list shows the change.
 * The list and adapter are shared state that each refresh clears and refills in place.
 */
package com.norvatra.presenter;

import android.text.TextUtils;

import com.norvatra.Constant;
import com.norvatra.adapter.NetPasswordListAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.PasswordManagerView;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class PasswordManagerPresenter extends BasePresenter<PasswordManagerView> {

    /**
     * Backing list handed to the adapter, which is cleared and refilled in place and never
     * replaced so the adapter keeps showing this same instance.
     */
    private List<ReponseDevicePasswordBean.Data.DevicePasswordBean> list;
    private NetPasswordListAdapter adapter;

    /**
     * Set in onStart and reassigned by settting, while getPassword and deleteTemp use local
     * variables of the same names instead.
     */
    private String userId;
    private String token;

    @Override
    protected void onStart() {
        userId = Constant.getUser().getId();
        token = Constant.getToken();
    }

    public void getPassword() {
        // A null list marks the first call, so the adapter, its listeners and the ListView binding
        // are set up once rather than on every refresh.
        if (list == null) {
            list = new ArrayList<>();

            adapter = new NetPasswordListAdapter(mContext, list);
            adapter.setListener(new NetPasswordListAdapter.NetPasswordListener() {
                @Override
                public void select(String diff, String time, String url, String quality) {
                    mView.showDialog(diff, time, url, quality);
                }
            });
            adapter.setListener2(new NetPasswordListAdapter.NetLPasswordListener() {
                @Override
                public void lShow(ReponseDevicePasswordBean.Data.DevicePasswordBean bean) {
                    mView.showDialog2(bean);
                }

                @Override
                public void xShow(ReponseDevicePasswordBean.Data.DevicePasswordBean bean) {
                    mView.showDialog3(bean);
                }
            });
            mView.getListView().setAdapter(adapter);
        }

        String userId = Constant.getUser().getId();
        String token = Constant.getToken();

        // With an empty user id or token no request is made and the list keeps its current rows.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            HttpManager.getInstance(mContext).getDevicePasswordUserList(userId, token, mView.getDeviceId_2(),
                    new HttpDataCallBack<ReponseDevicePasswordBean>() {
                        @Override
                        public void httpDateCallback(ReponseDevicePasswordBean reponseDevicePasswordBean) {
                            if (reponseDevicePasswordBean.getResponse().getCode() == 200) {

                                // Rows are grouped by category in a fixed order: admin, alarm,
                                // local, normal, then temp. For example, 1 admin and 2 temp
                                // passwords give 3 rows with the admin row first.
                                list.clear();
                                list.addAll(reponseDevicePasswordBean.getData().getAdmin());
                                list.addAll(reponseDevicePasswordBean.getData().getAlarm());
                                list.addAll(reponseDevicePasswordBean.getData().getLocal());
                                list.addAll(reponseDevicePasswordBean.getData().getNormal());
                                list.addAll(reponseDevicePasswordBean.getData().getTemp());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // A transport error leaves the list and adapter as they were.
                        @Override
                        public void httpException(ExceptionHandle.ResponeThrowable throwable) {

                        }

                        @Override
                        public void complet() {

                        }
                    });
        }
    }

    /**
     * showLoading is called before the id and token check; if either is empty no request is made
     * and the indicator is hidden again at once.
     */
    public void deleteTemp(final String passwordId) {
        mView.showLoading();

        String userId = Constant.getUser().getId();
        String token = Constant.getToken();

        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            HttpManager.getInstance(mContext).delTempPassword(userId, token, mView.getDeviceId_2(), passwordId,
                    new HttpDataCallBack<BaseBean>() {
                        @Override
                        public void httpDateCallback(BaseBean baseBean) {
                            mView.hideLoading();
                            // The server's message is shown whatever the code, but only a 200
                            // reloads the list.
                            mView.showToast(baseBean.getResponse().getMessage());
                            if (baseBean.getResponse().getCode() == 200) {
                                getPassword();
                            }
                        }

                        @Override
                        public void httpException(ExceptionHandle.ResponeThrowable throwable) {
                            mView.hideLoading();
                        }

                        @Override
                        public void complet() {

                        }
                    });
        } else {
            mView.hideLoading();
        }
    }

    /**
     * key is the command string sent with the view's call id and device id, and the shared userId
     * and token fields are refreshed from Constant first.
     */
    public void settting(String key) {

        userId = Constant.getUser().getId();
        token = Constant.getToken();

        HttpManager.getInstance(mContext).setting(userId, token, mView.getIncallId(), mView.getDeviceId_2(), key,
                new HttpDataCallBack<Response>() {
                    @Override
                    public void httpDateCallback(Response response) {
                        mView.hideLoading();
                        // The list reloads after every response, before the result code is
                        // checked.
                        getPassword();
                        // An error message is shown only when isTokenOut passes and the code is
                        // not 200.
                        if (Constant.isTokenOut(response)) {
                            if (response.getCode() != 200) {
                                mView.hideLoading();
                                mView.showToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void httpException(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void complet() {

                    }
                });
    }


}
