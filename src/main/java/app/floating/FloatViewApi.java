/*
 * Declares the chainable operations for one floating view: building and removing it, moving it
 * between FrameLayout containers, and setting its layout, icon, layout params and listener. All
 * methods except getView return the FloatViewManager itself, so calls can be chained.
 */
package app.floating;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.cylalia.lib_core.widgets.floatingview.FloatingMagnetView;

/**
 * Methods return the concrete FloatViewManager rather than the interface, so any implementation
 * must be, or hand back, that class.
 */
public interface FloatViewApi {

    /**
     * 将浮动视图添加到当前窗口中
     * should be called before {@link #remove()}
     */
    FloatViewManager add();

    /**
     * 使用动画移除浮动视图
     */
    FloatViewManager animRemove();

    /**
     * 将浮动视图附加到activity上
     */
    FloatViewManager attach(Activity activity);

    /**
     * 将浮动视图附加到自定义容器上
     */
    FloatViewManager attach(FrameLayout parentView);

    /**
     * 插入所需布局
     */
    FloatViewManager customView(@LayoutRes int layoutRes);

    /**
     * 所需插入布局的实例
     */
    FloatViewManager customView(FloatingMagnetView floatingMagnetView);

    /**
     * 借助父容器本身分离浮视图
     */
    FloatViewManager detach(Activity activity);

    /**
     * 从自定义父容器中分离浮动视图
     */
    FloatViewManager detach(FrameLayout parentView);

    /**
     * 获取本体或者被覆盖的视图
     */
    FloatingMagnetView getView();

    /**
     * 设置浮动图标
     */
    FloatViewManager icon(@DrawableRes int iconRes);

    /**
     * 更新浮动窗口布局params
     */
    FloatViewManager layoutParams(ViewGroup.LayoutParams params);

    /**
     * 设置用于处理浮动视图事件的侦听器接口
     */
    FloatViewManager listener(FloatViewListener magnetViewListener);

    /**
     * 移除当前窗口中的浮动视图
     * should be called after {@link #add()}
     */
    FloatViewManager remove();
}
