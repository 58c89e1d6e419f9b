package app.refresh.contract;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import mode.ModeType;

/**
 * 刷新组件 接口：头部与脚部共有的回调
 */
public interface RefreshComponent {

    /**
     * 获取 实例视图
     */
    @NonNull
    View getView();

    /**
     * 获取 弹出样式
     */
    @NonNull
    ModeType getSpinnerStyle();

    /**
     * 设置 主题颜色
     */
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * 尺寸定义完成
     */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * 拖动或回弹时移动
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * 释放时
     */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 开始动画
     */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 动画结束
     *
     * @return 完成动画持续时间
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    /**
     * 水平拖动
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * 是否支持水平拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * 状态改变时
     */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
