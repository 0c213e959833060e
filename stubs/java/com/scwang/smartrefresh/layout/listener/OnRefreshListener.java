// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh, not served): the
// pull-to-refresh callback.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * The user pulled the content down past the header (or autoRefresh ran). Call
     * refreshLayout.finishRefresh() when the new data is in.
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
