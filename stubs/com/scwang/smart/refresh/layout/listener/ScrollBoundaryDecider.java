/**
 * Stand-in for SmartRefreshLayout's ScrollBoundaryDecider: decides whether the content is at the
 * edge where pulling starts a refresh or a load-more.
 */
package com.scwang.smart.refresh.layout.listener;

import android.view.View;

public interface ScrollBoundaryDecider {

    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
