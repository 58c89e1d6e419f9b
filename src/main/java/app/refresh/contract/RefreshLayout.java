package app.refresh.contract;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 刷新布局 接口：页面对下拉刷新控件的操作（设置监听、开关加载更多、结束刷新）
 */
public interface RefreshLayout {

    /**
     * 设置 刷新监听
     *
     * @param listener 下拉刷新时回调
     */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * 是否 启用上拉加载更多
     *
     * @param enabled 是否启用
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * 结束 刷新
     *
     * @param success 数据是否成功刷新
     */
    RefreshLayout finishRefresh(boolean success);
}
