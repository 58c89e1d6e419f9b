package app.floating;

import com.cylalia.lib_core.widgets.floatingview.FloatingMagnetView;

/**
 * Set through FloatViewManager.listener, which needs the view to exist first.
 */
public interface FloatViewListener {

    /**
     * 点击浮动视图时调用此方法。
     * @param view 被点击的浮动视图
     */
    void onClick(FloatingMagnetView view);

    /**
     * 当浮动视图被移除时调用了这个回调.
     * @param view 移除浮动视图
     */
    void onRemove(FloatingMagnetView view);
}
