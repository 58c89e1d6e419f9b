/*
 * Click handler for the weight popup's history row: closes the popup, then starts the weight
 * history screen with the owning activity's context.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final WeightActivity activity;

    HistoryClickListener(WeightActivity weightActivity) {
        this.activity = weightActivity;
    }

    @Override
    public void onClick(View v) {
        WeightActivity.getWeightPopup(this.activity).dismiss();
        WeightHistoryActivity.start(this.activity.context);
    }
}
