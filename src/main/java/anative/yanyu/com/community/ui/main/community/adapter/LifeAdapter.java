/*
 * Adapts LifeBean rows to the given layout through BaseQuickAdapter. convert binds nothing, so
 * each row shows only what the layout itself contains.
 */
package anative.yanyu.com.community.ui.main.community.adapter;

import anative.yanyu.com.community.entity.LifeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LifeAdapter extends BaseQuickAdapter<LifeBean, BaseViewHolder> {
    public LifeAdapter(int layoutResId, List<LifeBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LifeBean item) {
    }
}
