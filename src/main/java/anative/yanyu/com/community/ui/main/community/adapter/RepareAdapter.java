/*
 * Adapts RepaerBean rows to the given layout through BaseQuickAdapter. convert binds nothing, so
 * each row shows only what the layout itself contains.
 */
package anative.yanyu.com.community.ui.main.community.adapter;

import anative.yanyu.com.community.entity.RepaerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepareAdapter extends BaseQuickAdapter<RepaerBean, BaseViewHolder> {
    public RepareAdapter(int layoutResId, List<RepaerBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RepaerBean item) {
    }
}
