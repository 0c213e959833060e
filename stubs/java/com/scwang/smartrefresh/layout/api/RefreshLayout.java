// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served): the
// interface of the refresh container, as the screens and the listeners' argument use it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Also turns load-more on, unless setEnableLoadMore was called before.
     */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Whether scrolling the content to its end starts load-more by itself (otherwise the user
     * has to pull the content up past the footer).
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /**
     * Starts a refresh as if the user had pulled: shows the header and calls onRefresh.
     *
     * @return false if a refresh or load-more is already running
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    /** True from the start of a refresh until finishRefresh. */
    boolean isRefreshing();

    /** True from the start of a load-more until finishLoadMore. */
    boolean isLoading();
}
