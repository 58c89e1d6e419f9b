/*
 * Displays the title, intro and notice of a DiscoverBreathInfo read from the launch extras, and
 * gates the next step on its free flag or the user's VIP status. A free item, or any item for a
 * VIP user, is passed to BreathSetActivity.startActivity. Otherwise a VipDialog, built once and
 * reused, is shown, and its btn_vip click goes to AppRouter.startVipActivity. Launching goes
 * through AppRouter rather than a local intent.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.DiscoverBreathDes;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.cylalia.lib_core.widgets.VipDialog;

import app.mvp.Lifecycle2;

public class BreathActivity extends BaseActivity {
    protected DiscoverBreathInfo breathInfo;
    private ImageButton backButton;
    private TextView titleView;
    private TextView descView;
    private TextView tipView;
    private Button nextButton;
    private VipDialog vipDialog;

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    private void parseIntent() {
        Intent data = getIntent();
        // breathInfo stays null when there is no intent, no extras or no data entry, and every
        // later use checks for that.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                breathInfo = bundle.getParcelable("data");
            }
        }
    }

    @Override
    protected void initData2() {
        backButton = findViewById(R.id.ib_back);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_des);
        tipView = findViewById(R.id.tv_tip);
        nextButton = findViewById(R.id.btn_next);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breath;
    }

    @Override
    protected void initSavedState(Bundle bundle) {
        parseIntent();
        if (breathInfo != null) {
            titleView.setText(breathInfo.getTitle());
            DiscoverBreathDes breathDes = breathInfo.getDetail();
            // A missing detail leaves the description and tip text as the layout set them.
            if (breathDes != null) {
                descView.setText(breathDes.getIntro());
                tipView.setText(breathDes.getNotice());
            }
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    public static void startActivity(Context context, DiscoverBreathInfo breathInfo) {
        AppRouter.getInstance().startBreathActivity(context, breathInfo);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true)
                .navigationBarColor(R.color.color_write)
                .navigationBarDarkIcon(true);
        immersionBar.init();
    }

    public void showVipDialog() {
        // The dialog is created and configured only on first use; later calls just show the same
        // instance.
        if (vipDialog == null) {
            vipDialog = new VipDialog(BreathActivity.this).build();
            vipDialog.setTitle(getString(R.string.app_vip_breath_des));
            vipDialog.setVipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a btn_vip click calls dismiss4 on the dialog and then routes through
                    // AppRouter.startVipActivity; clicks on other views are ignored here.
                    if (view.getId() == R.id.btn_vip) {
                        getVipDialog(BreathActivity.this).dismiss4();
                        AppRouter.getInstance().startVipActivity(context);
                    }
                }
            });
        }
        vipDialog.show();
    }


    /**
     * Package-level static accessor used by the anonymous listener above to reach the dialog
     * field.
     */
    static VipDialog getVipDialog(BreathActivity breathActivity) {
        return breathActivity.vipDialog;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.btn_next) {
            // Nothing happens when no info was parsed. isFree is checked first, so VIP status is
            // read only for paid items, and a non-VIP user gets the dialog instead of the next
            // screen.
            if (breathInfo != null) {
                if (breathInfo.isFree()) {
                    BreathSetActivity.startActivity(context, breathInfo);
                } else {
                    boolean vip = UserOperationManager.get().isVip();
                    if (vip) {
                        BreathSetActivity.startActivity(context, breathInfo);
                    } else {
                        showVipDialog();
                    }
                }
            }
        }
    }
}
