/*
 * Follow-up screen opened from the contact link. It shows a fixed six-character string in a custom
 * view. On the next button it saves a flag in per-user preferences, opens the user info screen and
 * finishes, which also ends the screen that opened it.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.AmazonRandomView;

import app.mvp.Lifecycle2;

public class AmazonBindMailRandomActivity extends BaseActivity {

    public static void start(Activity activity, int req) {
        AppRouter.getInstance().startAmazonBindMailRandomActivity(activity, req);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amz_mail_bind_random;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // No presenter, since this screen makes no requests.
        return null;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    @Override
    protected void initData2() {
        AmazonRandomView randomView = findViewById(R.id.amz_randomView);
        randomView.setSixNumber2View("666666");
        findViewById(R.id.amz_next).setOnClickListener(this);
        // The on-screen back control is hidden, leaving only the system back action.
        findViewById(R.id.back).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onClickView(@NonNull View view) {
        super.onClickView(view);
        if (view.getId() == R.id.amz_next) {
            // Saved before finishing, so the flag is stored even though the screen closes right
            // after.
            SPUtils.putUserValue(context, "amz_email_clicked", Boolean.TRUE);
            UserInfoActivity.start(context);
            finish();
        }
    }

}
