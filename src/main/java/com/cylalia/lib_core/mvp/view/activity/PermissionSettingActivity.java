/*
 * Shows a permission-setting screen that detects the device brand and adapts its tutorial videos,
 * step images and settings buttons to that brand. initSavedState loads the video URL strings and
 * the UI language, then calls setBrand for the detected brand. The brand dialog can call setBrand
 * again later with the user's choice. setBrand stores currentBrand, which updateButtons reads on
 * every onResume to refresh the battery and overlay buttons. Each click reaches onClickView and
 * opens a system settings screen; videos are released in onPause, and the player handles back
 * presses first.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.tool.DeviceIdUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.PowerPermissionUtils;
import com.cylalia.lib_core.widgets.BrandDialog;

import app.mvp.Lifecycle2;

public class PermissionSettingActivity extends BaseActivity {
    private String TAG = PermissionSettingActivity.class.getSimpleName();

    /**
     * Built on first use in showBrandDialog and reused after that, so its click listener is
     * attached only once.
     */
    BrandDialog brandDialog;
    private View stepsLayout;

    private RelativeLayout brandLayout;
    private TextView brandText;
    private JzvdStd setVideo;
    private JzvdStd lockVideo;

    private Button setButton;
    private Button setButton2;
    private Button setButton3;
    private Button setButton4;

    private View autoStartTitleView;
    private View autoStartHintView;
    private View autoStartLayout;
    private TextView autoStartChildTitle;
    private ImageView autoStartIcon;
    private TextView stepTitle1;
    private TextView stepTitle2;
    private TextView stepTitle3;
    private TextView stepTitle4;
    private ImageView stepImage1;
    private ImageView stepImage2;
    private ImageView stepImage3;
    private ImageView stepImage4;

    private TextView backRunText;

    /**
     * Filled from string resources in initSavedState. The Zh fields are chosen when isChinese is
     * true and the En fields otherwise. The Lock fields feed lockVideo and the rest feed setVideo.
     */
    private String miZhUrl;
    private String hwZhUrl;
    private String oppoZhUrl;
    private String vivoZhUrl;
    private String smZhUrl;
    private String mzZhUrl;
    private String miEnUrl;
    private String hwEnUrl;
    private String oppoEnUrl;
    private String vivoEnUrl;
    private String smEnUrl;
    private String mzEnUrl;
    private String miLockZhUrl;
    private String hwLockZhUrl;
    private String oppoLockZhUrl;
    private String vivoLockZhUrl;
    private String smLockZhUrl;
    private String mzLockZhUrl;
    private String miLockEnUrl;
    private String hwLockEnUrl;
    private String oppoLockEnUrl;
    private String vivoLockEnUrl;
    private String smLockEnUrl;
    private String mzLockEnUrl;

    /**
     * Set only in initSavedState, from whether the language is exactly "zh". It picks URL
     * variants, poster images and step images, and later dialog choices reuse the value.
     */
    boolean isChinese = false;

    /**
     * Navigation goes through AppRouter rather than an explicit intent built here.
     */
    public static void launch(Context context) {
        AppRouter.getInstance().startPermissionActivity(context);
    }

    @Override
    protected void initData2() {
        // initSavedState and setBrand dereference every view bound here, so this binding must have
        // run before either of them.
        brandLayout = findViewById(R.id.rl_brand);
        brandText = findViewById(R.id.tv_brand);
        setVideo = findViewById(R.id.jz_video3);
        lockVideo = findViewById(R.id.jz_video_lock);
        setButton = findViewById(R.id.btn_set);
        setButton2 = findViewById(R.id.btn_set2);
        setButton3 = findViewById(R.id.btn_set3);
        setButton4 = findViewById(R.id.btn_set4);
        autoStartTitleView = findViewById(R.id.tv_app_auto_start_title);
        autoStartHintView = findViewById(R.id.tv_app_auto_start_hint);
        autoStartLayout = findViewById(R.id.layout_app_auto_start);
        autoStartChildTitle = findViewById(R.id.tv_auto_start_child_title);
        autoStartIcon = findViewById(R.id.iv_auto_start);
        stepsLayout = findViewById(R.id.layout_auto_start);
        stepTitle1 = findViewById(R.id.tv_title1);
        stepTitle2 = findViewById(R.id.tv_title2);
        stepTitle3 = findViewById(R.id.tv_title3);
        stepTitle4 = findViewById(R.id.tv_title4);
        stepImage1 = findViewById(R.id.iv_auto_start1);
        stepImage2 = findViewById(R.id.iv_auto_start2);
        stepImage3 = findViewById(R.id.iv_auto_start3);
        stepImage4 = findViewById(R.id.iv_auto_start4);
        backRunText = findViewById(R.id.tv_back_run_set);
        // Stays hidden until setBrand shows it with brand-specific text. When no brand string is
        // found, setBrand is never called and this view stays hidden.
        backRunText.setVisibility(View.GONE);

        // The activity itself is the listener; the clicks are handled in onClickView.
        brandLayout.setOnClickListener(this);
        setButton.setOnClickListener(this);
        setButton2.setOnClickListener(this);
        setButton3.setOnClickListener(this);
        setButton4.setOnClickListener(this);
    }

    /**
     * Tries each vendor auto-start screen in turn by explicit component name. startActivity throws
     * when that component does not exist on the device, and the catch then moves on to the next
     * candidate. If all three fail, it falls back to this app's details page; an exception from
     * that last call is not caught here.
     */
    public void openAutoStartSettings(Context context) {
        try {
            // 小米
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // 华为
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                context.startActivity(intent);
            } catch (Exception ex) {
                try {
                    // VIVO
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.vivo.abe",
                            "com.vivo.abe.ui.ExcessivePowerManagerActivity"));
                    context.startActivity(intent);
                } catch (Exception exc) {
                    // 降级方案，打开应用详情
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Asks the system to exempt this package from battery optimization. Any failure to start the
     * request is only printed, so the button does nothing visible in that case.
     */
    void openBatteryOptimization() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the button labels from the live permission state and runs on every onResume, so
     * returning from a settings screen updates them.
     */
    private void updateButtons() {
        // setButton reflects battery-exemption state only for the other and samsung brands. For
        // every other brand, setBrand labels it app_to_set2, and this method leaves that label
        // alone. Example: samsung already exempt gives app_has_set with the button disabled.
        if(currentBrand.equals(otherBrand) || currentBrand.equals(samsungBrand)) {
            if(!PowerPermissionUtils.isIgnoringBatteryOptimizations(this)) {
                setButton.setText(R.string.app_to_set);
                setButton.setEnabled(true);
            }else {
                setButton.setText(R.string.app_has_set);
                setButton.setEnabled(false);
            }
        }

        // The overlay button tracks the permission for every brand. It is disabled once the
        // permission is granted, so it cannot reopen the settings screen.
        if(!PowerPermissionUtils.hasOverlayPermission(this)) {
            setButton2.setText(R.string.app_to_set);
            setButton2.setEnabled(true);
        }else {
            setButton2.setText(R.string.app_has_set);
            setButton2.setEnabled(false);
        }
    }

    private void openOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // The result is not read here. The button state is re-read in onResume when the user comes
        // back.
        startActivityForResult(intent, 6);
    }

    private static void openAppDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // fromParts builds the same package URI that the other intents get by parsing "package:"
        // plus the name.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These are compile-time constants because they are final with literal initializers, and
     * setBrand needs that to use them as switch case labels.
     */
    private final String xiaomiBrand = "xiaomi";
    private final String redmiBrand = "redmi";
    private final String huaweiBrand = "huawei";
    private final String oppoBrand = "oppo";
    private final String vivoBrand = "vivo";
    private final String samsungBrand = "samsung";
    private final String meizuBrand = "meizu";
    private final String otherBrand = "other";
    /**
     * Starts as otherBrand, so updateButtons treats the screen as the generic case until setBrand
     * runs.
     */
    private String currentBrand = otherBrand;

    /**
     * Runs in two passes. The first switch shows or hides the auto-start section, which is visible
     * only for xiaomiBrand, oppoBrand and vivoBrand. The second switch sets the background-run
     * hint and the primary button. Any string outside the constants falls into default and is
     * handled like otherBrand for display, but currentBrand still holds the raw string.
     */
    public void setBrand(String brand) {
        currentBrand = brand;
        switch (brand) {
            case huaweiBrand:
                autoStartTitleView.setVisibility(View.GONE);
                autoStartLayout.setVisibility(View.GONE);
                autoStartHintView.setVisibility(View.GONE);
                // setButton4 opens the auto-start settings, so it is hidden together with the
                // section it belongs to.
                setButton4.setVisibility(View.GONE);
                break;
            case xiaomiBrand:
                autoStartTitleView.setVisibility(View.VISIBLE);
                autoStartLayout.setVisibility(View.VISIBLE);
                autoStartHintView.setVisibility(View.VISIBLE);
                setButton4.setVisibility(View.VISIBLE);
                // This brand shows a single illustration and hides the four-step layout; the oppo
                // and vivo cases do the opposite.
                autoStartIcon.setVisibility(View.VISIBLE);
                stepsLayout.setVisibility(View.GONE);
                // The format string takes the app name as its argument.
                autoStartChildTitle.setText(getString(R.string.app_permission_auto_start3, getString(R.string.app_name)));
                if (isChinese) {
                    autoStartIcon.setImageResource(R.mipmap.permission_auto_start_mi_z1);
                } else {
                    autoStartIcon.setImageResource(R.mipmap.permission_auto_start_mi_c1);
                }
                break;
            case oppoBrand:
                autoStartTitleView.setVisibility(View.VISIBLE);
                autoStartLayout.setVisibility(View.VISIBLE);
                autoStartHintView.setVisibility(View.VISIBLE);
                setButton4.setVisibility(View.VISIBLE);
                stepsLayout.setVisibility(View.VISIBLE);
                autoStartIcon.setVisibility(View.GONE);
                // The four step titles and images are rewritten in place. This is why switching
                // brands in the dialog shows the new brand's steps.
                autoStartChildTitle.setText(getString(R.string.app_permission_auto_start2, getString(R.string.app_name)));
                stepTitle1.setText(getString(R.string.app_permission_auto_start_tip5));
                stepTitle2.setText(getString(R.string.app_permission_auto_start_tip6));
                stepTitle3.setText(getString(R.string.app_permission_auto_start_tip7, getString(R.string.app_name)));
                stepTitle4.setText(getString(R.string.app_permission_auto_start_tip8));
                // Step images follow the same language choice as the videos.
                if (isChinese) {
                    stepImage1.setImageResource(R.mipmap.permission_auto_start_oppo_z1);
                    stepImage2.setImageResource(R.mipmap.permission_auto_start_oppo_z2);
                    stepImage3.setImageResource(R.mipmap.permission_auto_start_oppo_z3);
                    stepImage4.setImageResource(R.mipmap.permission_auto_start_oppo_z4);
                } else {
                    stepImage1.setImageResource(R.mipmap.permission_auto_start_oppo_c1);
                    stepImage2.setImageResource(R.mipmap.permission_auto_start_oppo_c2);
                    stepImage3.setImageResource(R.mipmap.permission_auto_start_oppo_c3);
                    stepImage4.setImageResource(R.mipmap.permission_auto_start_oppo_c4);
                }
                break;
            case vivoBrand:
                autoStartTitleView.setVisibility(View.VISIBLE);
                autoStartLayout.setVisibility(View.VISIBLE);
                autoStartHintView.setVisibility(View.VISIBLE);
                setButton4.setVisibility(View.VISIBLE);
                stepsLayout.setVisibility(View.VISIBLE);
                autoStartIcon.setVisibility(View.GONE);
                autoStartChildTitle.setText(getString(R.string.app_permission_auto_start1, getString(R.string.app_name)));
                stepTitle1.setText(getString(R.string.app_permission_auto_start_tip1));
                stepTitle2.setText(getString(R.string.app_permission_auto_start_tip2));
                stepTitle3.setText(getString(R.string.app_permission_auto_start_tip3));
                stepTitle4.setText(getString(R.string.app_permission_auto_start_tip4, getString(R.string.app_name)));
                if (isChinese) {
                    stepImage1.setImageResource(R.mipmap.permission_auto_start_vivo_z1);
                    stepImage2.setImageResource(R.mipmap.permission_auto_start_vivo_z2);
                    stepImage3.setImageResource(R.mipmap.permission_auto_start_vivo_z3);
                    stepImage4.setImageResource(R.mipmap.permission_auto_start_vivo_z4);
                } else {
                    stepImage1.setImageResource(R.mipmap.permission_auto_start_vivo_c1);
                    stepImage2.setImageResource(R.mipmap.permission_auto_start_vivo_c2);
                    stepImage3.setImageResource(R.mipmap.permission_auto_start_vivo_c3);
                    stepImage4.setImageResource(R.mipmap.permission_auto_start_vivo_c4);
                }
                break;
            case meizuBrand:
                autoStartTitleView.setVisibility(View.GONE);
                autoStartLayout.setVisibility(View.GONE);
                autoStartHintView.setVisibility(View.GONE);
                setButton4.setVisibility(View.GONE);
                break;
            case samsungBrand:
                autoStartTitleView.setVisibility(View.GONE);
                autoStartLayout.setVisibility(View.GONE);
                autoStartHintView.setVisibility(View.GONE);
                setButton4.setVisibility(View.GONE);
                break;
            case otherBrand:
            default:
                autoStartTitleView.setVisibility(View.GONE);
                autoStartLayout.setVisibility(View.GONE);
                autoStartHintView.setVisibility(View.GONE);
                setButton4.setVisibility(View.GONE);
                break;
        }

        // Shown for every brand first, then hidden again in the default case.
        backRunText.setVisibility(View.VISIBLE);
        switch (brand) {
            case huaweiBrand:
                backRunText.setText(getString(R.string.app_huawei_set));
                // This exact label is what onClickView compares against to decide that setButton
                // opens the app details page.
                setButton.setText(getString(R.string.app_to_set2));
                setButton.setEnabled(true);
                break;
            case xiaomiBrand:
                backRunText.setText(getString(R.string.app_xiaomi_set));
                setButton.setText(getString(R.string.app_to_set2));
                setButton.setEnabled(true);
                break;
            case oppoBrand:
                backRunText.setText(getString(R.string.app_oppo_set));
                setButton.setText(getString(R.string.app_to_set2));
                setButton.setEnabled(true);
                break;
            case vivoBrand:
                backRunText.setText(getString(R.string.app_vivo_set));
                setButton.setText(getString(R.string.app_to_set2));
                setButton.setEnabled(true);
                break;
            case meizuBrand:
                backRunText.setText(getString(R.string.app_mezu_set));
                setButton.setText(getString(R.string.app_to_set2));
                setButton.setEnabled(true);
                break;
            case samsungBrand:
                backRunText.setText(getString(R.string.app_samsung_set));
                setButton.setText(getString(R.string.app_to_set2));
                // updateButtons overwrites the label set just above, because samsung matches its
                // condition. Example: not yet exempt gives app_to_set, so a click requests the
                // battery exemption instead of opening app details.
                updateButtons();
                break;
            case otherBrand:
            default:
                // updateButtons runs with currentBrand equal to the raw brand value. The battery
                // branch applies only when that value is otherBrand or samsungBrand.
                backRunText.setVisibility(View.GONE);
                updateButtons();
                break;
        }
    }

    /**
     * Each list item sets the brand label, points setVideo at that brand's URL for the current
     * language, and re-runs setBrand. lockVideo keeps the URL chosen in initSavedState. tv_pos
     * only closes the dialog.
     */
    void showBrandDialog(){
        if(brandDialog == null){
            brandDialog = new BrandDialog(this).build();
            brandDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    if(id == R.id.tv_title1){
                        brandText.setText(R.string.app_brand1);
                        brandDialog.dismiss();
                        // The empty second argument is the player title.
                        setVideo.setUp(isChinese ? miZhUrl: miEnUrl, "");
                        setBrand(xiaomiBrand);
                    }else if(id == R.id.tv_title2){
                        brandText.setText(R.string.app_brand2);
                        brandDialog.dismiss();
                        setVideo.setUp(isChinese ? hwZhUrl: hwEnUrl, "");
                        setBrand(huaweiBrand);
                    }else if(id == R.id.tv_title3){
                        brandText.setText(R.string.app_brand3);
                        brandDialog.dismiss();
                        setVideo.setUp(isChinese ? oppoZhUrl: oppoEnUrl, "");
                        setBrand(oppoBrand);
                    }else if(id == R.id.tv_title4){
                        brandText.setText(R.string.app_brand4);
                        brandDialog.dismiss();
                        setVideo.setUp(isChinese ? vivoZhUrl: vivoEnUrl, "");
                        setBrand(vivoBrand);
                    }else if(id == R.id.tv_title5){
                        brandText.setText(R.string.app_brand5);
                        brandDialog.dismiss();
                        setVideo.setUp(isChinese ? smZhUrl: smEnUrl, "");
                        setBrand(samsungBrand);
                    }else if(id == R.id.tv_title6){
                        brandText.setText(R.string.app_brand6);
                        setVideo.setUp(isChinese ? mzZhUrl: mzEnUrl, "");
                        brandDialog.dismiss();
                        setBrand(meizuBrand);
                    }else if(id == R.id.tv_pos){
                        brandDialog.dismiss();
                    }
                }
            });
        }
        brandDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first and returns true when it consumed it. Only
        // otherwise does the activity finish.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        if(id == R.id.rl_brand) {
            showBrandDialog();
        } else if(id == R.id.btn_set) {
            // Chooses the action by comparing the visible label text. Labels set by setBrand send
            // the user to app details, and labels from updateButtons send them to the battery
            // exemption request. An exempt device has this button disabled, so no click arrives
            // here.
            if(getString(R.string.app_to_set2).equals(setButton.getText().toString())) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivity(intent);
            }else {
                openBatteryOptimization();
            }
        } else if(id == R.id.btn_set2) {
            openOverlayPermission();
        } else if(id == R.id.btn_set3) {
            openAppDetails(this);
        } else if(id == R.id.btn_set4) {
            this.openAutoStartSettings(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing tutorial when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up permission changes the user made in the settings screens opened from here.
        updateButtons();
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_setting;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Every URL field is read before any setUp call below, because the brand branches read
        // them.
        setToolbarTitle(getString(R.string.app_permission_setting));
        miZhUrl = getString(R.string.MI_ZH_URL);
        hwZhUrl = getString(R.string.HW_ZH_URL);
        oppoZhUrl = getString(R.string.OPPO_ZH_URL);
        vivoZhUrl = getString(R.string.VIVO_ZH_URL);
        smZhUrl = getString(R.string.SM_ZH_URL);
        mzZhUrl = getString(R.string.MZ_ZH_URL);
        miEnUrl = getString(R.string.MI_EN_URL);
        hwEnUrl = getString(R.string.HW_EN_URL);
        oppoEnUrl = getString(R.string.OPPO_EN_URL);
        vivoEnUrl = getString(R.string.VIVO_EN_URL);
        smEnUrl = getString(R.string.SM_EN_URL);
        mzEnUrl = getString(R.string.MZ_EN_URL);
        miLockZhUrl = getString(R.string.MI_LOCK_ZH_URL);
        hwLockZhUrl = getString(R.string.HW_LOCK_ZH_URL);
        oppoLockZhUrl = getString(R.string.OPPO_LOCK_ZH_URL);
        vivoLockZhUrl = getString(R.string.VIVO_LOCK_ZH_URL);
        smLockZhUrl = getString(R.string.SM_LOCK_ZH_URL);
        mzLockZhUrl = getString(R.string.MZ_LOCK_ZH_URL);
        miLockEnUrl = getString(R.string.MI_LOCK_EN_URL);
        hwLockEnUrl = getString(R.string.HW_LOCK_EN_URL);
        oppoLockEnUrl = getString(R.string.OPPO_LOCK_EN_URL);
        vivoLockEnUrl = getString(R.string.VIVO_LOCK_EN_URL);
        smLockEnUrl = getString(R.string.SM_LOCK_EN_URL);
        mzLockEnUrl = getString(R.string.MZ_LOCK_EN_URL);

        // A null language, or any language other than "zh", selects the English resources.
        String language = LanguageUtils.getLanguage();
        if(language != null && language.equals("zh")) {
            isChinese = true;
        }else {
            isChinese = false;
        }

        if(isChinese) {
            // The poster images are set before setUp so both players show a language-matched
            // backdrop.
            setVideo.posterImageView.setImageResource(R.mipmap.play_backdrop_set_zh);
            lockVideo.posterImageView.setImageResource(R.mipmap.play_backdrop_lock_zh);
        }else {
            setVideo.posterImageView.setImageResource(R.mipmap.play_backdrop_set_en);
            lockVideo.posterImageView.setImageResource(R.mipmap.play_backdrop_lock_en);
        }
        Jzvd.o0 = 1;

        // Matching uses the lowercased brand. Names not listed below go to otherBrand, and a null
        // or empty brand skips setBrand entirely.
        String brand = DeviceIdUtils.getBrand();
        if (brand != null && !brand.isEmpty()) {
            Logger.logInfo(TAG, "brand = " + brand);
            if(brand.toLowerCase().equals("xiaomi") || brand.toLowerCase().equals("xiaomi")) {
                brandText.setText(R.string.app_brand1);
                setVideo.setUp(isChinese ? miZhUrl: miEnUrl, "");
                setBrand(xiaomiBrand);
            } else if(brand.toLowerCase().equals("huawei")) {
                brandText.setText(R.string.app_brand2);
                setVideo.setUp(isChinese ? hwZhUrl: hwEnUrl, "");
                setBrand(huaweiBrand);
            } else if(brand.toLowerCase().equals("oppo")) {
                brandText.setText(R.string.app_brand3);
                setVideo.setUp(isChinese ? oppoZhUrl: oppoEnUrl, "");
                setBrand(oppoBrand);
            } else if(brand.toLowerCase().equals("vivo")) {
                brandText.setText(R.string.app_brand4);
                setVideo.setUp(isChinese ? vivoZhUrl: vivoEnUrl, "");
                setBrand(vivoBrand);
            } else if(brand.toLowerCase().equals("samsung")) {
                brandText.setText(R.string.app_brand5);
                setVideo.setUp(isChinese ? smZhUrl: smEnUrl, "");
                setBrand(samsungBrand);
            } else if(brand.toLowerCase().equals("meizu")) {
                brandText.setText(R.string.app_brand6);
                setVideo.setUp(isChinese ? mzZhUrl: mzEnUrl, "");
                setBrand(meizuBrand);
            } else {
                brandText.setText(R.string.app_brand_other);
                setVideo.setUp(isChinese ? miZhUrl: smEnUrl, "");
                setBrand(otherBrand);
            }

            // The lock video is chosen by a separate chain. Only three brands have their own lock
            // URLs, and every other brand, including oppo and samsung, uses the mzLock variants.
            if(brand.toLowerCase().equals("xiaomi") || brand.toLowerCase().equals("xiaomi")) {
                lockVideo.setUp(isChinese ? miLockZhUrl: miLockEnUrl, "");
            } else if(brand.toLowerCase().equals("huawei")) {
                lockVideo.setUp(isChinese ? hwLockZhUrl: hwLockEnUrl, "");
            } else if(brand.toLowerCase().equals("vivo")) {
                lockVideo.setUp(isChinese ? vivoLockZhUrl: vivoLockEnUrl, "");
            } else {
                lockVideo.setUp(isChinese ? mzLockZhUrl: mzLockEnUrl, "");
            }
        } else {
            // Without a brand string, setBrand is not called, so currentBrand stays otherBrand.
            // The auto-start views keep their layout defaults, and onResume still sets the buttons
            // through updateButtons.
            brandText.setText(R.string.app_brand_other);
            setVideo.setUp(isChinese ? miZhUrl: smEnUrl, "");
            lockVideo.setUp(isChinese ? mzLockZhUrl: mzLockEnUrl, "");
        }
    }
}
