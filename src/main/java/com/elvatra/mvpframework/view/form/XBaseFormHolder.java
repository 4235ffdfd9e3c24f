/*
 * Base holder for one form row: it registers itself as the click listener of the whole row, lets
 * the subclass find its views in initView, and on each bind stores the position and item before
 * handing the item to onBindData.
 */
package com.elvatra.mvpframework.view.form;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 表单子类 基类
 */
public abstract class XBaseFormHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected int position;
    protected XFormAdapter adapter;
    protected Context mContext;
    protected T itemData;
    protected View rootView;

    public XBaseFormHolder(View itemView, XFormAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        mContext = itemView.getContext();
        // An exception from initView is printed and swallowed, so the holder is still built,
        // possibly with some views unset.
        try {
            rootView = itemView;
            rootView.setOnClickListener(this);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    protected abstract void initView();

    /**
     * 数据绑定
     */
    protected abstract void onBindData(T bean);

    public void onBindViewHolder(int position, T bean) {
        itemData = bean;
        this.position = position;
        onBindData(bean);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onClick(View v) {

    }
}
