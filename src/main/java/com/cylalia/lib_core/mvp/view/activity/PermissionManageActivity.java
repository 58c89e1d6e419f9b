package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.PermissionManageAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.tool.PowerPermissionUtils;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.mvp.AppStorePresenter;

/**
 * Shows each permission group the app uses, with its granted state, and lets the user grant it
 * from its row.
 */
public class PermissionManageActivity extends BaseActivity {
    private String tag = PermissionManageActivity.class.getSimpleName();

    private PermissionManageAdapter adapter = new PermissionManageAdapter();

    /**
     * Returns true only when every permission in the group is granted. An empty array counts as
     * granted.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result returns under request code 1012, where the overlay row is refreshed.
     */
    private void startOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1012);
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPermissionItems() {
        // Each DataEntity holds, in order: icon, title, description, permission array or null, and
        // a granted flag. The click handler and onActivityResult address rows 0, 1 and 2 by
        // position, so the battery, lock and overlay rows must stay first and in this order.
        List list = new ArrayList();
        String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // ACCESS_BACKGROUND_LOCATION exists from API 29 and can be requested with foreground location only on API 29.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            locationPermissions = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        String[] cameraPermissions = {Manifest.permission.CAMERA};
        String[] audPermissions = {Manifest.permission.RECORD_AUDIO};
        String[] canlendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        String[] callPermissions = {Manifest.permission.READ_CALL_LOG};
        // ANSWER_PHONE_CALLS exists only from API 26, so the call group includes it only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            callPermissions = new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS};
        }
        String[] smsPermissions = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        String[] contactsPermissions = {Manifest.permission.READ_CONTACTS};
        String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};
        // The battery and lock rows have no permission array and are always shown as not granted.
        // Tapping them opens a setting guide instead.
        list.add(new DataEntity(new Object[]{R.mipmap.purview_battery_icon, getString(R.string.app_battery_optimization), getString(R.string.app_battery_des), null, false}));
        list.add(new DataEntity(new Object[]{R.mipmap.purview_lock_icon, getString(R.string.app_locking), getString(R.string.app_locking_des), null, false}));
        list.add(new DataEntity(new Object[]{R.mipmap.prerogative_icon2, getString(R.string.window_popup), getString(R.string.window_popup_des), null, PowerPermissionUtils.canDrawOverlays(this)}));
        list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_location, AppUtils.getString2(R.string.string_permission_location), AppUtils.getString2(R.string.string_permission_location_des), locationPermissions, hasPermissions(locationPermissions)}));
        list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_camera, AppUtils.getString2(R.string.string_permission_camera), AppUtils.getString2(R.string.string_permission_camera_des), cameraPermissions, hasPermissions(cameraPermissions)}));
        list.add(new DataEntity(new Object[]{R.mipmap.ic_permission__mike, AppUtils.getString2(R.string.string_permission_audio), AppUtils.getString2(R.string.string_permission_audio_des), audPermissions, hasPermissions(audPermissions)}));
        list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_calendar, AppUtils.getString2(R.string.string_permission_calendar), AppUtils.getString2(R.string.string_permission_calendar_des), canlendarPermissions, hasPermissions(canlendarPermissions)}));
        list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_phone, AppUtils.getString2(R.string.string_permission_call), AppUtils.getString2(R.string.string_permission_call_des), callPermissions, hasPermissions(callPermissions)}));
        list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_sms, AppUtils.getString2(R.string.string_permission_sms), AppUtils.getString2(R.string.string_permission_sms_des), smsPermissions, hasPermissions(smsPermissions)}));
        list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_liaison, AppUtils.getString2(R.string.string_permission_contacts), AppUtils.getString2(R.string.string_permission_contacts_des), contactsPermissions, hasPermissions(contactsPermissions)}));
        // Nearby-device permissions exist from API 31 and activity recognition from API 29. On
        // older versions these rows are left out, which shifts the positions of later rows but not
        // rows 0 to 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] blePermissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_ble, AppUtils.getString2(R.string.string_nearby_devices), AppUtils.getString2(R.string.string_permission_ble_des), blePermissions, hasPermissions(blePermissions)}));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] bodyPermissions = {Manifest.permission.ACTIVITY_RECOGNITION};
            list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_body, AppUtils.getString2(R.string.string_permission_body), AppUtils.getString2(R.string.string_permission_body_des), bodyPermissions, hasPermissions(bodyPermissions)}));
        }
        list.add(new DataEntity(new Object[]{R.mipmap.ic_permission_phone_state, AppUtils.getString2(R.string.string_permission_phone_state), AppUtils.getString2(R.string.string_permission_phone_state_des), phoneStatePermissions, hasPermissions(phoneStatePermissions)}));
        this.adapter.setData(list);
    }

    public static void start(Context context) {
        AppRouter.getInstance().startPermissionManageActivity(context);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.app_permission));
        // Grant states are read once here. Afterwards only the permission callback and the overlay
        // result update them.
        loadPermissionItems();
    }


    @Override
    protected void initData2() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new PermissionManageAdapter.PermissionItemListener() {
            @Override
            public void onItem(DataEntity entity, int position) {
                // Rows 0 and 1 open the setting guide. Row 2 asks for overlay access only while it
                // is missing. Every other row requests its own permission group.
                if (position == 0 || position == 1) {
                    PermissionSettingActivity.launch(context);
                } else if (position == 2) {
                    boolean canDrawOverlays = (boolean) entity.dataArray[4];
                    if (!canDrawOverlays) {
                        startOverlayPermission();
                    }
                } else {
                    Object object = entity.dataArray[3];
                    if (object != null) {
                        String[] permissions = (String[]) object;
                        PermissionManager.getInstance().requestPermissions(PermissionManageActivity.this, new PermissionManager.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                // The row is marked granted only through this success callback.
                                // The position captured at click time is the one refreshed.
                                entity.dataArray[4] = true;
                                adapter.notifyItemChanged(position);
                            }
                        }, permissions);
                    }

                }
            }
        });
    }

    @Override
    protected AppStorePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_manage;
    }

    /**
     * Asks the system to exempt this package from battery optimisation. A failure to open that
     * screen is only printed.
     */
    void requestIgnoreBatteryOptimization() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onBrandClick() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1012) {
            ((DataEntity) adapter.getData().get(2)).dataArray[4] = PowerPermissionUtils.canDrawOverlays(this);
            adapter.notifyItemChanged(2);
        }
    }

    @Override
    public void onBackPressed() {
        // An open video player handles the back press first. The activity closes only when the
        // player does not consume it.
        if (Jzvd.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        if (id == R.id.rl_brand) {
            onBrandClick();
        } else if (id == R.id.btn_set) {
            requestIgnoreBatteryOptimization();
        } else if (id == R.id.btn_set2) {
            startOverlayPermission();
        } else if (id == R.id.btn_set3) {
            openAppSettings(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
