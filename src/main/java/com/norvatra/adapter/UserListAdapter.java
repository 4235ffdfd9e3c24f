/*
 * Lists a device's users in item_user_list rows. A user whose deviceUserType is 1 gets an
 * administrator suffix and no switch. Every other user gets a switch that is checked when
 * deviceUserStatus is 7. Flipping a switch reports the user id with status "7" when checked or "0"
 * when unchecked to the SwitchAbleListener, if one is set. The adapter does not change the bean's
 * status itself, so the caller must update the list for the switch to keep its new state after a
 * rebind.
 */
package com.norvatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;

import java.util.List;

import net.rentatix.lock.R;

public class UserListAdapter extends BaseAdapter {

    private Context context;

    private List<ResponseUserListBean.Data.DeviceUsers> list;

    public UserListAdapter(Context context, List<ResponseUserListBean.Data.DeviceUsers> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ResponseUserListBean.Data.DeviceUsers deviceUsers = list.get(position);
        // Type 1 marks the administrator, whose switch is hidden; the switch is made visible again
        // for other users because rows are recycled.
        if(deviceUsers.getDeviceUserType()==1){
            holder.textName.setText(deviceUsers.getUser().getName()+" (管理员)");
            holder.switchAble.setVisibility(View.GONE);
        }else{
            holder.textName.setText(deviceUsers.getUser().getName());
            holder.switchAble.setVisibility(View.VISIBLE);
        }
        // Detach the recycled row's listener so setChecked does not report a change for the previous user
        holder.switchAble.setOnCheckedChangeListener(null);
        // Status 7 checks the switch; any other status, for example 0, leaves it unchecked.
        if (deviceUsers.getDeviceUserStatus() == 7) {
            holder.switchAble.setChecked(true);
        } else {
            holder.switchAble.setChecked(false);
        }
        // Installed only after setChecked, so the listener hears user flips and not the state set
        // during binding.
        holder.switchAble.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (listener != null) {
                        listener.switchAble(deviceUsers.getUser().getId(),"7");
                    }
                } else {
                    if (listener != null) {
                        listener.switchAble(deviceUsers.getUser().getId(),"0");
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's switch and name views.
     */
    private class ViewHolder {

        protected Switch switchAble;
        protected TextView textName;

        ViewHolder(View view) {
            initView(view);
        }

        private void initView(View view) {
            textName = (TextView) view.findViewById(R.id.text_name);
            switchAble = (Switch) view.findViewById(R.id.switch_able);
        }
    }

    /**
     * Null until setListener is called; until then switch flips are not reported anywhere.
     */
    private SwitchAbleListener listener;

    public void setListener(SwitchAbleListener listener) {
        this.listener = listener;
    }

    public interface SwitchAbleListener {
        void switchAble(String userId,String status);
    }
}
