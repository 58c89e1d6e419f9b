/*
 * Click handler for the result popup's delete row. It closes the activity's popup, then opens its
 * delete-confirmation dialog. It goes through the activity's static accessors because those
 * members are private.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;

class DeletePlanClickListener implements View.OnClickListener {

    final WeightPlanResultActivity2 activity;

    DeletePlanClickListener(WeightPlanResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeightPlanResultActivity2.getPopupWindow(activity).dismiss();
        WeightPlanResultActivity2.deletePlan(activity);
    }
}
