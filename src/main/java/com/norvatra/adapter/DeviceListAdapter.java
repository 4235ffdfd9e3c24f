/*
 * Binds a list of devices to expandable rows showing name and battery text. Tapping a row shows or
 * hides its action panel. The two actions open LockRecordActivity and DeviceDetailActivity, each
 * given the device id in the extra "data". Rows are reused through a ViewHolder stored in the
 * view's tag. All click listeners are set again on every getView call, so a reused row always acts
 * on the device at its current position.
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

import com.norvatra.activity.DeviceDetailActivity;
import com.norvatra.activity.LockRecordActivity;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.rentatix.lock.R;

/**
 * 设备列表
 */
public class DeviceListAdapter extends BaseAdapter {
    private List<ResponseDeviceListBean.Data.DeviceList> deviceLists;
    private Context context;
    private Set<String> expandedDevices = new HashSet<>();

    public DeviceListAdapter(List<ResponseDeviceListBean.Data.DeviceList> deviceLists, Context context) {
        this.deviceLists = deviceLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes made to it by the caller show up after
        // notifyDataSetChanged.
        return deviceLists.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse. Otherwise the holder saved in
        // the tag avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_device_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResponseDeviceListBean.Data.DeviceList deviceList = deviceLists.get(position);

        holder.textCharge.setText(deviceList.getDevice().getBatteryPower());
        holder.textName.setText(deviceList.getDevice().getDeviceName());
        String deviceId = deviceList.getDevice().getDeviceId();
        holder.item_device_show.setVisibility(expandedDevices.contains(deviceId) ? View.VISIBLE : View.GONE);

        // holder is assigned in two branches, so it cannot be captured by the anonymous listener.
        // This single-assignment copy can be.
        ViewHolder finalViewHolder = holder;
        holder.viewDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the panel's current visibility. A GONE panel becomes VISIBLE
                // and any other state becomes GONE.
                if(finalViewHolder.item_device_show.getVisibility()==View.GONE){
                    finalViewHolder.item_device_show.setVisibility(View.VISIBLE);
                    expandedDevices.add(deviceId);
                }else{
                    finalViewHolder.item_device_show.setVisibility(View.GONE);
                    expandedDevices.remove(deviceId);
                }
            }
        });

        holder.item_device_jilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device captured here is the one bound in this getView call, so a reused row
                // opens the right record.
                context.startActivity(new Intent(context, LockRecordActivity.class).putExtra("data",deviceList.getDevice().getDeviceId()));
            }
        });

        holder.item_device_xinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DeviceDetailActivity.class).putExtra("data",deviceList.getDevice().getDeviceId()));
            }
        });

        return convertView;

    }

    /**
     * Caches the row's child views, found once per inflated row in initView.
     */
    static class ViewHolder {
        protected ImageView imageLock;
        protected TextView textName;
        protected TextView textCharge;
        protected TextView textManager;
        protected LinearLayout viewDevice;
        protected LinearLayout item_device_show;
        protected LinearLayout item_device_jilu;
        protected LinearLayout item_device_xinxi;

        ViewHolder(View convertView) {
            initView(convertView);
        }

        private void initView(View convertView) {
            imageLock = (ImageView) convertView.findViewById(R.id.image_lock);
            textName = (TextView) convertView.findViewById(R.id.text_name);
            textCharge = (TextView) convertView.findViewById(R.id.text_charge);
            textManager = (TextView) convertView.findViewById(R.id.text_manager);
            viewDevice = (LinearLayout) convertView.findViewById(R.id.view_device);
            item_device_show = (LinearLayout) convertView.findViewById(R.id.item_device_show);
            item_device_jilu = (LinearLayout) convertView.findViewById(R.id.item_device_jilu);
            item_device_xinxi = (LinearLayout) convertView.findViewById(R.id.item_device_xinxi);
        }
    }
}
