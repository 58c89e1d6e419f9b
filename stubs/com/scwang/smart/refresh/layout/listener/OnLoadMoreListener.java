/**
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener: told when the user pulls up at the end of
 * the content to load more.
 */
package com.scwang.smart.refresh.layout.listener;

import app.refresh.contract.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
