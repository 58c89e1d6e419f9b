/*
 * Runs a settings screen for a wearable: a four-column grid of switch tiles (incoming call, SMS,
 * app notifications, and for some devices call audio and earphone) plus rows for water and
 * sedentary reminders, permissions, help and a firmware update. Tile states come from stored flags
 * checked against current runtime permissions and from notification-listener access, and bus
 * events and onResume refresh them. Turning the call or SMS tile on goes through
 * PermissionManager, whose CallPermissionCallback or SmsPermissionCallback stores the flag and
 * redraws the grid. The firmware row compares the stored local and server versions as packed
 * integers before routing to an upgrade screen.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DeviceStatusAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.shortcuts.DeviceStatus;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.BluetoothConnectManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.notification.NotificationReceiver;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.ArrayList;
import java.util.List;

import app.device.WearBleManager;
import app.mvp.Lifecycle2;

/**
 * Shows the reminder and notification settings: call, SMS and app notification switches,
 * water and sedentary reminders, and an entry for a pending firmware update.
 */
public class ReminderMoreSetActivity extends BaseActivity {
    /**
     * One static intent for the system notification-listener access screen; it is started with
     * request code 104, which onActivityResult checks for on return.
     */
    private static final Intent NOTIFICATION_LISTENER_SETTINGS_INTENT = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    /**
     * Tiles in display order, handed to the adapter through setStatuses; onStatusItemClick indexes
     * it by adapter position, so every add or remove must be followed by setStatuses to keep
     * positions in step.
     */
    private List statusList;
    private View waterReminderLayout;
    private View sedentaryReminderLayout;
    private View firmwareMessageLayout;
    private RecyclerView statusRecyclerView;
    /**
     * Mirrors the stored tb_call_notify flag, but initStatusList forces it false when any required
     * call permission is missing; smsNotifyEnabled does the same for tb_sms_notify.
     */
    private boolean callNotifyEnabled;
    private boolean smsNotifyEnabled;
    /**
     * Upgrade route read in loadFirmwareInfo; it stays -1 unless the adapter data holds a positive
     * value, and onFirmwareMessageClick shows it in a toast when it matches no known route.
     */
    private int firmwareUpgradeType = -1;
    /**
     * Tile objects are created on first use in initStatusList and reused later, so event handlers
     * and the permission callbacks change the same instances that statusList holds.
     */
    private DeviceStatus phoneCallStatus;
    private DeviceStatus smsStatus;
    private DeviceStatus notificationStatus;
    private DeviceStatus earphoneStatus;
    private DeviceStatus callBtStatus;
    private DeviceStatusAdapter statusAdapter;

    /**
     * Starts this activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReminderMoreSetActivity.class);
        context.startActivity(intent);
    }

    /**
     * List and adapter are built before any lifecycle callback, so initStatusList and the click
     * listener wiring in initData2 can use them without null checks.
     */
    public ReminderMoreSetActivity() {
        statusList = new ArrayList();
        statusAdapter = new DeviceStatusAdapter();
    }

    /**
     * These package-private accessors are what CallPermissionCallback and SmsPermissionCallback
     * use to set the flags, change the tiles and push the list back to the adapter.
     */
    boolean isCallNotifyEnabled() {
        return callNotifyEnabled;
    }

    void setCallNotifyEnabled(boolean enabled) {
        callNotifyEnabled = enabled;
    }

    boolean isSmsNotifyEnabled() {
        return smsNotifyEnabled;
    }

    void setSmsNotifyEnabled(boolean enabled) {
        smsNotifyEnabled = enabled;
    }

    DeviceStatus getPhoneCallStatus() {
        return phoneCallStatus;
    }

    DeviceStatus getSmsStatus() {
        return smsStatus;
    }

    DeviceStatusAdapter getStatusAdapter() {
        return statusAdapter;
    }

