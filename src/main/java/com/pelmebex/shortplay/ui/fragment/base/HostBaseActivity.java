/*
 * Hosts one fragment whose class comes in the launching intent under PARAM_CLASS, with the whole
 * layout built in code. onCreate makes the status bar transparent and lets content draw behind it.
 * setupRootView then builds the layout: a LinearLayout holding an optional white StatusView, shown
 * when the "immersive" extra is true, and a FrameLayout with id 1 that receives the fragment. When
 * the activity is recreated, the fragment already registered under HOST_TAG is reused rather than
 * created again. setDarkStatusBar switches the status bar icon shade, with extra handling for MIUI
 * and Flyme ROMs.
 */
package com.pelmebex.shortplay.ui.fragment.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelmebex.alib.common.AndroidRomUtil;
import com.pelmebex.alib.common.MeizuStatusbarColorUtils;
import com.pelmebex.shortplay.ui.fragment.HostFragment;
import com.pelmebex.shortplay.ui.fragment.StatusView;

public class HostBaseActivity extends AppCompatActivity {

    private static final String TAG = "HostBaseActivity";
    /**
     * Intent extra key; its value is a Class object, passed as a Serializable, naming the fragment
     * to host.
     */
    public static String PARAM_CLASS = "PARAM_CLASS";
    /**
     * Tag the hosted fragment is added under, so onCreate can find the copy the fragment manager
     * restores.
     */
    public static String HOST_TAG = "host_activity:tag";
    /**
     * Set only when the "immersive" extra is true; otherwise it stays null.
     */
    View mStatusView;
    Fragment fragment1;

    /**
     * The hosted fragment cast to HostFragment; the cast throws ClassCastException if PARAM_CLASS
     * names any other fragment type.
     */
    HostFragment hostFragment;
    /**
     * Intent extras. This is null when the activity was started without extras, and
     * setupRootView's inner catch absorbs the resulting exception.
     */
    Bundle mBundle;

    /**
     * The id-1 FrameLayout container; it stays null if building the layout throws.
     */
    ViewGroup mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 23 and up, translucency is cleared in favour of a transparent status bar.
        // LAYOUT_FULLSCREEN lets content draw under the bar, and DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // what lets setStatusBarColor take effect. Older versions fall back to the
        // translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        mBundle = getIntent().getExtras();
        // This replaces the whole systemUiVisibility set above: on API 23 and up the result is
        // LIGHT_STATUS_BAR plus LAYOUT_FULLSCREEN, without LAYOUT_STABLE.
        setDarkStatusBar(true);
        // Must run before the add transaction below, because the container with id 1 has to exist
        // in the content view.
        setupRootView();
        // After a configuration change or process restore, the fragment manager has already
        // re-attached the fragment. Reusing it avoids stacking a second copy in the container.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(HOST_TAG);
        if (restored != null) {
            hostFragment = (HostFragment) restored;
            return;
        }
        // If PARAM_CLASS is missing, clazz is null and getName throws.
        Class clazz = (Class) getIntent().getSerializableExtra(PARAM_CLASS);
        String name = clazz.getName();
        // The factory creates the fragment from its class name through the no-argument
        // constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(this.getClassLoader(), name);
        // Every intent extra becomes a fragment argument, for example "shortId" from
        // MgspSdkImpl.openPlayletPlayPage.
        fragment.setArguments(getIntent().getExtras());
        hostFragment = (HostFragment) fragment;
        // 1 is the id given to the fragment container in setupRootView
        getSupportFragmentManager().beginTransaction().add(1, fragment, HOST_TAG).commit();

    }

    private void setupRootView() {
        try {
            LinearLayout layout = new LinearLayout(this);
            try {
                // getBoolean returns false when the key is absent. Without the status view, the
                // frame is the only child, so the orientation does not matter.
                boolean imm = mBundle.getBoolean("immersive");
                if (imm) {
                    layout.setOrientation(LinearLayout.VERTICAL);
                    StatusView statusView = new StatusView(this);
                    statusView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    layout.addView(statusView);
                    mStatusView = statusView;
                }
            } catch (Exception ignore) {
            }

            FrameLayout frameLayout = new FrameLayout(this);
            // This id must match the container id used in onCreate's add call.
            frameLayout.setId(1);
            // With MATCH_PARENT inside the vertical layout, the frame takes the height left below
            // the status view.
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(frameLayout);
            setContentView(layout);
            mRootView = frameLayout;
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Extras of a new intent are not applied here; mBundle and the hosted fragment keep what
        // the first launch gave them.
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each call overwrites the whole systemUiVisibility value. When isDarkIcon is true,
     * LIGHT_STATUS_BAR makes the icons dark and the bar color is also set to transparent; when
     * false, only LAYOUT_FULLSCREEN remains. MIUI gets its own call on every API level, and Flyme
     * only below API 23.
     */
    public void setDarkStatusBar(boolean isDarkIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDarkIcon) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (AndroidRomUtil.isMIUI()) {
                AndroidRomUtil.changeMiuiStatus(this, isDarkIcon);
            }
        } else {
            if (AndroidRomUtil.isFlyme()) {
                MeizuStatusbarColorUtils.setStatusBarDarkIcon(this, isDarkIcon);

            }
            if (AndroidRomUtil.isMIUI()) {
                AndroidRomUtil.changeMiuiStatus(this, isDarkIcon);
            }
        }
    }


}
