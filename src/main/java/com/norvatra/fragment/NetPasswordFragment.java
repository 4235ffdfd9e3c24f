/*
 * Shows a device's passwords in a list and lets the user act on each entry. The fragment owns one
 * list that the adapter displays, and getPassword clears and refills it from the server on start,
 * when the page becomes visible, and after a delete succeeds. The adapter's two callbacks open one
 * of two dialogs whose actions open the edit screen, share the password details, delete it, or
 * open the user list. The device id comes from the fragment's "deviceId" argument, and both
 * dialogs are dropped in onPause.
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
import com.norvatra.adapter.NetPasswordListAdapter;
import com.norvatra.dialog.Password3Dialog;
import com.norvatra.dialog.Password4Dialog;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

/**
 * 功能:网上密码
 */
public class NetPasswordFragment extends Fragment {
    protected View rootView;

    protected ListView listNet;

    /**
     * Both dialogs are built lazily on first use and set back to null in onPause, so each resume
     * cycle gets a new dialog.
     */
    private Password3Dialog dialog;

    /**
     * The adapter holds this same instance, so getPassword must change it in place and then notify
     * the adapter rather than replace it.
     */
    private List<ReponseDevicePasswordBean.Data.DevicePasswordBean>list;
    private NetPasswordListAdapter  adapter;
    private Password4Dialog dialog2;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's layout_ attributes are not applied against the
        // container.
        rootView=inflater.inflate(R.layout.fragment_net_password,null);
        initView();
        initData();
        return rootView;
    }
    private void initView(){
        listNet=(ListView)rootView.findViewById(R.id.list_net);
    }
    private void initData(){
        // The list must exist before the adapter, which is given this reference.
        list=new ArrayList<>();
        adapter=new NetPasswordListAdapter(getContext(),list);
        adapter.setListener2(new NetPasswordListAdapter.NetLPasswordListener() {
            @Override
            public void lShow(final ReponseDevicePasswordBean.Data.DevicePasswordBean devicePasswordBean) {
                if (dialog==null){
                    dialog=new Password3Dialog(getContext());
                }
                // the listener is rebound each time so actions apply to the clicked item
                dialog.setListener(new Password3Dialog.PasswordListener() {
                    @Override
                    public void modify() {
                        // Uses the fragment's "deviceId" argument, while modifyName below uses the
                        // device id stored on the bean.
                        startActivity(new Intent(getContext(),EditLockActivity.class)
                                .putExtra("type",3)
                                .putExtra("deviceId",getArguments().getString("deviceId"))
                                .putExtra("id",devicePasswordBean.getId())
                                .putExtra("passId",devicePasswordBean.getPasswordId())
                                .putExtra("passType",devicePasswordBean.getType())
                        );
                    }

                    @Override
                    public void share() {
                        // The plain-text message holds the password name, the password itself and
                        // its start and end times, and is offered through the system share
                        // chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "临时密码名称:"+devicePasswordBean.getNickName()
                                +"\n临时密码内容:"+devicePasswordBean.getPasswordId()
                                +"\n开始时间:"+devicePasswordBean.getUsetime()
                                +"\n结束时间:"+devicePasswordBean.getInvalidtime()
                                +"\n使用方式：先按999#，听见语音提示后输入临时密码即可开门");
                        startActivity(Intent.createChooser(shareIntent, "分享"));
                    }

                    @Override
                    public void deletPasswrod() {
                        // deleteTemp reloads the list when the server accepts the delete.
                        deleteTemp(devicePasswordBean.getId());
                    }
                });
                dialog.show();
            }

            @Override
            public void xShow(final ReponseDevicePasswordBean.Data.DevicePasswordBean devicePasswordBean) {
                if (dialog2==null){
                    dialog2=new Password4Dialog(getContext());
                    dialog2.hide();
                }
                // the listener is rebound each time so actions apply to the clicked item
                dialog2.setListener(new Password4Dialog.PasswordListener() {
                    @Override
                    public void modifyName() {
                        // Opens the same edit screen with type 3, started through the context
                        // instead of the fragment.
                        getContext().startActivity(new Intent(getContext(),EditLockActivity.class)
                                .putExtra("type",3)
                                .putExtra("deviceId",devicePasswordBean.getDeviceId())
                                .putExtra("id",devicePasswordBean.getId())
                                .putExtra("passId",devicePasswordBean.getPasswordId())
                                .putExtra("passType",devicePasswordBean.getType()));
                    }

                    @Override
                    public void contact() {
                        // Opens the user list with type 1 for the password's user and password id.
                        getContext().startActivity(new Intent(getContext(),UserXListActivity.class)
                                .putExtra("type",1)
                                .putExtra("deviceId",devicePasswordBean.getDeviceId())
                                .putExtra("userId",devicePasswordBean.getPasswordUserId())
                                .putExtra("passId",devicePasswordBean.getPasswordId()));

                    }

                    @Override
                    public void delete() {

                    }
                });
                dialog2.show();
            }
        });
        // The adapter starts on the empty list and fills in when the first getPassword response
        // arrives.
        listNet.setAdapter(adapter);
    }
    /**
     * Sends a delete for the temporary password with the given id. It returns quietly when the
     * user id or token is empty. getArguments() must not be null, because the device id is read
     * from it.
     */
    private void  deleteTemp(String temp){
        String userId= Constant.getUser().getId();
        String token= Constant.getToken();
        if (TextUtils.isEmpty(userId)||TextUtils.isEmpty(token)){
            return;
        }
        HttpManager.getInstance(getContext()).delTempPassword(userId, token, getArguments().getString("deviceId"), temp, new HttpDataCallBack<BaseBean>(){

            @Override
            public void httpDateCallback(BaseBean data) {
                // Only response code 200 triggers a reload. Other codes and exceptions leave the
                // list unchanged.
                if (data.getResponse().getCode()==200){
                        getPassword();
                }
            }

            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable error) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing and clearing the listener means the old dialog no longer refers to the last
        // clicked bean. Setting the field to null makes the next click build a new dialog.
        if (dialog!=null){
            dialog.dismiss();
            dialog.setListener(null);
            dialog=null;
        }
        if (dialog2!=null){
            dialog2.dismiss();
            dialog2.setListener(null);
            dialog2=null;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Pages that are hidden at start do not load here and wait for setUserVisibleHint.
        if (getUserVisibleHint()) {
            getPassword();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page that started hidden loads when it is swiped into view.
        if (isVisibleToUser && isResumed()) {
            getPassword();
        }
    }
    /**
     * Fetches every password group for the device and rebuilds the shared list. It needs a
     * non-empty user id and token.
     */
    private void getPassword(){
        String userId= Constant.getUser().getId();
        String token= Constant.getToken();
        if (TextUtils.isEmpty(userId)||TextUtils.isEmpty(token)){
            return;
        }

        HttpManager.getInstance(getContext()).getDevicePasswordUserList(userId, token, getArguments().getString("deviceId"), new HttpDataCallBack<ReponseDevicePasswordBean>(){

            @Override
            public void httpDateCallback(ReponseDevicePasswordBean data) {
                if (data.getResponse().getCode()==200){
                    // Groups are added in the order admin, alarm, local, normal, temp. For
                    // example, 1 admin and 2 temp entries give the admin entry at position 0 and
                    // the temp entries at positions 1 and 2.
                    list.clear();
                    list.addAll(data.getData().getAdmin());
                    list.addAll(data.getData().getAlarm());
                    list.addAll(data.getData().getLocal());
                    list.addAll(data.getData().getNormal());
                    list.addAll(data.getData().getTemp());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable error) {

            }
        });
    }
}