    List getStatusList() {
        return statusList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminder_more_set;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    /**
     * initStatusList uses statusRecyclerView without a null check, so the view lookup in initData2
     * must have run first; loadFirmwareInfo guards every firmwareMessageLayout access, so without
     * the view its visibility changes are simply skipped.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        loadFirmwareInfo();
        initStatusList();
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_notifications_permissions));
        firmwareMessageLayout = findViewById(R.id.device_firmware_message_layout);
        statusRecyclerView = findViewById(R.id.rcy_status);
        waterReminderLayout = findViewById(R.id.device_water_reminder_layout);
        sedentaryReminderLayout = findViewById(R.id.device_sedentary_reminder_layout);
        waterReminderLayout.setOnClickListener(this);
        sedentaryReminderLayout.setOnClickListener(this);
        firmwareMessageLayout.setOnClickListener(this);

        findViewById(R.id.device_permission_layout).setOnClickListener(this);
        findViewById(R.id.device_help_layout).setOnClickListener(this);

        // Water and sedentary rows show only when the device adapter data enables them; with no
        // adapter data both stay hidden.
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            waterReminderLayout.setVisibility(deviceAdapterData.getDrinkingWaterReminder() ? View.VISIBLE : View.GONE);
            sedentaryReminderLayout.setVisibility(deviceAdapterData.getSedentaryReminder() ? View.VISIBLE : View.GONE);
        } else {
            waterReminderLayout.setVisibility(View.GONE);
            sedentaryReminderLayout.setVisibility(View.GONE);
        }
        // Clicks arrive as grid positions; onStatusItemClick then uses the tile's id, not the
        // position, to pick the action.
        statusAdapter.setOnItemClickListener(position -> onStatusItemClick(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 104 is the listener settings screen opened by openNotificationListenerSettings;
        // resultCode is ignored and nothing happens unless access is now granted.
        if (requestCode == 104 && LocaleUtils.isNotificationAccessGranted(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Without package visibility only this app shows up, so ask for the permission first
                List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
                // isEmpty is already covered by size() <= 1; with zero or one visible package the
                // dialog takes the place of the app list, and Cancel opens nothing.
                if (installedPackages.isEmpty() || installedPackages.size() <= 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(getString(R.string.app_permission_read_app_title));
                    builder.setMessage(getString(R.string.app_permission_read_app));
                    builder.setPositiveButton(R.string.app_to_set2, (dialog, which) -> {
                        openAppSettingsFromResult(dialog, which);
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setCancelable(false);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    NotificationListActivity.start(context);
                }
            } else {
                NotificationListActivity.start(context);
            }

            // Once access is granted the NotificationReceiver service is started; from Android O
            // it goes through startForegroundService, which requires the service to call
            // startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(this, NotificationReceiver.class);
                startForegroundService(serviceIntent);
            } else {
                Intent serviceIntent = new Intent(this, NotificationReceiver.class);
                startService(serviceIntent);
            }
        }
    }

    /**
     * Opens this app's system details page from a package URI; it is used by the dialog raised
     * after returning from listener settings.
     */
    private void openAppSettingsFromResult(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The sedentary and water rows both need a connected GATT link and isSynced() to be false
        // before opening ReminderSetting2Activity, with 0 for sedentary and 1 for water. The
        // permission and help rows open with no such checks.
        int id = v.getId();
        if (id == R.id.device_firmware_message_layout) {
            onFirmwareMessageClick();
        } else if (id == R.id.device_sedentary_reminder_layout) {
            if (WearBleManager.getInstance().getConnectState() != BluetoothGatt.STATE_CONNECTED) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }

            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            ReminderSetting2Activity.start(context, 0);
        } else if (id == R.id.device_water_reminder_layout) {
            if (WearBleManager.getInstance().getConnectState() != BluetoothGatt.STATE_CONNECTED) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }

            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            ReminderSetting2Activity.start(context, 1);
        } else if (id == R.id.device_permission_layout) {
            PermissionManageActivity.start(context);
        } else if (id == R.id.device_help_layout) {
            WebActivity.launch(context, 2);
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        if (event != null) {
            String type = event.getType();
            switch (type) {
                // Call audio status is applied only when audio BLE connection is supported,
                // BluetoothConnectManager reports isConnecting() or the stored audio_ble_connect2
                // flag is true, and the adapter data reports BT audio. The payload is cast to int:
                // 1 means on, any other value shows off.
                case "receive_call_status": {
                    if (UserOperationManager.get().isSupportAudioBleConnect()) {
                        boolean isAudioBleConnect = (boolean) SPUtils.get(MyApp.getInstance(), "audio_ble_connect2", false);
                        if ((BluetoothConnectManager.getInstance().isConnecting() || isAudioBleConnect) && callBtStatus != null) {
                            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                            if (deviceAdapterData != null && deviceAdapterData.isBtAudio()) {
                                int call = (int) event.getData();
                                Logger.logInfo("ReminderMoreSetActivity", "call = " + call);
                                callBtStatus.setOpen(call == 1);
                                callBtStatus.setImgId(call == 1 ? R.mipmap.phone_call_audio_2 : R.mipmap.phone_call_audio_1);
                                // The tile is added at most once, because initStatusList may
                                // already have added it and repeated events must not create a
                                // second grid entry.
                                if (!statusList.contains(callBtStatus)) {
                                    statusList.add(callBtStatus);
                                }
                                statusAdapter.setStatuses(statusList);
                            }
                        }
                    }
                    break;
                }
                // Earphone status passes the same checks as call status but needs isTwsConnect
                // instead of isBtAudio. Neither event path checks the device type, unlike
                // initStatusList, so these tiles can appear here for devices that initStatusList
                // left out.
                case "receive_tws_status": {
                    if (UserOperationManager.get().isSupportAudioBleConnect()) {
                        boolean isAudioBleConnect = (boolean) SPUtils.get(MyApp.getInstance(), "audio_ble_connect2", false);
                        if ((BluetoothConnectManager.getInstance().isConnecting() || isAudioBleConnect) && earphoneStatus != null) {
                            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                            if (deviceAdapterData != null && deviceAdapterData.isTwsConnect()) {
                                int state = (int) event.getData();
                                earphoneStatus.setOpen(state == 1);
                                earphoneStatus.setImgId(state == 1 ? R.mipmap.wrist_watch_earphone_2 : R.mipmap.wrist_watch_earphone_1);
                                if (!statusList.contains(earphoneStatus)) {
                                    statusList.add(earphoneStatus);
                                }
                                statusAdapter.setStatuses(statusList);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While connected, device types 9 and 10 are asked for fresh call and earphone status each
        // time the screen resumes.
        if (WearBleManager.getInstance().getConnectState() == BluetoothGatt.STATE_CONNECTED) {
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().requestCallStatus();
                WearBleManager.getInstance().getAlexaAckSender().requestTwsStatus();
            }
        }
        // Notification access is granted or revoked in system settings outside this screen, so it
        // is read again on every resume. The null check covers a resume before initStatusList has
        // created the tile.
        if (notificationStatus != null) {
            if (LocaleUtils.isNotificationAccessGranted(context)) {
                notificationStatus.setImgId(R.mipmap.application_notice_2);
                notificationStatus.setOpen(true);
            } else {
                notificationStatus.setImgId(R.mipmap.application_notice_1);
                notificationStatus.setOpen(false);
            }
            statusAdapter.setStatuses(statusList);
        }
    }

    /**
     * Shows the firmware entry only when the server offers a newer, non-forced version.
     * Versions are compared as major * 1000000 + minor * 10000 + patch.
     */
    private void updateFirmwareMessageVisibility(FirmwareUpdateBean firmwareUpdateBean) {
        // The local version is the FIRMWARE_VERSION entry of the FIRMWARE_INFO file; if it is
        // missing or empty, the row is hidden.
        String newFirmwareVersionForShow = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        if (newFirmwareVersionForShow != null && !TextUtils.isEmpty(newFirmwareVersionForShow)) {
            int serverVC = 0;
            int localVC = 0;
            // For device type 8 only the third dash-separated part is kept, e.g. "A-B-V1.2.3"
            // becomes "V1.2.3". Fewer than three parts throws, and loadFirmwareInfo catches and
            // prints it.
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                String[] s = newFirmwareVersionForShow.split("-");
                newFirmwareVersionForShow = s[2];
            }
            // Every V or v is removed, not only a leading one, so "V1.2.3" becomes "1.2.3".
            if (newFirmwareVersionForShow.contains("V")) {
                newFirmwareVersionForShow = newFirmwareVersionForShow.replace("V", "");
            }
            if (newFirmwareVersionForShow.contains("v")) {
                newFirmwareVersionForShow = newFirmwareVersionForShow.replace("v", "");
            }
            String[] vs = newFirmwareVersionForShow.split("\\.");
            // Example: "1.2.3" packs to 1*1000000 + 2*10000 + 3 = 1020003, and "1.2" packs to
            // 1020000. A single part throws ArrayIndexOutOfBoundsException and a non-numeric part
            // throws NumberFormatException.
            if (vs.length >= 3) {
                localVC = Integer.parseInt(vs[0]) * 1000000 + Integer.parseInt(vs[1]) * 10000 + Integer.parseInt(vs[2]);
            } else {
                localVC = Integer.parseInt(vs[0]) * 1000000 + Integer.parseInt(vs[1]) * 10000;
            }
            if (firmwareUpdateBean != null && !TextUtils.isEmpty(firmwareUpdateBean.getVersion())) {
                String onServer = firmwareUpdateBean.getVersion();
                boolean isForce = firmwareUpdateBean.isForceUpdate();
                if (WearBleManager.getInstance().getDeviceType() == 8) {
                    String[] s = onServer.split("-");
                    onServer = s[2];
                }
                if (onServer.contains("V")) {
                    onServer = onServer.replace("V", "");
                }
                if (onServer.contains("v")) {
                    onServer = onServer.replace("v", "");
                }
                String[] vs2 = onServer.split("\\.");
                // Unlike the local side, a server version with fewer than two parts counts as no
                // update and hides the row rather than throwing.
                if (vs2.length >= 2) {
                    if (vs2.length >= 3) {
                        serverVC = Integer.parseInt(vs2[0]) * 1000000 + Integer.parseInt(vs2[1]) * 10000 + Integer.parseInt(vs2[2]);
                    } else {
                        serverVC = Integer.parseInt(vs2[0]) * 1000000 + Integer.parseInt(vs2[1]) * 10000;
                    }
                    // Example: local 1.2.3 (1020003) against server 1.3 (1030000) is newer, so the
                    // row shows, unless the update is forced, in which case it is hidden. Equal or
                    // older versions hide it too.
                    if (serverVC > localVC) {
                        if (isForce) {
                            if (firmwareMessageLayout != null) {
                                firmwareMessageLayout.setVisibility(View.GONE);
                            }
                        } else if (firmwareMessageLayout != null) {
                            firmwareMessageLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (firmwareMessageLayout != null) {
                        firmwareMessageLayout.setVisibility(View.GONE);
                    }
                } else if (firmwareMessageLayout != null) {
                    firmwareMessageLayout.setVisibility(View.GONE);
                }
            } else if (firmwareMessageLayout != null) {
                firmwareMessageLayout.setVisibility(View.GONE);
            }
        } else if (firmwareMessageLayout != null) {
            firmwareMessageLayout.setVisibility(View.GONE);
        }
    }

    private void onFirmwareMessageClick() {
        String newFirmwareVersionForShow = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String firmwareBean = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        String newFirmwareVersion = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "");
        // All three stored entries are needed. An empty shown version or FIRMWARE_CODE gives the
        // version error toast, and empty stored server JSON gives the already-latest toast.
        if (newFirmwareVersionForShow == null || TextUtils.isEmpty(newFirmwareVersionForShow) || TextUtils.isEmpty(newFirmwareVersion)) {
            showToast(getString(R.string.string_firmware_version_error));
            return;
        }

        if (firmwareBean == null || TextUtils.isEmpty(firmwareBean)) {
            showToast(getString(R.string.string_firmware_is_last_version));
            return;
        }
        FirmwareUpdateBean firmwareUpdateBean;
        try {
            // Version parsing follows updateFirmwareMessageVisibility. Any exception here,
            // including malformed JSON, too few dash parts or unparsable numbers, ends in the
            // already-latest toast instead of a crash.
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                String[] s = newFirmwareVersionForShow.split("-");
                newFirmwareVersionForShow = s[2];
            }
            FirmwareUpdateBean bean = new Gson().fromJson(firmwareBean, FirmwareUpdateBean.class);
            int oldVC = 0, newVC = 0;
            String oldFiname = newFirmwareVersionForShow;
            if (oldFiname.contains("V")) {
                oldFiname = oldFiname.replace("V", "");
            }
            if (oldFiname.contains("v")) {
                oldFiname = oldFiname.replace("v", "");
            }
            String[] vs = oldFiname.split("\\.");
            if (vs.length >= 3) {
                oldVC = Integer.parseInt(vs[0]) * 1000000 + Integer.parseInt(vs[1]) * 10000 + Integer.parseInt(vs[2]);
            } else {
                oldVC = Integer.parseInt(vs[0]) * 1000000 + Integer.parseInt(vs[1]) * 10000;
            }
            firmwareUpdateBean = bean;
            if (firmwareUpdateBean == null || TextUtils.isEmpty(firmwareUpdateBean.getVersion())) {
                showToast(getString(R.string.string_firmware_is_last_version));
                return;
            }
            String firmwareVersion = firmwareUpdateBean.getVersion();
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                String[] s = firmwareVersion.split("-");
                firmwareVersion = s[2];
            }
            if (firmwareVersion.contains("V")) {
                firmwareVersion = firmwareVersion.replace("V", "");
            }
            if (firmwareVersion.contains("v")) {
                firmwareVersion = firmwareVersion.replace("v", "");
            }
            String[] vs2 = firmwareVersion.split("\\.");
            if (vs2.length >= 2) {
                if (vs2.length >= 3) {
                    newVC = Integer.parseInt(vs2[0]) * 1000000 + Integer.parseInt(vs2[1]) * 10000 + Integer.parseInt(vs2[2]);
                } else {
                    newVC = Integer.parseInt(vs2[0]) * 1000000 + Integer.parseInt(vs2[1]) * 10000;
                }
                // The force flag is not checked on this path; any newer server version opens an
                // upgrade screen chosen by firmwareUpgradeType. Types 2, 6, 7, 8, 9, 10 and 11 go
                // to FirmwareXkyUpgradeActivity, types 1, 3 and 5 go to FirmwareUpgradeActivity,
                // and any other value, including the default -1, shows a toast with that value.
                if (newVC > oldVC) {
                    if (firmwareUpgradeType == 2 || firmwareUpgradeType == 7 || firmwareUpgradeType == 8 || firmwareUpgradeType == 9 || firmwareUpgradeType == 6 || firmwareUpgradeType == 10 || firmwareUpgradeType == 11) {
                        FirmwareXkyUpgradeActivity.launch(context, false);
                    } else if (firmwareUpgradeType == 1 || firmwareUpgradeType == 3 || firmwareUpgradeType == 5) {
                        FirmwareUpgradeActivity.start(context, false);
                    } else {
                        showToast("mFirmwareUpgradeType is " + firmwareUpgradeType);
                    }
                } else {
                    showToast(getString(R.string.string_firmware_is_last_version));
                }
            } else {
                showToast(getString(R.string.string_firmware_is_last_version));
            }
        } catch (Exception e) {
            showToast(getString(R.string.string_firmware_is_last_version));
        }
    }

    private void onStatusItemClick(int position) {
        // The position indexes statusList directly, so it must match what the adapter last
        // received. The tile id picks the action, so dropping the call tile for device type 8 does
        // not shift behaviour. Ids 3 and 5 have no case, so clicking them does nothing.
        DeviceStatus deviceStatus = (DeviceStatus) this.statusList.get(position);
        int id = deviceStatus.getId();
        switch (id) {
            case 0: {
                if (WearBleManager.getInstance().getConnectState() != BluetoothGatt.STATE_CONNECTED) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Turning on goes through a permission request, with ANSWER_PHONE_CALLS only from
                // Android O on; the flag is set and stored only in
                // CallPermissionCallback.onSuccess. Turning off needs no permission and is stored
                // at once.
                if (!callNotifyEnabled) {
                    String[] perms;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        perms = new String[]{
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.ANSWER_PHONE_CALLS
                        };
                    } else {
                        perms = new String[]{
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CONTACTS
                        };
                    }
                    PermissionManager.getInstance().requestPermissions(this, new CallPermissionCallback(this), perms);
                } else {
                    callNotifyEnabled = false;
                    SPUtils.put(context, "tb_call_notify", Boolean.valueOf(callNotifyEnabled));
                }
                // Redraws at once. While a permission request is pending callNotifyEnabled is
                // still false, so the tile shows off until the callback turns it on.
                this.phoneCallStatus.setImgId(callNotifyEnabled ? R.mipmap.incoming_call_2 : R.mipmap.incoming_call_1);
                this.phoneCallStatus.setOpen(this.callNotifyEnabled);
                this.statusAdapter.setStatuses(this.statusList);
                break;
            }
            case 1: {
                if (WearBleManager.getInstance().getConnectState() != BluetoothGatt.STATE_CONNECTED) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!smsNotifyEnabled) {
                    PermissionManager.getInstance().requestPermissions(this, new SmsPermissionCallback(this), Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
                } else {
                    smsNotifyEnabled = false;
                    SPUtils.put(context, "tb_sms_notify", Boolean.valueOf(smsNotifyEnabled));
                }
                // Same pattern as the call tile: the on state appears only after
                // SmsPermissionCallback.onSuccess, while turning off takes effect here.
                this.smsStatus.setImgId(smsNotifyEnabled ? R.mipmap.text_message_2 : R.mipmap.text_message_1);
                this.smsStatus.setOpen(this.smsNotifyEnabled);
                this.statusAdapter.setStatuses(this.statusList);
                break;
            }
            case 2: {
                if (WearBleManager.getInstance().getConnectState() != BluetoothGatt.STATE_CONNECTED) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }

                // With notification access already granted, the app list opens, or on Android R
                // and above the visibility dialog appears if zero or one package is visible.
                // Without access, a prompt sends the user to listener settings, and
                // onActivityResult handles the return under code 104.
                if (LocaleUtils.isNotificationAccessGranted(context)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
                        if (installedPackages.isEmpty() || installedPackages.size() <= 1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(getString(R.string.app_permission_read_app_title));
                            builder.setMessage(getString(R.string.app_permission_read_app));
                            builder.setPositiveButton(R.string.app_to_set2, (dialog, which) -> {
                                openAppDetailsSettings(dialog, which);
                            });
                            builder.setNegativeButton(R.string.cancel, null);
                            builder.setCancelable(false);

                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            NotificationListActivity.start(context);
                        }
                    } else {
                        NotificationListActivity.start(context);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.notificationListener_prompt_title);
                    builder.setMessage(getString(R.string.notificationListener_prompt_hint, getString(R.string.app_name)));
                    builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                        openNotificationListenerSettings(dialog, which);
                    });
                    // setCancelable(false) blocks back and outside taps, and there is no negative
                    // button, so the positive button is the only way to close this prompt.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                break;
            }
        }
    }

    /**
     * Opens this app's system details page; it is used by the visibility dialog raised from the
     * notification tile.
     */
    private void openAppDetailsSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openNotificationListenerSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Started for a result so that onActivityResult can open the app list and start the
        // listener service once the user comes back.
        startActivityForResult(NOTIFICATION_LISTENER_SETTINGS_INTENT, 104);
    }

    private void loadFirmwareInfo() {
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            // Only a positive newFwUpdate replaces the -1 default; null or zero leaves no upgrade
            // route.
            Integer newFwUpdate = deviceAdapterData.getNewFwUpdate();
            if (newFwUpdate != null && newFwUpdate > 0) {
                firmwareUpgradeType = newFwUpdate;
            }

            // The stored server JSON is parsed and checked only when present. Parse or version
            // errors are printed and leave the row's visibility as it was, and with no stored JSON
            // the row also keeps its layout visibility.
            String firmwareBean = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
            if (!TextUtils.isEmpty(firmwareBean)) {
                try {
                    updateFirmwareMessageVisibility(new Gson().fromJson(firmwareBean, FirmwareUpdateBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (firmwareMessageLayout != null) {
                firmwareMessageLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initStatusList() {
        // Four tiles per row. Clearing the list first means a repeat call rebuilds the tiles
        // without duplicates, and existing tile objects are reused so other references to them
        // stay valid.
        statusRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        statusList.clear();
        if (this.phoneCallStatus == null) {
            this.phoneCallStatus = new DeviceStatus();
        }
        // These ids are what onStatusItemClick switches on: 0 for call, 1 for SMS and 2 for app
        // notifications; the call audio tile uses 3 and the earphone tile 5.
        this.phoneCallStatus.setId(0);
        this.phoneCallStatus.setNameId(R.string.app_in_call);
        this.callNotifyEnabled = (boolean) SPUtils.get(context, "tb_call_notify", false);
        if (this.callNotifyEnabled) {
            // A stored switch only counts while all required permissions are still granted
            boolean hasReadPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            boolean hasReadContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            boolean hasReadCallLogPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
            // ANSWER_PHONE_CALLS only exists from Android O, so below it this check counts as
            // passed, matching the shorter permission set requested in onStatusItemClick. Only the
            // in-memory flag is cleared; tb_call_notify keeps its stored value.
            boolean hasAnswerCallPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;

            if (!hasReadPhonePermission || !hasReadContactsPermission || !hasReadCallLogPermission || !hasAnswerCallPermission) {
                this.callNotifyEnabled = false;
            }
        }
        this.phoneCallStatus.setImgId(this.callNotifyEnabled ? R.mipmap.incoming_call_2 : R.mipmap.incoming_call_1);
        this.phoneCallStatus.setOpen(this.callNotifyEnabled);
        if (this.smsStatus == null) {
            this.smsStatus = new DeviceStatus();
        }
        this.smsStatus.setId(1);
        this.smsNotifyEnabled = (boolean) SPUtils.get(context, "tb_sms_notify", false);
        // The SMS flag follows the same rule: a stored true counts only while RECEIVE_SMS,
        // READ_SMS and READ_CONTACTS are all still granted.
        if (this.smsNotifyEnabled) {
            boolean hasReceiveSmsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
            boolean hasReadSmsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
            boolean hasReadContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            if (!hasReceiveSmsPermission || !hasReadSmsPermission || !hasReadContactsPermission) {
                this.smsNotifyEnabled = false;
            }
        }
        this.smsStatus.setNameId(R.string.app_sms);
        this.smsStatus.setImgId(this.smsNotifyEnabled ? R.mipmap.text_message_2 : R.mipmap.text_message_1);
        this.smsStatus.setOpen(this.smsNotifyEnabled);
        if (this.notificationStatus == null) {
            this.notificationStatus = new DeviceStatus();
        }
        this.notificationStatus.setId(2);
        this.notificationStatus.setNameId(R.string.app_notify);
        if (LocaleUtils.isNotificationAccessGranted(context)) {
            notificationStatus.setImgId(R.mipmap.application_notice_2);
            notificationStatus.setOpen(true);
        } else {
            notificationStatus.setImgId(R.mipmap.application_notice_1);
            notificationStatus.setOpen(false);
        }
        // callBtStatus gets its id, icon and name only when first created, so a later call keeps
        // the open state and icon the last call status event set. earphoneStatus, by contrast, is
        // reset to its off icon on every call.
        if (this.callBtStatus == null) {
            this.callBtStatus = new DeviceStatus();
            this.callBtStatus.setId(3);
            this.callBtStatus.setImgId(R.mipmap.phone_call_audio_1);
            this.callBtStatus.setNameId(R.string.app_call_bt);
        }

        if (this.earphoneStatus == null) {
            this.earphoneStatus = new DeviceStatus();
        }
        this.earphoneStatus.setId(5);
        this.earphoneStatus.setImgId(R.mipmap.wrist_watch_earphone_1);
        this.earphoneStatus.setNameId(R.string.app_ear_phone);

        // Device type 8 has no incoming call switch
        if (WearBleManager.getInstance().getDeviceType() == 8) {
            this.statusList.add(smsStatus);
            this.statusList.add(notificationStatus);
        } else {
            this.statusList.add(phoneCallStatus);
            this.statusList.add(smsStatus);
            this.statusList.add(notificationStatus);
        }
        // Extra tiles are added only for device type 10 with audio BLE support. Call audio needs
        // BT audio plus isConnecting() or the stored audio_ble_connect2 flag, while the earphone
        // tile needs only TWS support.
        if (UserOperationManager.get().isSupportAudioBleConnect() && WearBleManager.getInstance().getDeviceType() == 10) {
            boolean isAudioBleConnect = (boolean) SPUtils.get(MyApp.getInstance(), "audio_ble_connect2", false);

            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null && deviceAdapterData.isBtAudio() && (BluetoothConnectManager.getInstance().isConnecting() || isAudioBleConnect)) {
                this.statusList.add(this.callBtStatus);
            }
            if (deviceAdapterData != null && deviceAdapterData.isTwsConnect()) {
                this.statusList.add(this.earphoneStatus);
            }
        }
        statusAdapter.setShowStateIcon(true);
        this.statusAdapter.setStatuses(this.statusList);
        statusRecyclerView.setAdapter(statusAdapter);
    }
}
