/*
 * Lists a device's fingerprint entries and opens an action dialog for a tapped entry. onCreateView
 * inflates the layout and wires the adapter to a list the fragment owns. Each onStart requests the
 * entries for the deviceId in the fragment arguments and refills that list. A tap reaches the
 * adapter's xShow callback, which reuses one Password4Dialog and points its actions at that entry,
 * launching either the edit screen or the user list screen.
 */
package com.norvatra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvatra.Constant;
import com.norvatra.activity.EditLockActivity;
import com.norvatra.activity.UserXListActivity;
import com.norvatra.adapter.FingerPasswordListAdapter;
import com.norvatra.dialog.Password4Dialog;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

public class FingerPasswordFragment extends Fragment {

    protected View rootView;
    protected ListView listFinger;
    private List<ReponseDeviceFingerBean.Data.ReponseDeviceFinger> list;
    private FingerPasswordListAdapter adapter;
    private Password4Dialog dialog2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_finger_password,null);
        initView();
        initData();
        return rootView;
    }

    private void initView() {

        listFinger = (ListView) rootView.findViewById(R.id.list_finger);
    }


    private void initData() {
        // The adapter is built around this list, and getPassword changes it in place before
        // notifying the adapter, so the list must not be reassigned.
        list = new ArrayList<>();
        adapter = new FingerPasswordListAdapter(getContext(),list);
        listFinger.setAdapter(adapter);

        adapter.setListener2(new FingerPasswordListAdapter.FingerXPasswordListener() {
            @Override
            public void xShow(final ReponseDeviceFingerBean.Data.ReponseDeviceFinger devicePasswordBean) {
                // The dialog is created lazily on the first tap and reused afterwards. It is
                // hidden right after construction and only shown at the end of xShow.
                if(dialog2==null){
                    dialog2 = new Password4Dialog(getContext());
                    dialog2.hide();
                }
                // Rebind on every show so the actions use the entry that was just tapped
                dialog2.setListener(new Password4Dialog.PasswordListener() {
                    @Override
                    public void modifyName() {
                        // Opens the edit screen with type 4, passing the entry's device, record
                        // and fingerprint ids plus its type.
                        getContext().startActivity(new Intent(getContext(), EditLockActivity.class)
                                .putExtra("type",4)
                                .putExtra("deviceId",devicePasswordBean.getDeviceId())
                                .putExtra("id",devicePasswordBean.getId())
                                .putExtra("passId",devicePasswordBean.getFingerId())
                                .putExtra("passType",devicePasswordBean.getType()));
                    }

                    @Override
                    public void delete() {
                    }

                    @Override
                    public void contact() {
                        // Opens the user list with type 2, passing the fingerprint's device id,
                        // its owning user id and the fingerprint id.
                        getContext().startActivity(new Intent(getContext(), UserXListActivity.class)
                                .putExtra("type",2)
                                .putExtra("deviceId",devicePasswordBean.getDeviceId())
                                .putExtra("userId",devicePasswordBean.getFingerprintUserId())
                                .putExtra("passId",devicePasswordBean.getFingerId())
                        );
                    }
                } );
                dialog2.show();


            }


        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to this fragment fetches the list again.
        getPassword();
    }

    private void getPassword() {
        String userId = Constant.getUser().getId();
        String token = Constant.getToken();

        // Without a user id and token no request is made, and the list keeps whatever it showed
        // before.
        if(TextUtils.isEmpty(userId) ||TextUtils.isEmpty(token)){
            return ;
        }


        // getArguments() must carry a deviceId string; with no arguments bundle set, this call
        // throws a NullPointerException.
        HttpManager.getInstance(getContext()).getDeviceFingerprintUserList(userId, token, getArguments().getString("deviceId"), new HttpDataCallBack<ReponseDeviceFingerBean>() {
            @Override
            public void httpDateCallback(ReponseDeviceFingerBean bean) {
                // Any code other than 200 leaves the current list untouched.
                if(bean.getResponse().getCode()!= 200){
                    return;
                }
                // Clearing first keeps repeated onStart calls from duplicating rows. The four
                // groups are joined in a fixed order: for example, 1 admin, 0 alarm, 2 local and 3
                // normal entries give 6 rows, with admin first and normal last.
                list.clear();
                list.addAll(bean.getData().getAdmin());
                list.addAll(bean.getData().getAlarm());
                list.addAll(bean.getData().getLocal());
                list.addAll(bean.getData().getNormal());
                adapter.notifyDataSetChanged();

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
