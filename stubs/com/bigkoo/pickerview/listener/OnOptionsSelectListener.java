/**
 * Stand-in for Android-PickerView's OnOptionsSelectListener: told the positions picked on the
 * option wheels when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
