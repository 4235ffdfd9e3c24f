/*
 * Lists door-unlock records and lets the user delete one after confirming. The record list is
 * created with the adapter and refilled in place by getRecordList when the fragment starts while
 * visible. A confirmed delete goes through deleteIncall, which reloads the list only if the page
 * is still visible. Records are loaded for the device id held in Constant.
 */
package com.norvatra.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.norvatra.adapter.RecordListAdapter;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

/**
 * 功能:开锁记录
 */
public class RecodeFragment extends Fragment {

    protected View rootView;
    protected ListView listRecord;
    /**
     * The adapter shares this instance, so it is only cleared and refilled, never replaced.
     */
    private List<ResponseIncallLogBean.Data.ResponseIncallLog> responseIncallLogs;
    private RecordListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_recode,null);
        initView();
        return rootView;
    }

    private void initView(){
        listRecord=(ListView)rootView.findViewById(R.id.list_record);
        // The list is created before the adapter, because the adapter is given this reference.
        responseIncallLogs=new ArrayList<>();
        adapter=new RecordListAdapter(responseIncallLogs,getContext());
        listRecord.setAdapter(adapter);
        adapter.setListener(new RecordListAdapter.RecordListener() {
            @Override
            public void deleteRecord(final String id, final String did) {

                // Confirming dismisses the dialog and then sends the delete with the record id and
                // its device id. Cancelling only dismisses the dialog.
                final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("提醒").setMessage("是否删除该条记录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteIncall(id, did);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                dialog.show();
                // AlertDialog.getButton returns the buttons only once the dialog has been shown,
                // so the colours are set after show().
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    /**
     * Unlike getRecordList, this method does not check for an empty user id or token before
     * sending the request.
     */
    private void deleteIncall(String id, String deviceId) {
        String userId= Constant.getUser().getId();
        String token=Constant.getToken();
        HttpManager.getInstance(getContext()).delIncallLogs(userId, token, id, deviceId, new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean data) {
                // Processing continues only when Constant.isTokenOut returns true for the
                // response.
                if (!Constant.isTokenOut(data)){
                    return;
                }
                if (data.getResponse().getCode()==200){
                    // The list reloads only if the page is visible. A hidden page keeps showing
                    // its old rows until its next start.
                    if (getUserVisibleHint()){
                        getRecordList();
                    }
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
    public void onStart() {
        super.onStart();
        // Loads only when the fragment is the visible page.
        if (getUserVisibleHint()){
            getRecordList();
        }
    }

    private void getRecordList(){
        String userId= Constant.getUser().getId();
        String token=Constant.getToken();
        if (TextUtils.isEmpty(userId)||TextUtils.isEmpty(token)){
            return;
        }
        // The device comes from Constant.getDeviceId(), not from fragment arguments. The "0" is
        // passed through unchanged.
        HttpManager.getInstance(getContext()).incallLogs(userId, token, "0", Constant.getDeviceId(), new HttpDataCallBack<ResponseIncallLogBean>(){

            @Override
            public void httpDateCallback(ResponseIncallLogBean data) {
                if (data.getResponse().getCode()==200){
                    // The existing rows are replaced, so an empty server list empties the view.
                    // Non-200 codes leave the old rows in place.
                    responseIncallLogs.clear();
                    responseIncallLogs.addAll(data.getData().getIncallLogs());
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
