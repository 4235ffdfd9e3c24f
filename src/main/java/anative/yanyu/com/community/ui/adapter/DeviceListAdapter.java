/*
 * Shows each DeviceBean as a row whose device_name text is the fixed label 设备名称 followed directly
 * by the device's model.
 */
package anative.yanyu.com.community.ui.adapter;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean2;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceBean2, BaseViewHolder> {
    private Context context;
    public DeviceListAdapter(int layoutResId, @Nullable List<DeviceBean2> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean2 item) {
        // No separator is inserted, so a model of "A1" is shown as 设备名称A1.
        helper.setText(R.id.device_name , "设备名称" + item.getModel());
    }
}
