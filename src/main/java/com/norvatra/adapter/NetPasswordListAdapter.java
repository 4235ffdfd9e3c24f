/*
 * Binds a list of device password beans to item_net_password rows. Each row shows the nickname,
 * plus a label and icon picked from the bean's type string, and for type "7" also the use and
 * invalid times. A tap on a row is routed by that same type string: "7" goes to listener2.lShow
 * and "2" to listener2.xShow. Any other type goes to listener.select when a NetPasswordListener is
 * set, and otherwise opens EditLockActivity for that password. The two listeners are independent
 * setters and both may stay null.
 */
package com.norvatra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatra.activity.EditLockActivity;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;

import java.util.List;

import net.rentatix.lock.R;

public class NetPasswordListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Backing list read directly by getCount, getItem and getView, so its order is the row order.
     */
    private List<ReponseDevicePasswordBean.Data.DevicePasswordBean> lists;

    public  NetPasswordListAdapter(Context context,List<ReponseDevicePasswordBean.Data.DevicePasswordBean> lists){
        this.context=context;
        this.lists=lists;
    }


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
        // The id is just the row position, not any id carried by the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_net_password, null);
            holder = new ViewHolder(convertView);
            // The holder rides on the view's tag so a recycled row reuses its looked-up child
            // views instead of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReponseDevicePasswordBean.Data.DevicePasswordBean devicePasswordBean=lists.get(position);
        holder.textName.setText(devicePasswordBean.getNickName());
        // Hidden on every bind because a recycled row may still show the times from an earlier
        // type "7" item; only the "7" case makes it visible again.
        holder.textTime.setVisibility(View.GONE);
        // Only these five type strings set a label and icon; there is no default branch.
        switch (devicePasswordBean.getType()){
            case "1":
                holder.textType.setText("普通密码");
                holder.imageType.setImageResource(R.mipmap.device_pass_local);
                break;
            case "2":
                holder.textType.setText("挟持报警密码");
                holder.imageType.setImageResource(R.mipmap.device_pass_local);
                break;
            case "3":
                holder.textType.setText("管理员密码");
                holder.imageType.setImageResource(R.mipmap.device_pass_local);
                break;
            case "7":
                holder.textType.setText("临时密码");
                holder.imageType.setImageResource(R.mipmap.device_pass_temp);
                holder.textTime.setVisibility(View.VISIBLE);
                // Two lines in one view: the use time, a newline, then the invalid time.
                holder.textTime.setText(devicePasswordBean.getUsetime()+"\n"+devicePasswordBean.getInvalidtime());
                break;
            case "8":
                holder.textType.setText("本地密码");
                holder.imageType.setImageResource(R.mipmap.device_pass_local);
                break;
        }
        // A new click listener is set on each bind, replacing the one from the row's previous
        // item, and it captures this position's bean.
        holder.viewPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "7" and "2" take the same listener2 path whether or not listener is set;
                // listener only decides how types other than "7" and "2" are handled.
                if(listener!=null){
                    if(devicePasswordBean.getType().equals("7")){
                        if(listener2!=null){
                            listener2.lShow(devicePasswordBean);
                        }
                    }else if(devicePasswordBean.getType().equals("2")){
                        if(listener2!=null){
                            listener2.xShow(devicePasswordBean);
                        }
                    }else{
                        listener.select(devicePasswordBean.getDeviceId(),devicePasswordBean.getId(),devicePasswordBean.getPasswordId(),devicePasswordBean.getType());
                    }
                }else{
                    if(devicePasswordBean.getType().equals("7")){
                        if(listener2!=null){
                            listener2.lShow(devicePasswordBean);
                        }
                    }else if(devicePasswordBean.getType().equals("2")){
                        if(listener2!=null){
                            listener2.xShow(devicePasswordBean);
                        }
                    }else{
                        // With no NetPasswordListener set, the edit screen is opened directly,
                        // with "type" fixed at 3 and the same ids and type string that select
                        // would have received.
                        context.startActivity(new Intent(context,EditLockActivity.class)
                                .putExtra("type",3)
                                .putExtra("deviceId",devicePasswordBean.getDeviceId())
                                .putExtra("id",devicePasswordBean.getId())
                                .putExtra("passId",devicePasswordBean.getPasswordId())
                                .putExtra("passType",devicePasswordBean.getType()));
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the five child views of one inflated row.
     */
    private class ViewHolder {

        protected LinearLayout viewPass;
        protected ImageView imageType;
        protected TextView textName;
        protected TextView textTime;
        protected TextView textType;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            imageType = (ImageView) view.findViewById(R.id.image_type);
            textName = (TextView) view.findViewById(R.id.text_name);
            textTime = (TextView) view.findViewById(R.id.text_time);
            textType = (TextView) view.findViewById(R.id.text_type);
            viewPass= (LinearLayout) view.findViewById(R.id.view_pass);
        }
    }

    /**
     * When null, taps on types other than "7" and "2" start EditLockActivity instead.
     */
    private NetPasswordListener listener;
    /**
     * When null, taps on types "7" and "2" do nothing.
     */
    private NetLPasswordListener listener2;

    public void setListener(NetPasswordListener listener) {
        this.listener = listener;
    }

    public void setListener2(NetLPasswordListener listener2) {
        this.listener2 = listener2;
    }

    public interface NetPasswordListener{
        /**
         * Receives the bean's device id, id, password id and type string in that order.
         */
        void select(String deviceId, String id, String passId,String passType);
    }

    public interface NetLPasswordListener{
        /**
         * Called for type "7" rows.
         */
        void lShow(ReponseDevicePasswordBean.Data.DevicePasswordBean bean);
        /**
         * Called for type "2" rows.
         */
        void xShow(ReponseDevicePasswordBean.Data.DevicePasswordBean bean);
    }
}
