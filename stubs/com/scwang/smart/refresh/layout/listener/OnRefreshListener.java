/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener: told when the user pulls down to refresh.
 * The layout type is the project's app.refresh.contract.RefreshLayout, which the program's
 * listeners take.
 */
package com.scwang.smart.refresh.layout.listener;

import app.refresh.contract.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
