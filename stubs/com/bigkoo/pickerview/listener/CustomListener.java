/**
 * Stand-in for Android-PickerView's CustomListener: handed the code's own picker layout once it is
 * inflated, to wire its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
