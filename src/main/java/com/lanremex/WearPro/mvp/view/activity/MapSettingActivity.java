/*
 * Lets the user choose between AMap and Google Maps and stores the choice as the boolean useAMap
 * in SpUtils. The Google row is shown only when RegionChecker reports it available. initData marks
 * the current choice through selectMap, which also writes it back.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.utils.RegionChecker;
import com.lanremex.WearPro.utils.SpUtils;

/**
 * 高德地图与Google地图切换
 */
public class MapSettingActivity extends BaseActivity {
    /**
     * Check marks; selectMap shows the one that matches the stored choice.
     */
    private ImageView amapIcon;
    private ImageView googleIcon;

    public static void start(Context context) {
        Intent starter = new Intent(context, MapSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_setting;
    }

    @Override
    protected void initViews() {
        amapIcon = findViewById(R.id.map_setting_amap_iv);
        googleIcon = findViewById(R.id.map_setting_google_iv);

        View googleLayout = findViewById(R.id.map_setting_google_layout);
        // When Google Maps is unavailable, the row is hidden and gets no click listener, so only
        // AMap can be tapped.
        if (RegionChecker.isGoogleMapAvailable(context)) {
            googleLayout.setVisibility(View.VISIBLE);
            googleLayout.setOnClickListener(this);
        } else {
            googleLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.map_setting_amap_layout).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.map_setting_amap_layout) {
            selectMap(0);
        } else if (id == R.id.map_setting_google_layout) {
            selectMap(1);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_map_set));

        // selectMap both marks and saves, so opening the screen re-saves the current setting.
        if (RegionChecker.isAMapSelected(context)) {
            selectMap(0);
        } else {
            selectMap(1);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    /**
     * 保存选中的地图并更新选中标记
     *
     * @param map 0：高德地图，1：Google地图
     */
    private void selectMap(int map) {
        // 0 stores true; any other value stores false and shows neither or only the Google mark.
        SpUtils.put(context, "useAMap", map == 0);
        amapIcon.setVisibility(map == 0 ? View.VISIBLE : View.GONE);
        googleIcon.setVisibility(map == 1 ? View.VISIBLE : View.GONE);
    }
}
