/*
 * Click handler for the result popup's share row. It closes the activity's popup, then opens the
 * share screen for that activity's plan, using the activity's context field.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;

class SharePlanClickListener2 implements View.OnClickListener {
    final WeightPlanResultActivity2 activity;

    SharePlanClickListener2(WeightPlanResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        WeightPlanResultActivity2.getPopupWindow(activity).dismiss();
        WeightPlanShareActivity.start(activity.context, WeightPlanResultActivity2.getPlan(activity));
    }
}
