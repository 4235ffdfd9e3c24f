/*
 * Drives paged loading for an XRecyclerView. Pull-to-refresh asks for page 1 and load-more asks
 * for page plus one through the OnRequest callback, which gets this object as its Observer. Each
 * emitted result updates page and pageTotal when it is an IPage, then replaces or appends the
 * adapter rows of the chosen type. onComplete stops either the refresh or the load-more spinner,
 * based on the page just loaded. Until setRequest is called, loads are skipped without any error.
 */
package com.elvatra.mvpframework.utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.ICommonEntity;
import com.elvatra.mvpframework.model.IPage;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 分页刷新数据适配器
 */
public class BPageController implements BGARefreshLayout.BGARefreshLayoutDelegate, Observer<CommonEntity> {

    private final XRecyclerViewAdapter adapter;
    XRecyclerView xRecyclerView;
    /**
     * Current and last page as reported by the latest IPage result; both start at 1, so load-more
     * is refused until a result reports more pages.
     */
    int page = 1;
    int pageTotal = 1;
    /**
     * Adapter row type that every setData and addDataAll call writes to.
     */
    int type = 0;
    int pageSize = 10;
    private OnRequest onRequest;

    public BPageController(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
        // Registers this object for the layout's refresh and load-more callbacks; the adapter is
        // read once here and kept for all later updates.
        xRecyclerView.setDelegate(this);
        adapter = xRecyclerView.getAdapter();
    }

    private void loadData(int pageNumber) {
        if (onRequest != null) {
            onRequest.onRequest(pageNumber, this);
        }
    }

    private void showView(CommonEntity data) {
        if (data.getData() instanceof IPage) {
            IPage<Object> pages = (IPage<Object>) data.getData();
            page = pages.getPage();
            pageTotal = pages.getTotalPage();
            // Page 1 or lower replaces the rows and later pages append, e.g. a result for page 3
            // adds its items after those of pages 1 and 2.
            if (page <= 1)
                adapter.setData(type, pages.getData());
            else
                adapter.addDataAll(type, pages.getData());
        } else if (data.getData() instanceof List) {
            // A plain list carries no paging data, so it always replaces the rows and page keeps
            // its previous value.
            List<Object> pages = (List<Object>) data.getData();
            adapter.setData(type, pages);
        } else if (data.getData() instanceof ICommonEntity) {
            ICommonEntity<Object> pages = (ICommonEntity<Object>) data.getData();
            // A nested result changes the rows only if it reports success and its data is a list;
            // otherwise the adapter is left as it was.
            if (pages.isSuccess() && pages.getData() instanceof List) {
                List<Object> list = (List<Object>) pages.getData();
                adapter.setData(type, list);
            }

        }
    }

    private void nextPage() {
        loadData(page + 1);
    }

    /**
     * 设置页面类型
     */
    public BPageController setType(int type) {
        this.type = type;
        return this;
    }

    public void refresh() {
        xRecyclerView.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false without a request when no pages remain, e.g. page 5 of 5 stops here while
        // page 4 of 5 requests page 5.
        if (page >= pageTotal) {
            return false;
        }
        nextPage();
        return true;
    }

    public void setRequest(OnRequest request) {
        this.onRequest = request;
    }

    private void onFinish() {
        // Picks the spinner from the page of the last IPage result; after a plain list, page still
        // holds its earlier value.
        if (page <= 1)
            xRecyclerView.endRefreshing();
        else
            xRecyclerView.endLoadingMore();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(CommonEntity value) {
        showView(value);
    }

    @Override
    public void onError(Throwable e) {
        // onComplete is not called after an error, so both spinners are ended here.
        adapter.onError(e);
        xRecyclerView.endRefreshing();
        xRecyclerView.endLoadingMore();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 请求接口回调
     */
    public interface OnRequest {
        /**
         * 请求
         *
         * @param pageNumber 翻页
         * @param observer   监听器
         */
        void onRequest(int pageNumber, Observer observer);
    }
}
