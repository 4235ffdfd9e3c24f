/*
 * Lock management screen that lists every device of the logged-in user, with pull-to-refresh.
 * Views and the adapter are set up in onActivityCreated, which runs before onResume, so the list
 * and refresh layout exist by the time onResume calls getDeviceList. Each fetch, whether from a
 * resume or a pull, replaces the contents of the shared deviceLists on a 200 reply and stops the
 * refresh spinner when a callback arrives. The add icon opens the add guide.
 */
package com.norvatra.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvatra.Constant;
import com.norvatra.activity.AddGuideActivity;
import com.norvatra.adapter.DeviceListAdapter;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

public class LockFragment extends Fragment implements View.OnClickListener{

    protected View rootView;
    protected Toolbar toolbar;
    protected TextView textTitle;
    protected ImageView imageAdd;
    protected ListView listDevice;
    private List<ResponseDeviceListBean.Data.DeviceList> deviceLists;
    private DeviceListAdapter deviceListAdapter;
    SwipeRefreshLayout lock_swip;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation happens here; view lookup waits until initView runs from
        // onActivityCreated.
        rootView = inflater.inflate(R.layout.fragment_lock,null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) rootView.findViewById(R.id.tool_bar);
        textTitle = (TextView) rootView.findViewById(R.id.text_title);
        imageAdd = (ImageView) rootView.findViewById(R.id.image_right);
        imageAdd.setImageResource(R.mipmap.main_add);
        textTitle.setText("智能锁管理");

        listDevice = (ListView) rootView.findViewById(R.id.list_device);
        // deviceLists is the adapter's backing list; getDeviceList clears and refills it in place
        // instead of replacing it.
        deviceLists = new ArrayList<>();
        deviceListAdapter = new DeviceListAdapter(deviceLists,getContext());
        listDevice.setAdapter(deviceListAdapter);

        lock_swip = (SwipeRefreshLayout) rootView.findViewById(R.id.lock_swip);
        // The spinner background is white and the arrow uses the accent color.
        lock_swip.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        lock_swip.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        lock_swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on explicitly and later cleared by whichever network
                // callback arrives.
                lock_swip.setRefreshing(true);
                getDeviceList();
            }
        });


        imageAdd.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fetches on every resume, so coming back from another screen reloads the list.
        getDeviceList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void getDeviceList() {
        String userId = Constant.getUser().getId();
        String token = Constant.getToken();
        if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)){
            return;
        }
        HttpManager.getInstance(getContext()).getDeviceList(userId,token, new HttpDataCallBack<ResponseDeviceListBean>() {
            @Override
            public void httpDateCallback(ResponseDeviceListBean bean) {
                // Each of the three callbacks stops the spinner, so it is cleared whichever way
                // the request ends.
                lock_swip.setRefreshing(false);
                // On 200 the list is replaced whole. Any other code leaves the rows as they were
                // and only passes the reply to Constant.isTokenOut, whose result is ignored.
                if(bean.getResponse().getCode()==200){
                    deviceLists.clear();
                    deviceLists.addAll(bean.getData().getDevices());
                    deviceListAdapter.notifyDataSetChanged();
                }else{
                    Constant.isTokenOut(bean);
                }

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable throwable) {
                lock_swip.setRefreshing(false);
            }

            @Override
            public void complet() {
                lock_swip.setRefreshing(false);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the top-right icon registers this listener, so it is the only view id handled here.
        if(v.getId()==R.id.image_right){
            startActivity(new Intent(getContext(), AddGuideActivity.class));
        }
    }

}
