/**
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener: one listener for both pulls.
 */
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
