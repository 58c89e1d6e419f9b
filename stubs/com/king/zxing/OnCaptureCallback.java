/**
 * Stand-in for ZXingLite's OnCaptureCallback: given each decoded text; returning true means the
 * code handles it, false lets the helper return it to the caller and close the activity.
 */
package com.king.zxing;

public interface OnCaptureCallback {

    boolean onResultCallback(String result);
}
