/*
 * Builds RecyclerView rows for a given layout. create(parent, adapter) stores the adapter and the
 * parent's context on this factory, inflates getLayout(), and passes the view to the subclass's
 * create(view, adapter). That stored state is shared by every holder the factory makes, and a
 * later create call overwrites it. An optional listener of type T is kept for the holders, and
 * span defaults to 1.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * holder基类
 */
public abstract class IViewHolder<T extends IViewHolder.OnEventListener> {

    protected Context mContext;
    protected RecyclerView.Adapter adapter;
    /**
     * Only stored and returned here; setSpan accepts any value.
     */
    private int span = 1;
    /** 事件接口 */
    protected T onEventListener;

    public IViewHolder(T onEventListener) {
        this.onEventListener = onEventListener;
    }

    public IViewHolder() {
    }

    /**
     * 创建
     *
     * @return
     */
    public XViewHolder create(ViewGroup parent, XRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(
                getLayout(), parent, false);
        return create(convertView, adapter);
    }

    /**
     * 创建
     */
    protected abstract XViewHolder create(View view, XRecyclerViewAdapter adapter);

    @LayoutRes
    public abstract int getLayout();


    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    /**
     * Holder事件接口
     */
    public interface OnEventListener {
    }
}
