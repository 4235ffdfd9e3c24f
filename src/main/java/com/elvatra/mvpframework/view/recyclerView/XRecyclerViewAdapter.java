/*
 * Flattens several typed lists into one RecyclerView. Type n is the n-th bound holder and its
 * list, and positions run through the lists in type order. When no bound type has items and a
 * default holder is set, a single default row shows the last error, or null. setData and
 * addDataAll clear that error; onError sets it.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型适配器: 每个 bindHolder 的 holder 一个数据列表, 类型号 = 绑定顺序, 各类型的数据依次显示.
 * 全部为空时显示默认 holder (绑定最后的错误, null 为无数据).
 */
public class XRecyclerViewAdapter extends RecyclerView.Adapter<XViewHolder> {
    private static final int DEFAULT_TYPE = -1;

    private final XRecyclerView xRecyclerView;
    private final List<IViewHolder> holders = new ArrayList<>();
    /**
     * Indexed by type. getData creates the lists on demand, so its size can differ from the number
     * of holders.
     */
    private final List<List> data = new ArrayList<>();
    private BaseDefaultHolder defaultHolder = new DefaultHolder();
    private Throwable error;

    public XRecyclerViewAdapter(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    public void bindHolder(IViewHolder holder) {
        holders.add(holder);
        notifyDataSetChanged();
    }

    public void setDefaultHolder(BaseDefaultHolder defaultHolder) {
        this.defaultHolder = defaultHolder;
        notifyDataSetChanged();
    }

    public int getTypeCount() {
        return holders.size();
    }

    /** 该类型的数据列表 (就是适配器所用的列表) */
    public <T> List<T> getData(int type) {
        // Pads with empty lists up to the index: asking for type 2 on an empty adapter adds three
        // lists.
        while (data.size() <= type) {
            data.add(new ArrayList());
        }
        return data.get(type);
    }

    public void setData(int type, List list) {
        getData(type);
        // A null list becomes a new empty list. Otherwise the caller's own list is kept, so later
        // changes to it show after the next notify.
        data.set(type, list == null ? new ArrayList() : list);
        error = null;
        notifyDataSetChanged();
    }

    /** 单个数据 */
    public void setData(int type, Object item) {
        List list = new ArrayList();
        list.add(item);
        setData(type, list);
    }

    public void addDataAll(int type, List list) {
        if (list != null) {
            getData(type).addAll(list);
        }
        error = null;
        notifyDataSetChanged();
    }

    /** 加载出错: 没有数据时由默认 holder 显示 */
    public void onError(Throwable throwable) {
        error = throwable;
        notifyDataSetChanged();
    }

    /** 重新加载 */
    public void onRefresh() {
        xRecyclerView.beginRefreshing();
    }

    private int dataCount() {
        int count = 0;
        for (int type = 0; type < holders.size(); type++) {
            // Only types with a bound holder are counted, so data set for a higher type is never
            // shown.
            count += getData(type).size();
        }
        return count;
    }

    private boolean showDefault() {
        return defaultHolder != null && dataCount() == 0;
    }

    @Override
    public int getItemCount() {
        // The default row stands in for an empty adapter, so the count is 1, not 0.
        return showDefault() ? 1 : dataCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showDefault()) {
            return DEFAULT_TYPE;
        }
        for (int type = 0; type < holders.size(); type++) {
            int size = getData(type).size();
            if (position < size) {
                return type;
            }
            // Example: with lists of sizes 2 and 3, position 3 skips type 0, becomes 1, and lands
            // on type 1.
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    private Object getItem(int position) {
        for (int type = 0; type < holders.size(); type++) {
            List list = getData(type);
            if (position < list.size()) {
                return list.get(position);
            }
            position -= list.size();
        }
        return null;
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DEFAULT_TYPE is -1, so it never clashes with a holder index, which starts at 0.
        IViewHolder holder = viewType == DEFAULT_TYPE ? defaultHolder : holders.get(viewType);
        return holder.create(parent, this);
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        // The default row receives the stored error, which is null when there is simply no data.
        holder.bind(showDefault() ? error : getItem(position));
    }

    /** 网格布局时每项占 holder 的 span, 默认 holder 占满一行 */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // The default row spans the whole grid row; other rows use their holder's
                    // span.
                    return type == DEFAULT_TYPE ? ((GridLayoutManager) manager).getSpanCount() : holders.get(type).getSpan();
                }
            });
        }
    }
}
