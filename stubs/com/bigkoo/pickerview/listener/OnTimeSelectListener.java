/**
 * Stand-in for Android-PickerView's OnTimeSelectListener: told the date and time picked when the
 * user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
