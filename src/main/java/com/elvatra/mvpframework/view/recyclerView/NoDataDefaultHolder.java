/*
 * Placeholder row inflated from holder_default_nodata_info. Its initView and onBindData do
 * nothing, so the layout shows exactly as inflated whatever Throwable is bound. onClick asks the
 * adapter to refresh when the view clicked has the id btn_reload and ignores any other view.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.view.View;

import com.elvatra.mvpframework.R;

/**
 * 空ID 默认holder
 */
public class NoDataDefaultHolder extends BaseDefaultHolder {

    @Override
    protected BaseDefaultHolder.ViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_default_nodata_info;
    }

    public class ViewHolder extends BaseDefaultHolder.ViewHolder {

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_reload) {
                XRecyclerViewAdapter _adapter = (XRecyclerViewAdapter) adapter;
                _adapter.onRefresh();
            }
        }

        @Override
        protected void initView(View itemView) {

        }

        @Override
        protected void onBindData(Throwable errorData) {

        }
    }
}
