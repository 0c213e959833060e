// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served): the
// load-more callback.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /**
     * The content reached its end (scrolled there, or pulled up past the footer) while load-more
     * is enabled. Call refreshLayout.finishLoadMore() when the next page is in.
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
