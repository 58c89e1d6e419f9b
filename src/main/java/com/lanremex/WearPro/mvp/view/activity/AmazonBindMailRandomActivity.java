/*
 * Shows a fixed six-digit string in an AmazonRandomView. Its next button records a preference
 * flag, opens the user info screen and closes. It is started for request code 1010, so its return
 * also closes the binding screen that launched it.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.utils.SpUtils;
import com.lanremex.WearPro.widgets.AmazonRandomView;

public class AmazonBindMailRandomActivity extends BaseActivity {

    public static void launch(Activity context, int code) {
        context.startActivityForResult(new Intent(context, AmazonBindMailRandomActivity.class), code);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_amz_mail_bind_random;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the screen makes no presenter calls.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        AmazonRandomView amzRandomView = findViewById(R.id.amz_randomView);
        amzRandomView.setSixNumber2View("666666");
        findViewById(R.id.amz_next).setOnClickListener(this);
        // Hides the back view, leaving the next button or system back as ways out.
        findViewById(R.id.back).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.amz_next){
            // Stores amz_email_clicked as true before opening user info.
            SpUtils.put(context, "amz_email_clicked", true);
            UserInfoActivity.startUserInfo(context);
            finish();
        }
    }
}
