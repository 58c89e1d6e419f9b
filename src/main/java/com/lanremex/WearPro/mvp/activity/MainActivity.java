/*
 * Main tab activity: it supplies the four tab fragments to MainBaseActivity and configures the
 * status bar. When onGearheadMissing fires, it offers to install a bundled APK. onNewIntent
 * handles a returning intent by passing any "code" query parameter to the presenter's
 * getStravaOauthToken, then reselects the current tab.
 */
package com.lanremex.WearPro.mvp.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lanremex.WearPro.mvp.fragment.DeviceFragment;
import com.lanremex.WearPro.mvp.fragment.DiscoverFragment;
import com.lanremex.WearPro.mvp.fragment.HealthFragment;
import com.lanremex.WearPro.mvp.fragment.MineFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.mvp.view.activity.MainBaseActivity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.widgets.ConfirmDialog;

import app.contract.DataSyncView;

import java.io.File;

public class MainActivity extends MainBaseActivity {

    public String deviceIdHex = "YOUR_DEVICE_ID";


    @Override
    protected void initData2() {
        super.initData2();
    }

    @Override
    public BaseFragment createDeviceFragment() {
        return new DeviceFragment();
    }

    @Override
    public BaseFragment createDiscoverFragment() {
        return new DiscoverFragment();
    }

    @Override
    protected BaseFragment createHealthFragment() {
        return new HealthFragment();
    }

    /**
     * On confirm, the bundled APK is copied to Downloads and handed to the system package
     * installer through a content URI. On cancel, the dialog only closes.
     */
    @Override
    protected void onGearheadMissing() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                String filePath = AppUtils.copyAssetToDownloads(context, "MessageReply.apk");
                File file = new File(filePath);
                // The authority is the package name plus ".fileProvider";
                // FileProvider.getUriForFile requires a provider declared with that exact
                // authority.
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // The read-grant flag lets the installer open the content URI that points into
                // this app's provider.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public BaseFragment createMineFragment() {
        return new MineFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            // A URI without a code parameter still reaches the presenter, with code as null.
            String code = uri.getQueryParameter("code");
            presenter.getStravaOauthToken(code);
        }

        // The size check keeps a stale selectedTabIndex from indexing past the end of tabs.
        // Reselecting restores the tab that was active before the intent arrived.
        if (tabs != null && selectedTabIndex < tabs.size()) {
            tabLayout.selectTab(tabs.get(selectedTabIndex));
            switchFragment(selectedTabIndex);
        }
    }

    @Override
    protected void initImmersionBar() {
// 配置状态栏
        (immersionBar = ImmersionBar.with(this))
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .t0();

        // init applies the settings chained above; the transparent navigation bar is then set on
        // top of them.
        immersionBar.init();
        AppUtils.setTransparentNavigationBar(this);
    }

}
