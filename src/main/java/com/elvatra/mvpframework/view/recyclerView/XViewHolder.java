/*
 * Base for the rows of XRecyclerViewAdapter. The constructor calls initView once, and each bind
 * stores the item in itemData and then calls onBindData.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项 holder 基类: 创建时 initView, 绑定时 itemData + onBindData
 */
public abstract class XViewHolder<D> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** 当前绑定的数据 */
    protected D itemData;
    private final XRecyclerViewAdapter xAdapter;

    public XViewHolder(View itemView, XRecyclerViewAdapter adapter) {
        super(itemView);
        this.xAdapter = adapter;
        // initView runs before the subclass's field initializers. Fields it sets must not have
        // initializers of their own, or those initializers would overwrite them.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    protected abstract void onBindData(D data);

    void bind(Object data) {
        itemData = (D) data;
        onBindData(itemData);
    }

    /** 刷新整个列表 */
    public void notifyDataetChanged() {
        xAdapter.notifyDataSetChanged();
    }
}
