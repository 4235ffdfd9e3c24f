// A small working replacement for SmartRefreshLayout 1.1 RefreshLayout (not served by any registry): the
// layout handed to refresh / load-more listeners, which the caller finishes when its data has arrived.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);
}
