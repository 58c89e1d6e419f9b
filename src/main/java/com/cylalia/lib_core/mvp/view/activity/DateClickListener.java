/*
 * Click handler for the weight popup's date row: closes the popup, then opens the owning
 * activity's date picker through its static accessors.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;

class DateClickListener implements View.OnClickListener {
    final WeightActivity activity;

    DateClickListener(WeightActivity weightActivity) {
        this.activity = weightActivity;
    }

    @Override
    public void onClick(View v) {
        WeightActivity.getWeightPopup(this.activity).dismiss();
        WeightActivity.openDatePicker(this.activity);
    }
}
