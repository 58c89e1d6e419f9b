/**
 * Stand-in for XPopup's BasePopupView: a popup laid over the activity's content, created on its
 * first show and removed on dismiss, also when the host lifecycle of its settings is destroyed.
 * setAfterDismiss(action) gives an action that runs once the popup is dismissed.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The id of the popup's own layout; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated into the popup. */
    protected void onCreate() {
    }

    /** The activity content view the popup is shown over. */
    public ViewGroup getActivityContentView() {
        Activity activity = activity();
        return activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                inflate(getContext(), getImplLayoutId(), this);
            }
            onCreate();
            if (popupInfo.hostLifecycle != null) {
                popupInfo.hostLifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                    }
                });
            }
        }
        ViewGroup content = getActivityContentView();
        if (content != null && getParent() == null) {
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showing = true;
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = false;
        if (afterDismiss != null) {
            Runnable action = afterDismiss;
            afterDismiss = null;
            action.run();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public void setAfterDismiss(Runnable action) {
        afterDismiss = action;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
