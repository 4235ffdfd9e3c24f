/*
 * Shows a device's users by name in a list. Each row's click reports that user's id to the
 * listener given to setListener. The caller's list is kept by reference, so its current size
 * drives getCount.
 */
package com.norvatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;

import java.util.List;

import net.rentatix.lock.R;

/**
 * The device's users in the call-transfer dialog; tapping one hands its user id to the listener.
 */
public class UserAdapter extends BaseAdapter {

    private Context context;
    private List<ResponseUserListBean.Data.DeviceUsers> list;
    private UserSelectListener listener;

    public UserAdapter(Context context, List<ResponseUserListBean.Data.DeviceUsers> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(UserSelectListener listener) {
        this.listener = listener;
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
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_list, null);
            // The row's switch is hidden once when the view is made; recycled views keep it
            // hidden.
            convertView.findViewById(R.id.switch_able).setVisibility(View.GONE);
        }
        final ResponseUserListBean.Data.DeviceUsers deviceUsers = list.get(position);
        ((TextView) convertView.findViewById(R.id.text_name)).setText(deviceUsers.getUser().getName());
        // A new click handler is set on every call, so a recycled row reports the user it now
        // shows, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set do nothing.
                if (listener != null) {
                    listener.selectUser(deviceUsers.getUser().getId());
                }
            }
        });
        return convertView;
    }

    public interface UserSelectListener {
        void selectUser(String userId);
    }
}
