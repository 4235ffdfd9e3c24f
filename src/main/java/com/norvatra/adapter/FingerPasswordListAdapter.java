/*
 * Shows a device's fingerprints with their nickname and a label chosen from the type code. A row
 * tap is routed by type: type "2" always goes to listener2.xShow. Other types go to
 * listener.select when a listener is set, and otherwise open EditLockActivity in mode 4. Rows are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.norvatra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatra.activity.EditLockActivity;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;

import java.util.List;

import net.rentatix.lock.R;

/**
 * 指纹列表
 */
public class FingerPasswordListAdapter extends BaseAdapter {

    private Context context;
    private List<ReponseDeviceFingerBean.Data.ReponseDeviceFinger> lists;

    public FingerPasswordListAdapter(Context context, List<ReponseDeviceFingerBean.Data.ReponseDeviceFinger> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Optional. When null, tapping a non-"2" row opens EditLockActivity directly.
     */
    private FingerPasswordListener listener;

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_finger_password,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final ReponseDeviceFingerBean.Data.ReponseDeviceFinger devicePasswordBean = lists.get(position);

        holder.textName.setText(devicePasswordBean.getNickName());

        // getType must not be null, because a switch on a null String throws NullPointerException.
        // "1", "2" and "3" get their own labels. Any other code, such as "4", falls back to the
        // same label as "1".
        switch (devicePasswordBean.getType()) {
            case "1":
                holder.textType.setText("普通指纹");
                break;
            case "2":
                holder.textType.setText("挟持指纹");
                break;
            case "3":
                holder.textType.setText("管理员指纹");
                break;
            default:
                holder.textType.setText("普通指纹");
                break;
        }

        // Reset on every bind, so the captured devicePasswordBean always matches the row's current
        // position.
        holder.viewPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // A type "2" fingerprint never reaches listener.select. If listener2 is not
                    // set, the tap does nothing.
                    if(devicePasswordBean.getType().equals("2")){
                        if (listener2!=null){
                            listener2.xShow(devicePasswordBean);
                        }
                    }else {
                        // The fingerprint id is passed in the passId slot, matching the "passId"
                        // extra used in the no-listener branch below.
                        listener.select(devicePasswordBean.getDeviceId(), devicePasswordBean.getId(), devicePasswordBean.getFingerId(),devicePasswordBean.getType());
                    }
                }else {
                    if(devicePasswordBean.getType().equals("2")){
                        if (listener2!=null){
                            listener2.xShow(devicePasswordBean);
                        }
                    }else{
                        // Fixed type 4 plus the fingerprint's device id, record id, fingerprint id
                        // (as "passId") and type string (as "passType").
                        context.startActivity(new Intent(context, EditLockActivity.class)
                                .putExtra("type",4).putExtra("deviceId",devicePasswordBean.getDeviceId()).putExtra("id",devicePasswordBean.getId()).putExtra("passId",devicePasswordBean.getFingerId()).putExtra("passType",devicePasswordBean.getType()));
                    }
                }
            }
        });

        return convertView;
    }

    private class ViewHolder{

        protected TextView textName;
        protected TextView textType;
        protected LinearLayout viewPass;

        ViewHolder(View convert){
            initView(convert);
        }

        private void initView(View convert) {
            textName = (TextView) convert.findViewById(R.id.text_name);
            textType = (TextView) convert.findViewById(R.id.text_type);
            viewPass = (LinearLayout) convert.findViewById(R.id.view_pass);
        }
    }


    public void setListener(FingerPasswordListener listener) {
        this.listener = listener;
    }


    /**
     * Handles taps on type "2" fingerprints whether or not listener is set.
     */
    private FingerXPasswordListener listener2;

    public void setListener2(FingerXPasswordListener listener2) {
        this.listener2 = listener2;
    }

    public interface FingerPasswordListener{
        /**
         * Receives the device id, record id, fingerprint id as passId, and the type code as text.
         */
        void select(String deviceId, String id, String passId,String type);
    }

    public interface FingerXPasswordListener {
        void xShow(ReponseDeviceFingerBean.Data.ReponseDeviceFinger bean);
    }

}
