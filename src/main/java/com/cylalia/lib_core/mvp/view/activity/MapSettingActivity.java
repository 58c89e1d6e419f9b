/*
 * Lets the user choose AMap or Google as the map provider and saves the choice as the boolean user
 * preference "useAMap". The Google row and its divider are hidden when MapChoice reports that
 * Google Play is unavailable. On setup the current choice comes from MapChoice.shouldUseAMap and
 * is written back through switchMapProvider, which also shows the check icon for the chosen
 * provider.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.SPUtils;

import app.mvp.Lifecycle2;

public class MapSettingActivity extends BaseActivity {

    private ImageView amapIcon;
    private ImageView googleIcon;

    public static void start(Context context) {
        AppRouter.getInstance().startMapSettingActivity(context);
    }

    @Override
    protected void initData2() {
        amapIcon = findViewById(R.id.map_setting_amap_iv);
        googleIcon = findViewById(R.id.map_setting_google_iv);

        View googleLayout = findViewById(R.id.map_setting_google_layout);
        View divider = findViewById(R.id.v_line);

        // Without Google Play, only the AMap row stays clickable, so tapping cannot select Google.
        if (MapChoice.isGooglePlayAvailable(context)) {
            googleLayout.setVisibility(View.VISIBLE);
            googleLayout.setOnClickListener(this);
        } else {
            divider.setVisibility(View.GONE);
            googleLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.map_setting_amap_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.map_setting_amap_layout) {
            switchMapProvider(0);
        } else if (id == R.id.map_setting_google_layout) {
            switchMapProvider(1);
        }
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_setting;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_map_set));
        // Applying the choice here also writes it to the preference, even if the user taps
        // nothing.
        if (MapChoice.shouldUseAMap(context)) {
            switchMapProvider(0);
        } else {
            switchMapProvider(1);
        }
    }

    /**
     * Type 0 stores true for AMap and type 1 stores false for Google. Only the chosen provider's
     * icon stays visible.
     */
    private void switchMapProvider(int type) {
        SPUtils.putUserValue(context, "useAMap", type == 0);
        amapIcon.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        googleIcon.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }
}
