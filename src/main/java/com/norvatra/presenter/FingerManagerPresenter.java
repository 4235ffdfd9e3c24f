/*
 * Lists a device's fingerprint and password users and applies settings to them. getFingerList
 * builds the list, the adapter and its two listeners once and binds the adapter to the view's list
 * view. Each call then refetches the data and refills that same list in place. settting sends a
 * setting request for the view's incall id and device, and reloads the list in every response
 * callback. Taps in the adapter are forwarded to the view as showDialog or showDialog2.
 */
package com.norvatra.presenter;

import com.norvatra.Constant;
import com.norvatra.adapter.FingerPasswordListAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.FingerManagerView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class FingerManagerPresenter extends BasePresenter<FingerManagerView> {
    private FingerPasswordListAdapter adapter;
    /**
     * This backing list is shared with the adapter. It is changed in place and never reassigned
     * after creation, so the adapter's reference stays valid.
     */
    private List<ReponseDeviceFingerBean.Data.ReponseDeviceFinger> list;
    private String userId;
    private String token;

    @Override
    protected void onStart() {
        userId = Constant.getUser().getId();
        token = Constant.getToken();
    }


    public void getFingerList() {
        // A null list marks the first call: the adapter and listeners are created and attached
        // only then, and later calls reuse them.
        if (list == null) {
            list = new ArrayList<>();
            adapter = new FingerPasswordListAdapter(mContext, list);
            adapter.setListener(new FingerPasswordListAdapter.FingerPasswordListener() {
                @Override
                public void select(String uid, String name, String type,String types) {
                    mView.showDialog(uid, name, type,types);
                }
            });
            adapter.setListener2(new FingerPasswordListAdapter.FingerXPasswordListener() {
                @Override
                public void xShow(ReponseDeviceFingerBean.Data.ReponseDeviceFinger bean) {
                    mView.showDialog2(bean);
                }
            });
            mView.getListView().setAdapter(adapter);
        }
        // The id and token are read again before each request, which refreshes the values cached
        // in onStart.
        userId = Constant.getUser().getId();
        token = Constant.getToken();
        HttpManager.getInstance(mContext).getDeviceFingerprintUserList(userId, token, mView.getDeviceId_2(), new HttpDataCallBack<ReponseDeviceFingerBean>() {
            @Override
            public void httpDateCallback(ReponseDeviceFingerBean reponseDeviceFingerBean) {

                if (Constant.isTokenOut(reponseDeviceFingerBean)) {
                    if (reponseDeviceFingerBean.getResponse().getCode() == 200) {
                        // Clearing first stops rows from being duplicated on a refresh. Groups are
                        // appended in a fixed order (admin, alarm, local, normal), so 1 admin and
                        // 2 normal entries give three rows with the admin first.
                        list.clear();
                        list.addAll(reponseDeviceFingerBean.getData().getAdmin());
                        list.addAll(reponseDeviceFingerBean.getData().getAlarm());
                        list.addAll(reponseDeviceFingerBean.getData().getLocal());
                        list.addAll(reponseDeviceFingerBean.getData().getNormal());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void complet() {

            }
        });
    }

    public void settting(String type) {
        userId = Constant.getUser().getId();
        token = Constant.getToken();
        HttpManager.getInstance(mContext).setting(userId, token, mView.getIncallId(), mView.getDeviceId_2(), type, new HttpDataCallBack<Response>() {
            @Override
            public void httpDateCallback(Response response) {
                mView.hideLoading();
                // The list is reloaded on every response before the code is examined, so the rows
                // follow the server's state even when the setting was refused.
                getFingerList();
                if (Constant.isTokenOut(response)) {
                    // Only a non-200 code produces a toast; success shows nothing beyond the
                    // refreshed list.
                    if (response.getCode() != 200) {
                        mView.hideLoading();
                        mView.showToast(response.getMessage());
                    }
                }
            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void complet() {

            }
        });
    }
}
