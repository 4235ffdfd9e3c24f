/*
 * Home screen that shows the user's first lock and routes taps either to adding a lock or to that
 * lock's details. onStart fetches the device list while the fragment's user-visible hint is true.
 * On a 200 reply with devices, the first entry is stored both in Constant as the current device id
 * and in homeBean, and the battery view and button label are filled from it. onClick reads
 * homeBean, so which screen the config button opens depends on whether a fetch has succeeded yet.
 */
package com.norvatra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatra.Constant;
import com.norvatra.activity.AddLockActivity;
import com.norvatra.activity.DeviceDetailActivity;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import net.rentatix.lock.R;

public class HomeFragment extends Fragment implements View.OnClickListener{

    protected View rootView;
    protected Toolbar toolbar;
    protected TextView textTitle;
    protected ImageView imageAdd;
    private ReposeHomeBean.Data.HomeBean homeBean;
    protected Button btnConfig;
    protected ImageView imageBg;
    protected TextView textCharge;
    protected LinearLayout viewCharge;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_home,null);
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        toolbar = (Toolbar) rootView.findViewById(R.id.tool_bar);
        textTitle = (TextView) rootView.findViewById(R.id.text_title);
        imageAdd = (ImageView) rootView.findViewById(R.id.image_right);
        imageBg = (ImageView) rootView.findViewById(R.id.image_bg);
        textCharge = (TextView) rootView.findViewById(R.id.text_charge);
        viewCharge = (LinearLayout) rootView.findViewById(R.id.view_charge);

        imageAdd.setImageResource(R.mipmap.main_add);
        textTitle.setText("我的智能锁");

        btnConfig = (Button) rootView.findViewById(R.id.btn_config);
        // The config button and the top-right add icon share onClick, which tells them apart by
        // view id.
        btnConfig.setOnClickListener(this);
        imageAdd.setOnClickListener(this);
    }

    private void initData() {

    }



    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_config){
            // homeBean is null until a successful fetch, so until then the button leads to adding
            // a lock. Afterwards it opens the details screen, passing the device id under the key
            // data.
            if(homeBean==null){
                startActivity(new Intent(getContext(), AddLockActivity.class));
            }else{
                startActivity(new Intent(getContext(), DeviceDetailActivity.class).putExtra("data",homeBean.getDevice().getDeviceId()));
            }

        }else if(v.getId()==R.id.image_right){
            // The add icon always opens the add-lock screen, whether or not a device exists.
            startActivity(new Intent(getContext(), AddLockActivity.class));
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // The fetch is skipped while the user-visible hint is false. A fragment whose hint is
        // never changed keeps the default of true and fetches on every start.
        if(getUserVisibleHint()){

            getHomeFirst();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getHomeFirst() {
        HttpManager.getInstance(getContext()).getDeviceListFirst(Constant.getUser().getId(), Constant.getToken(), "1", new HttpDataCallBack<ReposeHomeBean>() {
            @Override
            public void httpDateCallback(ReposeHomeBean bean) {
                // Processing continues only when Constant.isTokenOut returns true for this reply;
                // a false result ends the callback with the screen unchanged.
                if(!Constant.isTokenOut(bean)){
                    return;
                }
                if(bean.getResponse().getCode()== 200 && !bean.getData().getDevices().isEmpty()){
                    // Runs only when at least one device is returned. The first
                    // device's id is saved as the current device.
                    Constant.saveDeviceId(bean.getData().getDevices().get(0).getDevice().getDeviceId());
                    // homeBean is only assigned here and never cleared, so a later reply with no
                    // devices leaves the earlier device and the views as they were.
                    homeBean = bean.getData().getDevices().get(0);
                    // The charge view is revealed only after a device is found.
                    viewCharge.setVisibility(View.VISIBLE);
                    imageBg.setImageResource(R.mipmap.mainui_ock_w300);
                    textCharge.setText(homeBean.getDevice().getBatteryPower());
                    btnConfig.setText(homeBean.getDevice().getDeviceName());
                }

            }

            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable throwable) {

            }
        });
    }
}
