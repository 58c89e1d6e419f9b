/*
 * Shows the device logos requested from the presenter in a vertical list, and treats a tap on any
 * entry as the way into device scanning. If the request returns nothing or fails, the list falls
 * back to a single placeholder entry carrying the generic device name, so there is always
 * something to tap. A tap needs Bluetooth switched on and location permission, then opens
 * ScanDeviceActivity for a result. When that screen returns result code 1001, this screen closes
 * as well.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.DeviceLogoAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.manager.BluetoothHelper;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.module.contract.DeviceLogoPresenter;
import com.lanremex.WearPro.module.contract.DeviceLogoView;
import com.lanremex.WearPro.module.impl.DeviceLogoPresenterImpl;
import com.lanremex.WearPro.utils.Logger;
import com.lanremex.WearPro.http.bean.ServerDeviceLogoBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceLogoActivity extends BaseActivity<DeviceLogoPresenter> implements DeviceLogoView, DeviceLogoAdapter.OnItemClickListener {
    private DeviceLogoAdapter logoAdapter;
    private List<ServerDeviceLogoBean> logos = new ArrayList<>();
    private static final String TAG = DeviceLogoActivity.class.getName();

    private void resetLogos() {
        logos.clear();
        // The placeholder has only its name set; every other field keeps its default value.
        ServerDeviceLogoBean logoBean = new ServerDeviceLogoBean();
        logoBean.setName(getString(R.string.string_device));
        logos.add(logoBean);
        logoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        RecyclerView deviceLogoRecyclerView = (RecyclerView) findViewById(R.id.device_logo_recyclerView);
        logoAdapter = new DeviceLogoAdapter(this, logos);
        logoAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceLogoRecyclerView.setLayoutManager(linearLayoutManager);
        deviceLogoRecyclerView.setAdapter(logoAdapter);
        deviceLogoRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onRequestDeviceLogoEmpty() {
        Logger.debug(TAG, "onRequestDeviceLogoEmpty");
        resetLogos();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.scan_device));
        // With no presenter, no request is made and the list stays empty, without even the
        // placeholder.
        if (presenter != null) {
            presenter.requestDeviceLogo();
        }
    }

    @Override
    public void onItemClick() {
        // The callback carries no position, so every entry leads to the same scan flow.
        if (BluetoothHelper.getInstance().getBluetoothAdapter().isEnabled()) {
            // Bluetooth scanning on Android requires location permission, so the scan screen opens
            // only from the permission-granted callback.
            final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            PermissionManager.getInstance().checkPermissions(this, () -> {
                startActivityForResult(new Intent(context, ScanDeviceActivity.class), 1001);
            }, permissions);

        } else {
            // Devices from one manufacturer get a toast here. All others get a dialog that cannot
            // be dismissed by tapping outside, whose only button opens the Bluetooth settings.
            if ("KONKA".equalsIgnoreCase(Build.MANUFACTURER)){
                showToast(getString(R.string.please_open_bluetooth));
            } else {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setTitle(R.string.string_tip);
                alertBuilder.setMessage(R.string.please_open_bluetooth);
                alertBuilder.setPositiveButton(R.string.sure, (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                });
                final AlertDialog dialog = alertBuilder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    @Override
    public void onRequestDeviceLogoFail() {
        Logger.debug(TAG, "onRequestDeviceLogoFail");
        resetLogos();
    }

    @Override
    public void onRequestDeviceLogoSuccess(List<ServerDeviceLogoBean> serverList) {
        Logger.debug(TAG, "onRequestDeviceLogoSuccess = " + new Gson().toJson(serverList));
        logos.clear();
        // addAll copies the elements into logos, so logos stays the mutable list this activity
        // shares with the adapter.
        logos.addAll(Collections.unmodifiableList(serverList));
        logoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for the scan request that also carries resultCode 1001 closes this screen;
        // any other result leaves it open.
        if (requestCode == 1001 && resultCode == 1001) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_logo;
    }

    @Override
    protected DeviceLogoPresenter createPresenter() {
        return new DeviceLogoPresenterImpl(this);
    }
}
