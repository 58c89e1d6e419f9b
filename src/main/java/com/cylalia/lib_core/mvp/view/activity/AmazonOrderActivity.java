/*
 * Checks an order id typed by the user with the presenter, then opens the screen chosen by the
 * launching intent's type extra. Type 1 opens fast exchange with the whole verified order as JSON,
 * and type 2 opens feedback with only the order id. When the child returns its matching result
 * code, this screen finishes too.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.http.bean.AmzOrderBean;
import com.cylalia.lib_core.mvp.presenter.OrderVerifyPresenter;

import app.contract.AmzVerifyView;
import app.contract.OrderCallback;

/**
 * 亚马逊订单校验
 */
public class AmazonOrderActivity extends BaseActivity<OrderCallback> implements AmzVerifyView {

    public static void start(Activity activity, int feedbackType) {
        AppRouter.getInstance().startAmazonOrderActivity(activity, feedbackType);
    }

    private int feedbackType;
    private TextView errorTipsText;
    private EditText orderEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amz_check_order;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void initSavedState(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extra or intent leaves type 0, which sets no title and opens nothing after a
            // successful check.
            feedbackType = intent.getIntExtra("type", 0);
        }
        switch (feedbackType) {
            case 1:
                setToolbarTitle(getString(R.string.string_amz_fast_exchange));
                break;
            case 2:
                setToolbarTitle(getString(R.string.string_amz_feedback));
                break;
        }
    }

    @Override
    protected void initData2() {
        errorTipsText = findViewById(R.id.amz_order_error_tips_tv);
        orderEdit = findViewById(R.id.amz_order_edt);
        findViewById(R.id.amz_next_iv).setOnClickListener(this);
    }

    @Override
    protected OrderCallback createPresenter() {
        return new OrderVerifyPresenter(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClickView(View view) {
        super.onClickView(view);
        int i = view.getId();
        if (i == R.id.amz_next_iv) {
            checkOrder();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each pair ties a child's request code to the result it sends on leaving;
        // AmazonFeedbackActivity returns 1002.
        if (requestCode == 1001 && resultCode == 1001) {
            finish();
        } else if (requestCode == 1002 && resultCode == 1002) {
            finish();
        }
    }

    private void checkOrder() {
        String orderId = orderEdit.getText().toString();
        // Only an exactly empty field shows the error; text made only of spaces goes to the
        // presenter.
        if ("".equals(orderId)) {
            errorTipsText.setVisibility(View.VISIBLE);
            return;
        }
        if (presenter != null) {
            errorTipsText.setVisibility(View.GONE);
            presenter.verifyOrder(orderId);
        }
    }

    @Override
    public void onResponseVerifySuccess(AmzOrderBean orderBean) {
        errorTipsText.setVisibility(View.GONE);
        Gson gson = new Gson();
        // The bean is serialized with Gson because fast exchange takes the whole order as a JSON
        // string.
        String json = gson.toJson(orderBean);

        switch (feedbackType) {
            case 1:
                AmazonFastExchangeActivity.start(this, json);
                break;
            case 2:
                AmazonFeedbackActivity.start(this, orderBean.getOrderId());
                break;
        }
    }

    @Override
    public void onResponseVerifyFail() {
        // Failure only shows the error text, so the user can edit the id and try again.
        errorTipsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_write)
                .statusBarDarkFont(true)
                .init();
    }
}
