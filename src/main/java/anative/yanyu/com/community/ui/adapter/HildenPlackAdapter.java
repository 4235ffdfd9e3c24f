/*
 * Binds each FingerBean to a row by writing its fingerprintNick into the device_name text view;
 * nothing else in the row is touched.
 */
package anative.yanyu.com.community.ui.adapter;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.FingerBean;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for the access-card rows (FingerBean): each shows the card's name.
 */
public class HildenPlackAdapter extends BaseQuickAdapter<FingerBean, BaseViewHolder> {
    private Context context;
    public HildenPlackAdapter(int layoutResId, @Nullable List<FingerBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FingerBean item) {
        // The row layout passed to the constructor must contain a view with id device_name, since
        // this is the only view written.
        helper.setText(R.id.device_name, item.getFingerprintNick());
    }
}
