/*
 * Shows a list of device logos fetched by DeviceLogoPresenter and, when an entry is tapped, leads
 * into Bluetooth device scanning. initSavedState asks the presenter for the list. The success
 * callback refills the list shared with the adapter, while an empty or failed response leaves one
 * placeholder entry named with the generic device string. A tap checks that Bluetooth is on and
 * requests location permissions before opening ScanDeviceActivity; otherwise it asks the user to
 * turn Bluetooth on. The scan screen's result code decides whether this screen closes.
 */
package com.cylalia.lib_core.mvp.view.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DeviceLogoAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.http.bean.ServerDeviceLogoBean;
import com.cylalia.lib_core.mvp.presenter.DeviceLogoPresenter;
import com.cylalia.lib_core.tool.Logger;

import app.contract.WatchLogoContract;
import app.contract.DeviceLogoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceLogoActivity extends BaseActivity<WatchLogoContract> implements DeviceLogoView, DeviceLogoAdapter.ItemClickListener {
    private static final String TAG = DeviceLogoActivity.class.getSimpleName();
    private DeviceLogoAdapter logoAdapter;
    /**
     * The same instance is handed to the adapter in initData2 and is only cleared and refilled in
     * place, never reassigned, so notifyDataSetChanged sees the new content.
     */
    private List logoList = new ArrayList();

    /**
     * Keeps the list from ending up empty when the server gives nothing usable: it holds exactly
     * one bean with only its name set.
     */
    private void resetToDefaultLogo() {
        logoList.clear();
        ServerDeviceLogoBean bean = new ServerDeviceLogoBean();
        bean.setName(getString(R.string.string_device));
        logoList.add(bean);
        logoAdapter.notifyDataSetChanged();
    }

    private void openScanDevice() {
        Intent intentDevice = new Intent(context, ScanDeviceActivity.class);
        // Request code 1001 is matched again in onActivityResult.
        startActivityForResult(intentDevice, 1001);
    }

    /**
     * The signature matches DialogInterface.OnClickListener. Both arguments are ignored, and the
     * system Bluetooth settings screen opens.
     */
    private void openBluetoothSettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    @Override
    protected void initData2() {
        RecyclerView logoRecyclerView = findViewById(R.id.device_logo_recyclerView);
        logoAdapter = new DeviceLogoAdapter(this, logoList);
        logoAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        logoRecyclerView.setLayoutManager(layoutManager);
        logoRecyclerView.setAdapter(logoAdapter);
        logoRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected WatchLogoContract createPresenter() {
        return new DeviceLogoPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only when the scan screen returns result code 1001 for request 1001.
        // Any other result, including a plain back press (RESULT_CANCELED), leaves the user here.
        if (requestCode == 1001) {
            if (resultCode == 1001) {
                finish();
            }
        }
    }

    @Override
    public void onItemClick() {
        // No position is passed in, so every item leads into the same scan flow.
        if (DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
            String[] BLUETOOTH_PERMISSIONS = {
                    ACCESS_COARSE_LOCATION,
                    ACCESS_FINE_LOCATION};
            // Coarse and fine location are requested together, and openScanDevice is the callback
            // PermissionManager runs once they are granted.
            PermissionManager.getInstance().requestPermissions(
                    this, this::openScanDevice, BLUETOOTH_PERMISSIONS);
        } else {
            // For one manufacturer, compared case-insensitively with Build.MANUFACTURER, only a
            // toast is shown and no dialog.
            if ("KONKA".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                showToast(getString(R.string.please_open_bluetooth));
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(R.string.string_tip);
                alertDialogBuilder.setMessage(R.string.please_open_bluetooth);
                alertDialogBuilder.setPositiveButton(R.string.sure, (dialog, which) -> openBluetoothSettings(dialog, which));
                AlertDialog alertDialog = alertDialogBuilder.create();
                // Neither back nor a touch outside dismisses the dialog; its single button opens
                // Bluetooth settings.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
    }

    @Override
    public void onRequestDeviceLogoEmpty() {
        Logger.logTagged(TAG, "onRequestDeviceLogoEmpty");
        resetToDefaultLogo();
    }

    @Override
    public void onRequestDeviceLogoFail() {
        Logger.logTagged(TAG, "onRequestDeviceLogoFail");
        resetToDefaultLogo();
    }

    @Override
    public void onRequestDeviceLogoSuccess(List list) {
        Logger.logTagged(TAG, "onRequestDeviceLogoSuccess = "+ new Gson().toJson(list));
        logoList.clear();
        // The wrapper is only read by addAll. logoList stays a separate mutable ArrayList, so
        // later clears do not touch the list the presenter passed in.
        List modifiableCopy = Collections.unmodifiableList(list);
        logoList.addAll(modifiableCopy);
        logoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_logo;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.scan_device));
        // The result comes back through one of the three onRequestDeviceLogo callbacks.
        if (presenter != null) {
            presenter.getWatchLogoList();
        }
    }

}
