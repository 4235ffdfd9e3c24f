/*
 * Abstract IViewHolder for placeholder rows whose inner holder binds a Throwable; its initView,
 * onBindData and onClick do nothing, so subclasses override only what they use.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.view.View;

/**
 * 默认空bean holder
 */
public abstract class BaseDefaultHolder extends IViewHolder {

    @Override
    protected abstract ViewHolder create(View view, XRecyclerViewAdapter adapter);

    /**
     * Inner class, so each instance belongs to a BaseDefaultHolder and can read its mContext.
     */
    public class ViewHolder extends XViewHolder<Throwable> {

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {

        }

        @Override
        protected void onBindData(Throwable errorData) {

        }

        @Override
        public void onClick(View v) {

        }
    }
}
