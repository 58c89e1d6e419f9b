/**
 * Stand-in for SmartRefreshLayout's RefreshState: whether the layout is idle, refreshing or
 * loading more.
 */
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
