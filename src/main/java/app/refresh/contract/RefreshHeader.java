/*
 * Contract for the top pull-to-refresh indicator, restating the RefreshComponent callbacks with
 * the header's own signatures. The layout supplies a RefreshKernel at initialization and then
 * reports drag progress, release, animation start, state changes and completion, and onFinish
 * returns an int to the layout. Apart from getView, getSpinnerStyle and isSupportHorizontalDrag,
 * every method carries @RestrictTo, marking it for library and subclass use only.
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
 * 刷新头 接口
 * <p>与 RefreshFooter 的区别在于 RefreshFooter 多了 setNoMoreData 接口</p>
 */
public interface RefreshHeader extends RefreshComponent {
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
     * This capability query is public, so layout code outside the library may ask it.
     */
    @Override
    boolean isSupportHorizontalDrag();

    /**
     * Receives the kernel along with the header height and the maximum drag height it will be
     * measured against.
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * The layout parameter here is the same RefreshLayout that onReleased receives.
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);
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

    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * Varargs lets this be called with no colors, giving the implementation an empty array.
     */
    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    @Override
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
