/*
 * Shows a list of map options and opens the one the user picks. A tap in the adapter passes an int
 * type to openMap. openMap only continues when the wearable reports connect state 2 and health
 * sync is not in progress. Type 0 opens a web map whose address comes from the app config for the
 * current region, and any other type opens the offline map screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MapTransAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

public class MapTransListActivity extends BaseActivity {
    private RecyclerView recyclerView;

    /**
     * Created with the activity but only attached to the RecyclerView and given its tap listener
     * in initData2.
     */
    private MapTransAdapter adapter = new MapTransAdapter();

    private String TAG = "MapTransListActivity";

    @Override
    protected boolean isAltBackground() {
        // The result simply mirrors AppConfig2.connected: true when it is set, false otherwise.
        if (AppConfig2.connected)
            return true;
        return false;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // This screen needs no presenter, so none is created.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_trans_list;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_map_trans));
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(type -> {
            openMap(type);
        });
    }

    private void openMap(int type) {
        // 2: device connected
        if (WearBleManager.getInstance().getConnectState() != 2) {
            Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
            return;
        }
        // Each failed check shows a short toast and returns early, so nothing is launched while a
        // sync is running.
        if (HealthSyncManager.getInstance().isSynced()) {
            Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only type 0 opens the web map; every other value goes to the offline map screen.
        if (type == 0) {
            String mapsResource;
            // The region chooses the config field: getMapsResource inside the China region,
            // getMapsResourceIntl outside it. A null config or an empty value falls back to a
            // fixed default for that region.
            if (LanguageUtils.isChinaRegion()) {
                AppConfigData tempData = UserOperationManager.get().getAppConfigData();
                if (null != tempData) {
                    mapsResource = tempData.getMapsResource();
                    if(TextUtils.isEmpty(mapsResource)) {
                        mapsResource = "https://maps.example/maps/china_maps.html";
                    }
                } else {
                    mapsResource = "https://maps.example/maps/china_maps.html";
                }
            } else {
                AppConfigData tempData = UserOperationManager.get().getAppConfigData();
                if (null != tempData) {
                    mapsResource = tempData.getMapsResourceIntl();
                    if(TextUtils.isEmpty(mapsResource)) {
                        mapsResource = "https://intl-maps.example/map/maps.html";
                    }
                } else {
                    mapsResource = "https://intl-maps.example/map/maps.html";
                }

            }
            Logger.logWarning(TAG, "map resource url:"+mapsResource);
            WebActivity.launchWithUrl(context, 10, mapsResource);
        } else {
            MapOfflineActivity.start(context);
        }
    }

    /**
     * Starts this screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MapTransListActivity.class);
        context.startActivity(intent);
    }
}
