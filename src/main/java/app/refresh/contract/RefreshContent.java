package app.refresh.contract;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * 虚拟刷新视图内容
 */
public interface RefreshContent {
    //<editor-fold desc="View">

    /**
     * 获取 内容视图
     */
    @NonNull
    View getView();

    /**
     * 获取 可滚动的视图
     */
    @NonNull
    View getScrollableView();

    //</editor-fold>

    //<editor-fold desc="Boundary">

    /**
     * 设置 内容不满一页时是否可以加载更多
     *
     * @param canLoadMore 是否可以加载更多
     */
    void setEnableLoadMoreWhenContentNotFull(boolean canLoadMore);

    /**
     * 设置 滚动边界判断
     *
     * @param boundary 滚动边界判断
     */
    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    /**
     * 是否 可以刷新
     */
    boolean canRefresh();

    /**
     * 是否 可以加载
     */
    boolean canLoadMore();

    //</editor-fold>

    //<editor-fold desc="Layout">

    /**
     * 处理 按下事件
     *
     * @param e 触摸事件
     */
    void onActionDown(MotionEvent e);

    /**
     * 移动 内容
     *
     * @param spinner 滚动距离
     */
    void moveSpinner(int spinner, int duration, int delay);

    //</editor-fold>

    /**
     * 设置 组件
     *
     * @param kernel       内核
     * @param fixedHeader  固定的头部
     * @param fixedFooter  固定的脚
     */
    void setUpComponent(RefreshKernel kernel, View fixedHeader, View fixedFooter);

    /**
     * 完成时 滚动内容
     *
     * @param finalSpinner 最终滚动距离
     * @return ValueAnimator.AnimatorUpdateListener
     */
    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int finalSpinner);
}
