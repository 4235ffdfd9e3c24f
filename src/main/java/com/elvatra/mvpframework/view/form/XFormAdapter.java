/*
 * Form adapter that picks a row layout from each item's getType value: 1 gives the text holder, 2
 * the edit holder, 3 the jump holder, each from an abstract factory. Binding passes the item at
 * the position to the holder's onBindViewHolder.
 */
package com.elvatra.mvpframework.view.form;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表单适配器 基类
 */
public abstract class XFormAdapter<T extends XFormInfo> extends RecyclerView.Adapter<XBaseFormHolder> {

    protected List<T> list;
    protected Context context;

    public XFormAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** text 文本 */
    protected abstract XBaseFormHolder getTextHolder(ViewGroup parent);
    /** edit 编辑 */
    protected abstract XBaseFormHolder getEditHolder(ViewGroup parent);
    /** jump 跳转 */
    protected abstract XBaseFormHolder getJumpHolder(ViewGroup parent);

    @Override
    public XBaseFormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 文本, 2 编辑, 3 跳转
        switch (viewType) {
            case 1:
                return getTextHolder(parent);
            case 2:
                return getEditHolder(parent);
            case 3:
                return getJumpHolder(parent);
            default:
                break;
        }
        // Any view type other than 1, 2 or 3 returns null here.
        return null;
    }

    @Override
    public void onBindViewHolder(XBaseFormHolder holder, int position) {
        // Skips binding when a holder is null.
        if (holder != null) {
            holder.onBindViewHolder(position, list.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so every item must report 1, 2 or 3 to get a
        // holder.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show up at the next bind;
     * every row is then rebound.
     */
    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
