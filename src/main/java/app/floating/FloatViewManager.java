/*
 * Keeps one floating view shown over an app's screens: a process-wide singleton builds the view on
 * demand, places it in a weakly held FrameLayout, moves it between containers and removes it.
 * attach records or switches the container, and add builds the view from layoutRes into it. Either
 * order works, because attach adds an existing view that has no parent and add places a new view
 * into a container already recorded. remove and animRemove post to the main thread and then clear
 * floatView, so the next add builds a fresh view.
 */
package app.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.widgets.floatingview.EnFloatingView;
import com.cylalia.lib_core.widgets.floatingview.FloatingMagnetView;

import java.lang.ref.WeakReference;

public class FloatViewManager implements FloatViewApi {

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built manager.
     */
    private static volatile FloatViewManager instance;

    //浮动控件父容器
    private WeakReference<FrameLayout> parentRef;

    //浮动控件
    private FloatingMagnetView floatView;
    //布局layout wrap_content
    private ViewGroup.LayoutParams layoutParams;

    //开放式定义
    private int layoutRes = R.layout.floating_view;
    private int iconRes = R.drawable.ic_floatview_bg_08;

    private FloatViewManager() {
        // Built once here from the stored side and offset, then built again in createFloatView for
        // every new view.
        layoutParams = createLayoutParams();
    }

    //添加父容器处理
    private void addToParent(View floatView) {
        // With no container recorded, the view is left without a parent; a later attach adds it.
        if (getParentLayout() == null) {
            return;
        }

        getParentLayout().addView(floatView);

        float x = floatView.getX();
        float y = floatView.getY();
    }

    private void createFloatView() {
        // Locking on the manager stops two concurrent add calls from building two views; hideView
        // takes the same lock.
        synchronized (FloatViewManager.this) {    // 同步创建
            if (floatView == null) {
                EnFloatingView floatView = new EnFloatingView(ContextHolder.getContext(), layoutRes);
                this.floatView = floatView;
                // Rebuilt for each new view, replacing any params stored through layoutParams
                // while no view existed.
                layoutParams = createLayoutParams();
                this.floatView.setLayoutParams(layoutParams);

                addToParent(floatView);
            }
        }
    }


    // 双重检查锁实现单例
    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    @Override
    public FloatViewManager add() {
        createFloatView();
        return this;
    }

    @Override
    public FloatViewManager animRemove() {
        // The removal runs later on the main thread, so floatView is still set when this method
        // returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (floatView == null) {
                    return;
                }

                animateOut(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Only the recorded container is checked before removal, and floatView is
                        // cleared even when the view was not attached.
                        if (floatView != null && ViewCompat.isAttachedToWindow(floatView) && getParentLayout() != null) {
                            getParentLayout().removeView(floatView);
                        }
                        floatView = null;
                    }
                });
            }
        });
        return this;
    }

    @Override
    public FloatViewManager attach(Activity activity) {
        FrameLayout contentLayout = getActivityContent(activity);
        // A null activity or a failed lookup passes null, which only records an empty reference.
        attach(contentLayout);
        return this;
    }

    @Override
    public FloatViewManager attach(FrameLayout parentLayout) {
        if (parentLayout != null && floatView != null) {
            // A view that is already in this container is left alone, and parentRef is not
            // updated.
            if (floatView.getParent() != parentLayout) {
                // A View can have only one parent, so a view held by another container is pulled
                // out before it is added here.
                if (floatView.getParent() != null) {
                    ((ViewGroup) floatView.getParent()).removeView(floatView);
                } else {
                    if (floatView.getParent() == parentLayout) {
                        return this;
                    }
                }
                parentRef = new WeakReference<>(parentLayout);
                // 添加到父容器
                this.parentRef.get().addView(floatView);
            }
        } else {
            // With no view yet, only the container is recorded, for add to use later; a null
            // container leaves a reference to null.
            parentRef = new WeakReference<>(parentLayout);
        }
        return this;
    }

    private FrameLayout getActivityContent(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // android.R.id.content is the FrameLayout that holds the activity's own layout.
            FrameLayout parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            return parent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public FloatViewManager customView(int layoutRes) {
        // Takes effect only when the next view is built, that is, while floatView is null.
        this.layoutRes = layoutRes;
        return this;
    }

    @Override
    public FloatViewManager customView(FloatingMagnetView floatingMagnetView) {
        // Sets the view without placing it anywhere; add builds nothing while floatView is set, so
        // only attach puts this view into a container.
        this.floatView = floatingMagnetView;
        return this;
    }

    @Override
    public FloatViewManager detach(Activity activity) {
        FrameLayout contentLayout = getActivityContent(activity);
        detach(contentLayout);
        return this;
    }

    @Override
    public FloatViewManager detach(FrameLayout parentLayout) {
        if (floatView != null && parentLayout != null ) {
            // The view is removed only while it is attached to a window.
            if(ViewCompat.isAttachedToWindow(floatView))
                parentLayout.removeView(floatView);
        }
        // The recorded container is forgotten only if it is the one passed in; floatView is kept,
        // so a later attach adds the same view again.
        if (getParentLayout() == parentLayout) {
            this.parentRef = null;
        }

        return this;
    }

    @Override
    public FloatingMagnetView getView() {
        return floatView;
    }

    @Override
    public FloatViewManager icon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    private FrameLayout getParentLayout() {
        if (parentRef == null) {
            return null;
        }
        return parentRef.get();
    }

    public FloatViewManager animateOut(AnimatorListenerAdapter listener) {
        // With no view, nothing is animated and the listener is never called.
        if (floatView != null)
            floatView.animateRemove(listener);
        return this;
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams floatViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The side and bottom offset come from values read through FloatingMagnetView, defaulting
        // to the end side and 100dp.
        boolean isLeft = FloatingMagnetView.getBoolean("isLeft", false);
        int y = FloatingMagnetView.getInt("y", (int) FloatingMagnetView.dp2px(100.0F));
        if (isLeft) {
            floatViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        } else {
            floatViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        }
        // 13 is in pixels on both sides; gravity anchors the view to the bottom, so the y value
        // becomes the bottom margin, and the default places the view 100dp above the container's
        // bottom edge.
        floatViewLayoutParams.setMargins(13, floatViewLayoutParams.topMargin, 13, y);
        return floatViewLayoutParams;
    }

    /**
     * 隐藏浮标
     */
    public FloatViewManager hideView() {
        // Only calls hide; the view stays in its container and floatView stays set.
        synchronized (FloatViewManager.this) {
            if (this.floatView != null) {
                this.floatView.hide();
            }
        }
        return this;
    }

    @Override
    public FloatViewManager layoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        // Applied at once to an existing view; otherwise it is only stored, and createFloatView
        // replaces it.
        if (floatView != null)
            floatView.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public FloatViewManager listener(FloatViewListener floatViewListener) {
        // The listener is not stored, so a view built by a later add has none unless this is
        // called again.
        if (floatView != null)
            floatView.setMagnetViewListener(floatViewListener);
        return this;
    }

    @Override
    public FloatViewManager remove() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (floatView == null) {
                    return;
                }

                // Removal is immediate with no animation, and floatView is cleared even when the
                // view was not attached.
                if (ViewCompat.isAttachedToWindow(floatView) && getParentLayout() != null) {
                    getParentLayout().removeView(floatView);
                }
                floatView = null;
            }
        });
        return this;
    }
}
