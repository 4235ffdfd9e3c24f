/*
 * Supplies the row holder for the item_property_pay layout: getLayout names the layout, and create
 * wraps each inflated row view in an inner ViewHolder typed to SecurityEntity, whose view setup,
 * binding and click methods have empty bodies.
 */
package anative.yanyu.com.community.ui.propertyPay.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.SecurityEntity;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

/**
 * 物业缴费
 *
 */
public class PropertyPayHolder extends IViewHolder {

    private XRecyclerView xRecyclerView;

    public PropertyPayHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    public int getLayout() {
        return R.layout.item_property_pay;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Typed to SecurityEntity, so the adapter passes that entity type to onBindData for each row.
     */
    private class ViewHolder extends XViewHolder<SecurityEntity> {

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {

        }

        @Override
        protected void onBindData(SecurityEntity item) {

        }

        @Override
        public void onClick(View v) {
        }

    }
}
