/*
 * Contract for the bottom load-more indicator that a refresh layout drives through the
 * RefreshComponent callbacks it restates. The layout hands the indicator a RefreshKernel when it
 * is initialized, then reports drag movement, release, animation start, state changes and
 * completion. The one method this interface adds beyond its parent is setNoMoreData. Most
 * callbacks carry @RestrictTo with library, library-group and subclass scopes, so lint flags calls
 * from other app code.
 */
package app.refresh.contract;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;
import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static androidx.annotation.RestrictTo.Scope.SUBCLASSES;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import mode.ModeType;

/**
 * 底部刷新组件 接口
 */
public interface RefreshFooter extends RefreshComponent {
    /**
     * 监听 完成动画启动
     *
     * @param refreshLayout 刷新版面
     * @param height        开始动画时内容视图的滚动高度
     * @param maxDragHeight 拖高的最大尺寸
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 设置 没有更多数据
     *
     * @param noMoreData 没有更多的数据
     */
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);

    /**
     * 获取 实例
     *
     * @return 视图
     */
    @Override
    @NonNull
    View getView();

    /**
     * 获取 弹出样式
     *
     * @return {@link ModeType}
     */
    @Override
    @NonNull
    ModeType getSpinnerStyle();

    /**
     * Because this is varargs, callers may pass zero colors, so an implementation must cope with
     * an empty array.
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * The kernel passed here is the footer's handle back to the layout; height and maxDragHeight
     * come with it.
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * Each movement gives both a percent and a raw pixel offset alongside height and
     * maxDragHeight, so an implementation can drive its drawing from either.
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Horizontal movement is reported as a fraction, an offset and the maximum offset.
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    @Override
    boolean isSupportHorizontalDrag();

    /**
     * 状态改变时
     *
     * @param refreshLayout 刷新布局
     * @param oldState      旧状态
     * @param newState      新状态
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /**
     * 刷新完成时
     *
     * @param layout 刷新布局
     * @param success         成功的
     * @return int
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
