/** Stand-in for XPopup's OnImageViewerLongPressListener: told when the shown image is long-pressed. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
