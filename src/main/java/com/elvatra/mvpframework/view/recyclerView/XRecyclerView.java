/*
 * Pull-to-refresh layout holding a vertical RecyclerView and its multi-type adapter. The adapter
 * keeps a reference back to this layout so it can start a refresh.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 下拉刷新 + 加载更多的列表: 一个 RecyclerView 和它的 XRecyclerViewAdapter
 */
public class XRecyclerView extends BGARefreshLayout {
    private final RecyclerView recyclerView;
    private final XRecyclerViewAdapter adapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is built in code and added as the layout's child, so the layout needs no XML
        // content.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passing this lets the adapter's onRefresh call beginRefreshing on this layout.
        adapter = new XRecyclerViewAdapter(this);
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public XRecyclerViewAdapter getAdapter() {
        return adapter;
    }
}
