/**
 * Stand-in for XPopup's PopupInfo: the settings a Builder hands the pop-ups it makes (dimmed
 * background, dismissal on a touch outside, the host whose destruction dismisses the pop-up, and
 * the corner radius in pixels).
 */
package com.lxj.xpopup.core;

import androidx.lifecycle.Lifecycle;

public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnTouchOutside = true;
    public Lifecycle hostLifecycle;
    public float borderRadius;
}
