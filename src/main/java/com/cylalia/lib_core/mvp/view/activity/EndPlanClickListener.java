/*
 * Handles the tap on the popup row that ends a weight plan. It closes the popup, sets the plan's
 * status to 3, passes the plan to the presenter's endWeightPlan and finishes the activity.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.view.View;

import app.contract.WearApiService;

class EndPlanClickListener implements View.OnClickListener {
    final WeightPlanInfoActivity activity;

    EndPlanClickListener(WeightPlanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {// 结束计划
        WeightPlanInfoActivity.getPopupWindow(activity).dismiss();
        WeightPlanInfoActivity.getWeightPlan(activity).setStatus(3);
        activity.presenter.endWeightPlan(WeightPlanInfoActivity.getWeightPlan(activity));
        activity.finish();
    }
}
