/*
 * Shows alarm contacts in the item_user_list layout, with each contact's nickname and phone joined
 * by a space and the layout's switch always hidden. A tap on the name text passes that contact to
 * the listener's select method, if a listener is set.
 */
package com.norvatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.ResponseBean.alarmContacts;

import java.util.List;

import net.rentatix.lock.R;

public class UserXListAdapter extends BaseAdapter {

    private Context context;

    private List<alarmContacts> list;

    public UserXListAdapter(Context context, List<alarmContacts> list) {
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
        final alarmContacts deviceUsers = list.get(position);
            // For example, nickname "Home" and phone "555" display as "Home 555".
            holder.textName.setText(deviceUsers.getNickName()+" "+deviceUsers.getPhone());
            // The switch in the shared layout has no use for contacts, so it is hidden on every
            // bind.
            holder.switchAble.setVisibility(View.GONE);
            // Only the name text is clickable, not the whole row. The listener is replaced on each
            // bind so it captures this position's contact.
            holder.textName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.select(deviceUsers);
                    }
                }
            });
        return convertView;
    }

    /**
     * Looks up the name and switch views of the layout shared with UserListAdapter.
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
     * Null until setListener is called; until then taps on a name are ignored.
     */
    private SwitchAbleListener listener;

    public void setListener(SwitchAbleListener listener) {
        this.listener = listener;
    }

    public interface SwitchAbleListener {
        /**
         * Receives the tapped contact object itself rather than its fields.
         */
        void select(alarmContacts contacts);
    }
}
