/**
 * Stand-in for XPopup's AttachPopupView: a popup with the code's own layout. Subclasses in the
 * program set themselves up in onCreate().
 */
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }
}
