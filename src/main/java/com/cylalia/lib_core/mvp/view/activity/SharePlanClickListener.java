/*
 * Handles the tap on the popup row that shares a weight plan. It closes the popup and opens
 * WeightPlanShareActivity with the plan the activity is showing.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;

class SharePlanClickListener implements View.OnClickListener {
    final WeightPlanInfoActivity activity;

    SharePlanClickListener(WeightPlanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {//  分享计划
        WeightPlanInfoActivity.getPopupWindow(activity).dismiss();
        WeightPlanShareActivity.start(activity.context, WeightPlanInfoActivity.getWeightPlan(activity));
    }
}
