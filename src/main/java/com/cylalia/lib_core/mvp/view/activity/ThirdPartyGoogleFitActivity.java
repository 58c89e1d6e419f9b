/*
 * Shows the consent and status screen for sharing data with Google Fit through Health Connect. On
 * each onStart, and after each permission result, refreshStatus reads the Health Connect SDK
 * status on AppUtils.threadPool and hands it back to the UI thread in updateStatus. When the SDK
 * is available, an authorization check follows, and its result switches between the authorized and
 * unauthorized layouts. The pendingAuthorization flag set along the way decides whether the agree
 * button launches the permission request or a store page. Anonymous users get a login prompt
 * instead of any action from the three action buttons.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.RequiresApi;
import androidx.health.connect.client.HealthConnectClient;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.HealthConnectSync;
import com.cylalia.lib_core.widgets.TipDialog;

import app.contract.StravaAuthView2;

import app.device.WearBleManager;

import java.util.Set;

/**
 * Callers must check for API 26 or later before starting this screen, as ThirdPartyListActivity
 * does before calling start.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class ThirdPartyGoogleFitActivity extends BaseActivity {

    private TextView shareTipView;
    private TextView tip2View;
    private View tip3Layout;
    private TextView agreeButton;
    private TextView disagreeButton;
    private View authLayout;
    private View unauthLayout;
    private TextView permissionManageButton;
    private TextView googleFitButton;
    private boolean authorized;
    /**
     * True once the SDK is available but access is not granted, and false when the SDK is
     * unavailable. onClickView reads it to choose between requesting permissions and opening a
     * store page. The authorized branch leaves it unchanged.
     */
    private boolean pendingAuthorization;
    /**
     * Refreshed on each updateStatus, so returning from the store after installing flips the
     * button from its install text to its settings text.
     */
    private boolean googleFitInstalled;
    /**
     * Created once during setup and reused for each permission request from the agree button; its
     * result goes to onPermissionResult.
     */
    private ActivityResultLauncher<Set<String>> permissionLauncher;
    private TipDialog anonymityDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ThirdPartyGoogleFitActivity.class));
    }

    @Override
    protected StravaAuthView2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party_google_fit;
    }

    @Override
    protected void initData2() {
        setToolbarTitle("Google Fit");
        shareTipView = findViewById(R.id.tv_tip5);
        tip2View = findViewById(R.id.tv_tip2);
        agreeButton = findViewById(R.id.btn_agree);
        disagreeButton = findViewById(R.id.btn_disagree);
        googleFitButton = findViewById(R.id.btn_google_fit);
        permissionManageButton = findViewById(R.id.btn_permission_manage);
        authLayout = findViewById(R.id.layout_auth);
        unauthLayout = findViewById(R.id.layout_unauth);
        tip3Layout = findViewById(R.id.layout_tip3);

        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        permissionManageButton.setOnClickListener(this);
        googleFitButton.setOnClickListener(this);
        permissionLauncher = HealthConnectSync.getInstance().registerPermissionLauncher(this, this::onPermissionResult);
        String s = getString(R.string.app_google_fit_share_tip5,
                getString(R.string.app_google_fit_placeholder1),
                getString(R.string.app_google_fit_placeholder2),
                getString(R.string.app_google_fit_placeholder3));
        SpannableStringBuilder builder = buildShareTip(s);

        shareTipView.setText(builder);
    }

    /**
     * Bolds and colors every occurrence of each of the three placeholder strings inside
     * sourceString and returns the styled copy. Positions are searched in sourceString itself, so
     * the spans line up only when the builder holds that same text. For example, a four-character
     * placeholder found at index 10 gets spans over [10, 14), and the search resumes at 14, so
     * each occurrence is styled once.
     */
    public SpannableStringBuilder buildShareTip(String sourceString) {
        SpannableStringBuilder spannableAllText = new SpannableStringBuilder(sourceString);
        String[] placeholders = {
                getString(R.string.app_google_fit_placeholder1),
                getString(R.string.app_google_fit_placeholder2),
                getString(R.string.app_google_fit_placeholder3),
        };
        for (String placeholder : placeholders) {
            int start = sourceString.indexOf(placeholder);
            while (start >= 0) {
                int end = start + placeholder.length();
                // EXCLUSIVE_EXCLUSIVE keeps the styling from spreading to text inserted at either
                // edge of the span.
                spannableAllText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableAllText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_third_guide)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                start = sourceString.indexOf(placeholder, end);
            }
        }
        return spannableAllText;
    }

    /**
     * Returns true when the Google Fit package is installed, found by asking PackageManager for
     * its package info. The API 33 branch uses the PackageInfoFlags overload, and
     * NameNotFoundException means not installed.
     */
    public boolean isGoogleFitInstalled(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getPackageManager().getPackageInfo("com.google.android.apps.fitness", PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES));
            } else {
                context.getPackageManager().getPackageInfo("com.google.android.apps.fitness", PackageManager.GET_ACTIVITIES);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts Google Fit from its launcher intent and returns true. When the package exposes no
     * launch intent, it shows a short toast and returns false instead of opening anything.
     */
    public boolean launchGoogleFit(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.fitness");
        if (intent != null) {
            context.startActivity(intent);
            return true;
        } else {
            Toast.makeText(context, "无法直接打开，请通过应用列表启动", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The granted flag is ignored; the status is re-read from Health Connect so the layout
     * reflects the actual permission state.
     */
    private void onPermissionResult(boolean granted) {
        refreshStatus();
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if (view.getId() == R.id.btn_agree) {

            if (UserOperationManager.get().isAnonymous()) {
                showAnonymityDialog();
            } else {
                // With the SDK available, agree asks for permissions; otherwise it opens the store
                // page for the package passed to openMarket.
                if (pendingAuthorization) {
                    HealthConnectSync.getInstance().launchPermissionRequest(permissionLauncher);
                } else {
                    openMarket(this, "com.google.android.apps.healthdata");
                }
            }
        } else if (view.getId() == R.id.btn_disagree) {
            this.finish();
        } else if (view.getId() == R.id.btn_permission_manage) {

            if (UserOperationManager.get().isAnonymous()) {
                showAnonymityDialog();
            } else {
                Intent intent = new Intent();
                intent.setAction(HealthConnectClient.getHealthConnectSettingsAction());
                startActivity(intent);
            }
        } else if (view.getId() == R.id.btn_google_fit) {

            if (UserOperationManager.get().isAnonymous()) {
                showAnonymityDialog();
            } else {
                // googleFitInstalled comes from the last updateStatus, so it reflects the state as
                // of the most recent onStart or permission result.
                if (googleFitInstalled) {
                    launchGoogleFit(this);
                } else openMarket(this, "com.google.android.apps.fitness");
            }
        }
    }

    /**
     * Callback of HealthConnectSync.checkAuthorized. When access is missing, it switches the agree
     * button to its request text and shows the Health Connect tip in place of the install tip.
     */
    private void updatePermissionState(boolean authorized) {
        this.authorized = authorized;
        if (authorized) {
            unauthLayout.setVisibility(View.GONE);
            authLayout.setVisibility(View.VISIBLE);

        } else {
            pendingAuthorization = true;
            unauthLayout.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.GONE);
            agreeButton.setText(getString(R.string.app_to_get));
            tip3Layout.setVisibility(View.GONE);
            tip2View.setText(getString(R.string.app_google_fit_share_tip4));
        }
    }

    /**
     * Opens the package's page in the Play Store app, pinned by setPackage. If that start throws,
     * for example because the store app is absent, the same page is opened as a web URL by
     * whatever app handles it.
     */
    private void openMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the UI thread with the status read in the background. Only SDK_AVAILABLE triggers
     * the authorization check; any other status shows the install state with pendingAuthorization
     * false, so agree leads to the store.
     */
    private void updateStatus(int sdkStatus) {
        if (sdkStatus == HealthConnectClient.SDK_AVAILABLE)
            HealthConnectSync.getInstance().checkAuthorized(this::updatePermissionState);
        else {
            agreeButton.setText(getString(R.string.app_go_install));
            pendingAuthorization = false;
            unauthLayout.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.GONE);
            agreeButton.setText(getString(R.string.app_go_install));
            tip3Layout.setVisibility(View.VISIBLE);
            tip2View.setText(getString(R.string.app_google_fit_share_tip2));
        }
        googleFitInstalled = isGoogleFitInstalled(this);
        if (googleFitInstalled) {
            googleFitButton.setText(getString(R.string.app_to_set));
        } else googleFitButton.setText(getString(R.string.app_go_install));
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshStatus();
    }

    /**
     * The SDK status query runs off the UI thread; checkStatusInBackground posts the result back
     * with runOnUiThread because updateStatus touches views.
     */
    private void refreshStatus() {
        AppUtils.threadPool.execute(this::checkStatusInBackground);
    }

    private void checkStatusInBackground() {
        final int status = HealthConnectSync.getInstance().getSdkStatus();
        runOnUiThread(() -> updateStatus(status));
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
    }

    /**
     * The dialog is created once and reused; each call re-applies the tip, buttons and listener
     * after show.
     */
    private void showAnonymityDialog() {

        if (anonymityDialog == null) {
            anonymityDialog = new TipDialog(this);
        }

        anonymityDialog.show();

        anonymityDialog.setTip(getString(R.string.string_anonymity_user_tip2));
        anonymityDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));

        anonymityDialog.setListener(new TipDialog.TipDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                // Confirming clears device, sync and account state and disconnects the BLE device
                // before opening login, so the next session starts without the anonymous user's
                // data.
                UserOperationManager.get().resetDeviceAdapterData();
                HealthSyncManager.getInstance().resetWeekFlag();
                //清空一些数据
                UserOperationManager.get().clearAccountData();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();
                LoginActivity.start(context);
            }
        });
    }
}
