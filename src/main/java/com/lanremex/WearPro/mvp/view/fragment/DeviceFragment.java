/*
 * Drives the device tab. It shows whether a watch is bound and connected, which feature rows the
 * bound model supports, and the stored toggle states. It also turns taps into device commands,
 * permission requests and screen launches. State lives in SpUtils preferences, in the
 * DeviceManager and DataSyncManager singletons, and in a few fields. onPostInit first reads this
 * state, then callbacks such as connect results, adapter or user info, firmware info and bus
 * messages re-run refreshSyncState, refreshSwitches or refreshFeatureVisibility. Binding from a QR
 * code runs scanQrCode, onActivityResult, the presenter's parseQrCode, onQrCodeResp, startScan and
 * onDeviceConnected, with a 30-second timeout posted on one Handler that onDestroyView clears.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import b.b.a.g.a_2;
import b.b.a.k.b_2;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.WearProApp;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.bean.ext.QRCodeSetting;
import com.lanremex.WearPro.bean.qr.QRCodeResp;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.device.event.DeviceConnectEvent;
import com.lanremex.WearPro.device.callback.DeviceStateCallback;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.BluetoothHelper;
import com.lanremex.WearPro.manager.CommandSender;
import com.lanremex.WearPro.manager.DataSyncManager;
import com.lanremex.WearPro.manager.MessageEvent;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.manager.SettingsController;
import com.lanremex.WearPro.presenter.contract.DevicePresenter;
import com.lanremex.WearPro.presenter.contract.DeviceView;
import com.lanremex.WearPro.presenter.impl.DevicePresenterImpl;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.ImageLoader;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.NetworkUtil;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.http.bean.FirmwareUpdateBean;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.lanremex.WearPro.mvp.view.activity.AmazonBindMailActivity;
import com.lanremex.WearPro.mvp.view.activity.AppStoreActivity;
import com.lanremex.WearPro.mvp.view.activity.CameraActivity;
import com.lanremex.WearPro.mvp.view.activity.ContactSyncActivity;
import com.lanremex.WearPro.mvp.view.activity.DeviceMoreActivity;
import com.lanremex.WearPro.mvp.view.activity.DialUpgradeActivity;
import com.lanremex.WearPro.mvp.view.activity.DialXkyUpgradeActivity;
import com.lanremex.WearPro.mvp.view.activity.FirmwareUpgradeActivity;
import com.lanremex.WearPro.mvp.view.activity.FirmwareXkyUpgradeActivity;
import com.lanremex.WearPro.mvp.view.activity.MenstrualAssistantActivity;
import com.lanremex.WearPro.mvp.view.activity.MtkEcgActivity;
import com.lanremex.WearPro.mvp.view.activity.NFCSelectActivity;
import com.lanremex.WearPro.mvp.view.activity.NotificationListActivity;
import com.lanremex.WearPro.mvp.view.activity.ReminderSettingActivity;
import com.lanremex.WearPro.mvp.view.activity.ScanDeviceActivity;
import com.lanremex.WearPro.mvp.view.activity.SelectQRCodeActivity;
import com.lanremex.WearPro.widgets.MyCaptureActivity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.htsmart.wristband2.bean.d_2;
import com.mediatek.wearable.WearableManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter comes from createPresenter. This fragment is also passed to scanAndConnect as its
 * callback target, where the DeviceStateCallback method onDeviceConnected lets it pick out the
 * device whose address came from a QR code.
 */
public class DeviceFragment extends BaseBluetoothDataFragment<DevicePresenter>
        implements DeviceView , DeviceStateCallback {

    public static final String TAG = DeviceFragment.class.getSimpleName();

    private ImageView connectStateIcon;
    /**
     * Mirrors the stored bind_device flag. It is set in onPostInit and onConnectSuccess and
     * cleared in onBindResponse. refreshSyncState reads it to choose between the not-connected
     * text and a real connection state.
     */
    private boolean isBound;
    private NestedScrollView bindLayout;
    private TextView deviceNameText, connectStateText, firmwareVersionText, synDataButton, cameraTitle, heartDetectionTitle, timeSystemText;
    private ImageView raiseHandSwitch, callReminderSwitch, smsReminderSwitch, cameraSwitch, firmwareNewIcon;
    /**
     * Cached copies of the RAISE_BRIGHT, tb_call_notify and tb_sms_notify preferences. onClick
     * toggles these fields instead of re-reading storage, so refreshSwitches and
     * onRaiseHandChanged must reload them whenever the stored value changes elsewhere.
     */
    private boolean raiseBrightEnabled;
    private boolean callNotifyEnabled;
    private boolean smsNotifyEnabled;
    private ImageView logoImage;
    /**
     * Row containers whose visibility is set by refreshFeatureVisibility and onBindResponse; most
     * of them also receive taps in onClick.
     */
    private ConstraintLayout bluetoothCallLayout, noBindLayout, raiseHandLayout, heartDetectionLayout, notificationLayout, callReminderLayout, smsReminderLayout,
            firmwareVersionLayout, unbindLayout, findDeviceLayout, appStoreLayout, moreLayout, qrCodeLayout,
            cameraLayout, menstrualLayout, ecgLayout, cameraSwitchLayout, timeSystemLayout,dialPushLayout,nfcLayout;
    private ConstraintLayout syncContactLayout;
    private TextView scanQrText;

    /**
     * Built on the first email-binding prompt and reused, so every later prompt shows the same
     * dialog instance.
     */
    private AlertDialog amazonBindDialog;

    /**
     * Target MAC taken from a parsed QR code in onQrCodeResp. onDeviceConnected compares each
     * reported device address against it, and startScan refuses the direct-connect path while it
     * is empty.
     */
    private String macAddress;
    /**
     * Selects what startScan does once location permission is granted: true opens the scan screen,
     * false scans and connects to macAddress directly. The no-bind button sets it to true and
     * onQrCodeResp sets it to false.
     */
    private boolean isScanForDevice = true;
    private AlertDialog newFirmwareDialog;
    /**
     * Created on the first call to showTimeSystemPicker and reused afterwards, so its labels and
     * initial choice come from the time_system value at that first call.
     */
    private b_2 timeSystemPicker;

    /**
     * Delay in milliseconds before scanTimeoutTask fires after a direct-connect scan starts; 30000
     * ms is 30 seconds.
     */
    private int scanTimeoutMs = 30000;
    /**
     * True while a direct-connect scan runs. It blocks a new QR capture from the scan button and
     * tells onDestroyView to stop the scan. It is cleared by connect success, connect failure, the
     * timeout and onDestroyView.
     */
    private boolean isScanning = false;
    /**
     * Carries the scan timeout, the find-device reset and the delayed sync refresh. Because all
     * three share this Handler, removeCallbacksAndMessages(null) in onDestroyView cancels them
     * together.
     */
    private Handler handler = new Handler();

    /**
     * Opens the system screen for notification listener access. It is launched with request code
     * 104 so onActivityResult can check access again on return.
     */
    private static final Intent notificationListenerIntent = new Intent(
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

    /**
     * Firmware upgrade flavour from the adapter data, stored only when it is between 1 and 7; -1
     * until then. Types 2 and 7 route to FirmwareXkyUpgradeActivity and types 1, 3 and 5 to
     * FirmwareUpgradeActivity. Any other value starts no screen.
     */
    private int firmwareVersionType = -1;
    /**
     * Dial flavour from the adapter data, stored under the same 1-to-7 rule. The dial push tap
     * maps 1 to DialUpgradeActivity and 2, 3, 4, 5 or 7 to DialXkyUpgradeActivity; 6 and -1 open
     * nothing.
     */
    private int dialVersion=-1;
    /**
     * Fires when no matching device was reported within scanTimeoutMs. The scan is stopped
     * directly, but hiding the loading view, clearing isScanning and the toast run on the
     * activity's UI thread. They are skipped entirely once the fragment has no activity.
     */
    private Runnable scanTimeoutTask = () -> {
        DeviceManager.getInstance().stopScan();
        if(getActivity() != null){
            getActivity().runOnUiThread(() -> {
                hideLoading();
                isScanning = false;
                showToast(getString(R.string.string_device_not_found));
            });
        }
    };
    /**
     * Ends the find-device cooldown so another request is allowed. It is posted 10 s after a
     * request and moved to 1 s when the watch answers. The animator is stopped only if one has
     * been assigned.
     */
    private Runnable findDeviceResetTask = new Runnable() {
        @Override
        public void run() {
            findDeviceCoolingDown = false;
            if(findDeviceAnimator != null) {
                findDeviceAnimator.cancel();
                findDeviceAnimator.end();
            }
        }
    };

    /**
     * Rebuilds the device name, connection label, icon and sync button from live state. Connect
     * state 2 is shown as connected and is the only state that can enable the sync button. State 1
     * is shown as connecting and any other value as disconnected. An unbound device always shows
     * the not-connected text with the button disabled.
     */
    private void refreshSyncState() {
        deviceNameText.setText((String) SpUtils.get(context, "deviceName", ""));
        if (isBound) {
            if (DeviceManager.getInstance().getConnectState() == 2) {
                connectStateText.setText(getString(R.string.string_connected));
                connectStateIcon.setImageResource(R.mipmap.icon_watch_connect);
                // While a sync runs, the step from DataSyncManager maps to fixed text. Step 0
                // shows the starting label, and steps 1 to 4 show 20%, 40%, 60% and 80%. Any other
                // step shows 100%; for example, step 3 formats is_syn_ing_data with "60%".
                if (DataSyncManager.getInstance().isSyncing()) {
                    synDataButton.setEnabled(false);
                    synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                    if (DataSyncManager.getInstance().getSyncStep() == 0) {
                        synDataButton.setText(getString(R.string.is_syn_data));
                    } else if (DataSyncManager.getInstance().getSyncStep() == 1) {
                        String percent = "20%";
                        synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                    } else if (DataSyncManager.getInstance().getSyncStep() == 2) {
                        String percent = "40%";
                        synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                    } else if (DataSyncManager.getInstance().getSyncStep() == 3) {
                        String percent = "60%";
                        synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                    } else if (DataSyncManager.getInstance().getSyncStep() == 4) {
                        String percent = "80%";
                        synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                    } else {
                        String percent = "100%";
                        synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                    }
                } else {
                    // Connected and idle is the only combination that enables the button and gives
                    // it the active color.
                    synDataButton.setEnabled(true);
                    synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_50588A));
                    synDataButton.setText(getString(R.string.syn_data));
                }
            } else if (DeviceManager.getInstance().getConnectState() == 1) {
                connectStateText.setText(getString(R.string.string_connecting));
                connectStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                synDataButton.setText(getString(R.string.syn_data));
            } else {
                connectStateText.setText(getString(R.string.string_disconnected));
                connectStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                synDataButton.setText(getString(R.string.syn_data));
            }
        } else {
            connectStateText.setText(getString(R.string.string_not_connect));
            connectStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
            synDataButton.setEnabled(false);
            synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
            synDataButton.setText(getString(R.string.syn_data));
        }
    }

    /**
     * Shows or hides each feature row from the device's capability data. The copy cached in
     * AppDataManager is used first, and the presenter is asked only when that copy is null. With
     * no data from either, a fixed per-type fallback decides. It runs from onPostInit and again on
     * adapter or user info changes.
     */
    private void refreshFeatureVisibility() {
        DeviceAdapterData deviceAdapterData = AppDataManager.getInstance().getDeviceAdapterData();
        if(deviceAdapterData == null) {
            deviceAdapterData = presenter.getDeviceAdapterData();
        }
        if(deviceAdapterData != null) {
            raiseHandLayout.setVisibility(deviceAdapterData.getWristScreen() ? View.VISIBLE : View.GONE);
            heartDetectionLayout.setVisibility(deviceAdapterData.getHeartCheck() ? View.VISIBLE : View.GONE);
            // The more row appears when at least one of the sedentary, alarm, do-not-disturb or
            // drinking-water reminders is supported.
            moreLayout.setVisibility(deviceAdapterData.getSedentaryReminder() ||
                    deviceAdapterData.getAlarm() ||
                    deviceAdapterData.getNotDisturbMode() ||
                    deviceAdapterData.getDrinkingWaterReminder() ? View.VISIBLE : View.GONE);
            // Only values 1 through 7 show the firmware row and record firmwareVersionType. Null
            // hides the row. Zero, negatives and 8 or above leave both the row's visibility and
            // the stored type as they were.
            Integer integer;
            integer= deviceAdapterData.getNewFwUpdate();;
            if(integer==null){
                firmwareVersionLayout.setVisibility(View.GONE);
            }else if(integer > 0&& integer<8) {

                firmwareVersionType=integer;
                firmwareVersionLayout.setVisibility(View.VISIBLE);
            }
            // Same 1-to-7 rule for the dial push row and dialVersion.
            integer= deviceAdapterData.getNewDialCenter();;
            if(integer==null){
                dialPushLayout.setVisibility(View.GONE);
            }else if(integer > 0&& integer<8) {

                dialVersion=integer;
                dialPushLayout.setVisibility(View.VISIBLE);
            }
            findDeviceLayout.setVisibility(deviceAdapterData.getFindBracelet() ? View.VISIBLE : View.GONE);

            // Types 2 and 6 use the camera switch row in place of the camera row. Every other type
            // shows the camera row from the photo capability and hides the switch row.
            if (DeviceManager.getInstance().getDeviceType() == 2||DeviceManager.getInstance().getDeviceType() == 6) {
                cameraSwitchLayout.setVisibility(deviceAdapterData.getCameraSwitch() ? View.VISIBLE : View.GONE);
                cameraLayout.setVisibility(View.GONE);
            }else{
                cameraLayout.setVisibility(deviceAdapterData.getPhoto() ? View.VISIBLE : View.GONE);
                cameraSwitchLayout.setVisibility(View.GONE);
            }
            // Types 3 and 9 show the menstrual row only when server user info exists with gender
            // code 0 and the device supports the feature. They show contact sync when maxContact
            // is above zero. Type 4 considers contact sync only when every call in the chain from
            // b.d.a.b_2.d() returns non-null and the last check is true. Other types leave both
            // rows untouched.
            boolean isMan = false;
            if (DeviceManager.getInstance().getDeviceType() == 3) {
                ServerUserInfo serverUserInfo = AppDataManager.getInstance().getServerUserInfo();
                if (serverUserInfo != null && serverUserInfo.getGender() == 0) {
                    isMan = true;
                }
                if (isMan) {
                    menstrualLayout.setVisibility(deviceAdapterData.getMenstrualAssistant() ? View.VISIBLE : View.GONE);
                } else {
                    menstrualLayout.setVisibility(View.GONE);
                }
                syncContactLayout.setVisibility(deviceAdapterData.getMaxContact() != null
                        && deviceAdapterData.getMaxContact() > 0 ? View.VISIBLE : View.GONE);
            }  else if(DeviceManager.getInstance().getDeviceType() == 4&& b.d.a.b_2.d().h()!=null&& b.d.a.b_2.d().h().h()!=null&& b.d.a.b_2.d().h().h().g()) {
                syncContactLayout.setVisibility(deviceAdapterData.getMaxContact() != null
                        && deviceAdapterData.getMaxContact() > 0 ? View.VISIBLE : View.GONE);
            }else if (DeviceManager.getInstance().getDeviceType() == 9) {
                ServerUserInfo serverUserInfo = AppDataManager.getInstance().getServerUserInfo();
                if (serverUserInfo != null && serverUserInfo.getGender() == 0) {
                    isMan = true;
                }
                if (isMan) {
                    menstrualLayout.setVisibility(deviceAdapterData.getMenstrualAssistant() ? View.VISIBLE : View.GONE);
                } else {
                    menstrualLayout.setVisibility(View.GONE);
                }
                syncContactLayout.setVisibility(deviceAdapterData.getMaxContact() != null
                        && deviceAdapterData.getMaxContact() > 0 ? View.VISIBLE : View.GONE);
            }

            // The QR row depends only on whether a QR setting is cached, not on the capability
            // data.
            QRCodeSetting qrCodeSetting = AppDataManager.getInstance().getQrCodeSetting();
            qrCodeLayout.setVisibility(qrCodeSetting == null? View.GONE : View.VISIBLE);
            // One capability flag drives the notification, call reminder and SMS reminder rows
            // together.
            int notificationVisiable = deviceAdapterData.getMessagerNotification() ? View.VISIBLE : View.GONE;
            notificationLayout.setVisibility(notificationVisiable);
            callReminderLayout.setVisibility(notificationVisiable);
            smsReminderLayout.setVisibility(notificationVisiable);
            bluetoothCallLayout.setVisibility(deviceAdapterData.getBluetoothCall() ? View.VISIBLE : View.GONE);
            nfcLayout.setVisibility(deviceAdapterData.getNfc() ? View.VISIBLE : View.GONE);
            ecgLayout.setVisibility(deviceAdapterData.getEcg() ? View.VISIBLE : View.GONE);
            appStoreLayout.setVisibility(AppDataManager.getInstance().getAppStoreInfo() == null? View.GONE : View.VISIBLE);
            // A null or empty icon URL keeps whatever image the logo view already shows.
            String deviceIcon = deviceAdapterData.getIcon();
            if(!TextUtils.isEmpty(deviceIcon)) {
                ImageLoader.with(context).load(deviceIcon, logoImage);
            }
        } else {
            if(DeviceManager.getInstance().getDeviceType() == 2){
                moreLayout.setVisibility(View.GONE);
                raiseHandLayout.setVisibility(View.GONE);
                heartDetectionLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                firmwareVersionLayout.setVisibility(View.GONE);
                cameraSwitchLayout.setVisibility(View.VISIBLE);
                cameraLayout.setVisibility(View.GONE);
            }else if(DeviceManager.getInstance().getDeviceType() == 6){
                moreLayout.setVisibility(View.GONE);
                raiseHandLayout.setVisibility(View.GONE);
                heartDetectionLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                firmwareVersionLayout.setVisibility(View.GONE);
                cameraSwitchLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.GONE);
            }else{
                raiseHandLayout.setVisibility(View.VISIBLE);
                heartDetectionLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                firmwareVersionLayout.setVisibility(View.VISIBLE);
                cameraSwitchLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.VISIBLE);
            }
            ecgLayout.setVisibility(View.GONE);
            findDeviceLayout.setVisibility(View.VISIBLE);
            if (DeviceManager.getInstance().getDeviceType() != 2 && DeviceManager.getInstance().getDeviceType() != 6) {
                cameraLayout.setVisibility(View.VISIBLE);
            }
            firmwareVersionLayout.setVisibility(View.GONE);
            dialPushLayout.setVisibility(View.GONE);
            menstrualLayout.setVisibility(View.GONE);
            if(DeviceManager.getInstance().getDeviceType() == 4&& b.d.a.b_2.d().h()!=null&& b.d.a.b_2.d().h().h()!=null&& b.d.a.b_2.d().h().h().g()){
                syncContactLayout.setVisibility(View.VISIBLE);
            }else{
                syncContactLayout.setVisibility(View.GONE);
            }
            notificationLayout.setVisibility(View.GONE);
            callReminderLayout.setVisibility(View.GONE);
            smsReminderLayout.setVisibility(View.GONE);
            bluetoothCallLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
            nfcLayout.setVisibility(View.GONE);
            appStoreLayout.setVisibility(View.GONE);
        }

        // Type 4 gets different titles for the camera and heart rows, matching the different
        // targets those rows open in onClick.
        if(DeviceManager.getInstance().getDeviceType() == 4) {
            cameraTitle.setText(getString(R.string.shake_camera));
            heartDetectionTitle.setText(getString(R.string.health_detection));
        } else {
            cameraTitle.setText(getString(R.string.camera));
            heartDetectionTitle.setText(getString(R.string.heart_detection));
        }
        // The time-system row is hidden on every path here, after all other rows are settled.
        timeSystemLayout.setVisibility(View.GONE);
    }

    /**
     * Loads the firmware version text and the three toggles from storage. A stored call or SMS
     * reminder that is on is switched off and written back if any permission it needs is no longer
     * granted. The icon therefore shows on only when all of that reminder's permissions are held.
     */
    private void refreshSwitches() {
        firmwareVersionText.setText((String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", ""));
        raiseBrightEnabled = (boolean) SpUtils.get(context, "RAISE_BRIGHT", false);
        raiseHandSwitch.setImageResource(raiseBrightEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

        // All flags start as granted, so a reminder that is already off skips the checks and keeps
        // its value.
        boolean phonePermission = true;
        boolean contactsPermission = true;
        boolean callLogPermission = true;
        boolean answerCallPermission = true;
        boolean smsPermission = true;
        callNotifyEnabled = (boolean) SpUtils.get(context, "tb_call_notify", false);
        if (callNotifyEnabled) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                phonePermission = false;
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // 没有获取通讯录权限
                contactsPermission = false;
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                callLogPermission = false;
            }
            // ANSWER_PHONE_CALLS only exists from API 26 (Android O), so older systems count it as
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    answerCallPermission = false;
                }
            } else {
                answerCallPermission = true;
            }
            if (!phonePermission || !contactsPermission || !callLogPermission || !answerCallPermission) {
                callNotifyEnabled = false;
                SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
            }
        }
        callReminderSwitch.setImageResource(callNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

        smsNotifyEnabled = (boolean) SpUtils.get(context, "tb_sms_notify", false);
        if (smsNotifyEnabled) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                smsPermission = false;
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // 没有获取通讯录权限
                contactsPermission = false;
            }
            if (!smsPermission || !contactsPermission) {
                smsNotifyEnabled = false;
                SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
            }
        }
        smsReminderSwitch.setImageResource(smsNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        // The camera flag is a local preference with no permission check.
        boolean isCameraOpen = (boolean) SpUtils.get(context, "tb_camera_notify", false);
        cameraSwitch.setImageResource(isCameraOpen ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device;
    }

    /**
     * Lazy loading is on, but lazyLoad and onFragmentVisible do nothing. This class does its setup
     * in initData and onPostInit.
     */
    @Override
    public boolean isLazyload() {
        return true;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onFragmentVisible() {
    }

    /**
     * Gives the status bar a light background with dark icons and lets the layout fit the system
     * windows.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_F8FAFF);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    protected void initView() {
    }

    /**
     * Looks up every view and routes taps to this fragment's onClick. The refresh methods and
     * callbacks dereference these fields without null checks, so this must run before any of them.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        noBindLayout = rootView.findViewById(R.id.device_no_bind_layout);
        bindLayout = rootView.findViewById(R.id.device_bind_layout);
        deviceNameText = rootView.findViewById(R.id.device_bind_name);
        connectStateText = rootView.findViewById(R.id.device_connect_state_tv);
        connectStateIcon = rootView.findViewById(R.id.device_connect_state_iv);
        firmwareVersionText = rootView.findViewById(R.id.device_firmware_version);
        raiseHandSwitch = rootView.findViewById(R.id.device_raise_hand_switchButton);
        callReminderSwitch = rootView.findViewById(R.id.device_call_reminder_switchButton);
        smsReminderSwitch = rootView.findViewById(R.id.device_sms_reminder_switchButton);
        cameraSwitch = rootView.findViewById(R.id.device_camera_switch_switchButton);
        synDataButton = rootView.findViewById(R.id.device_syn_data);
        firmwareNewIcon = rootView.findViewById(R.id.device_firmware_version_new);
        qrCodeLayout = rootView.findViewById(R.id.device_qrcode_layout);
        cameraTitle = rootView.findViewById(R.id.device_camera_title);
        heartDetectionTitle = rootView.findViewById(R.id.device_heart_detection_title);
        timeSystemLayout = rootView.findViewById(R.id.device_time_system_layout);
        timeSystemText = rootView.findViewById(R.id.device_time_system);

        raiseHandLayout = rootView.findViewById(R.id.device_raise_hand_layout);
        heartDetectionLayout = rootView.findViewById(R.id.device_heart_detection_layout);
        ecgLayout = rootView.findViewById(R.id.device_ecg_detection_layout);
        dialPushLayout = rootView.findViewById(R.id.device_dial_push_layout);
        moreLayout = rootView.findViewById(R.id.device_more_layout);
        firmwareVersionLayout = rootView.findViewById(R.id.device_firmware_version_layout);
        notificationLayout = rootView.findViewById(R.id.device_notification_layout);
        callReminderLayout = rootView.findViewById(R.id.device_call_reminder_layout);
        smsReminderLayout = rootView.findViewById(R.id.device_sms_reminder_layout);
        bluetoothCallLayout = rootView.findViewById(R.id.device_bluetooth_call_layout);
        unbindLayout = rootView.findViewById(R.id.device_unbind_device_layout);
        findDeviceLayout = rootView.findViewById(R.id.device_find_device_layout);
        appStoreLayout = rootView.findViewById(R.id.device_app_store_layout);
        cameraLayout = rootView.findViewById(R.id.device_camera_layout);
        cameraSwitchLayout = rootView.findViewById(R.id.device_camera_switch_layout);
        menstrualLayout = rootView.findViewById(R.id.device_menstrual_assistant_layout);
        syncContactLayout = rootView.findViewById(R.id.device_sync_contact_layout);
        logoImage =rootView.findViewById(R.id.device_logo_iv);
        scanQrText = rootView.findViewById(R.id.device_scan_qr_tv);
        nfcLayout = rootView.findViewById(R.id.device_nfc_layout);


        // Rows are registered for clicks even while hidden; the visibility set by
        // refreshFeatureVisibility decides whether a user can reach them.
        rootView.findViewById(R.id.device_no_bind_tv).setOnClickListener(this);
        rootView.findViewById(R.id.device_syn_data_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_find_device_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_app_store_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_raise_hand_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_camera_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_heart_detection_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_ecg_detection_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_dial_push_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_more_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_firmware_version_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_unbind_device_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_notification_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_menstrual_assistant_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_sync_contact_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_time_system_layout).setOnClickListener(this);


        qrCodeLayout.setOnClickListener(this);

        raiseHandSwitch.setOnClickListener(this);
        callReminderSwitch.setOnClickListener(this);
        smsReminderSwitch.setOnClickListener(this);
        cameraSwitch.setOnClickListener(this);

        bluetoothCallLayout.setOnClickListener(this);
        scanQrText.setOnClickListener(this);

        nfcLayout.setOnClickListener(this);
    }

    /**
     * Dispatches taps by view id, after the base onClick has run. Most device actions first
     * require connect state 2 and no running sync. Otherwise they show a toast and return.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.device_heart_detection_layout:{
                // Type 4 opens reminder settings in mode 6, every other type in mode 2.
                if (DeviceManager.getInstance().getDeviceType() == 4) {
                    ReminderSettingActivity.start(context, 6);
                } else {
                    ReminderSettingActivity.start(context, 2);
                }
                break;
            }
            // ECG, dial push and firmware share the same two guards: connect state 2 and no sync
            // in progress.
            case R.id.device_ecg_detection_layout:{
                if(DeviceManager.getInstance().getConnectState() != 2) {
                    Toast.makeText(context,
                            getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(DataSyncManager.getInstance().isSyncing()) {
                    Toast.makeText(context,
                            getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                MtkEcgActivity.start(context);
                break;
            }
            case R.id.device_dial_push_layout:{
                if(DeviceManager.getInstance().getConnectState() != 2){
                    Toast.makeText(context,
                            getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(DataSyncManager.getInstance().isSyncing()) {
                    Toast.makeText(context,
                            getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Relies on dialVersion having been set by refreshFeatureVisibility; values with
                // no case open nothing and show no toast.
                switch (dialVersion){
                    case 1:
                        DialUpgradeActivity.start(context);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                        DialXkyUpgradeActivity.start(context);
                        break;
                    default:
                        break;
                }
                break;
            }
            case R.id.device_more_layout:
                DeviceMoreActivity.start(context);
                break;
            case R.id.device_firmware_version_layout:
                if(DeviceManager.getInstance().getConnectState() != 2){
                    Toast.makeText(context,
                            getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(DataSyncManager.getInstance().isSyncing()) {
                    Toast.makeText(context,
                            getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.d(DeviceFragment.class.getName(),"handleFirmwareGoto:false");
                handleFirmwareGoto();
                break;
            case R.id.device_unbind_device_layout:
                // With a stored binding the tap asks for confirmation to unbind; without one it
                // opens the scan screen instead.
                boolean deviceBound = (boolean) SpUtils.get(context, "bind_device", false);
                if (deviceBound) {
                    showUnbindDialog();
                } else {
                   ScanDeviceActivity.start2(getHostActivity());
                }
                break;
            case  R.id.device_no_bind_tv:{
                isScanForDevice = true;
                startScan();
                break;
            }
            // Starting a sync posts two bus messages: receive_step_data_start, which
            // onMessageEvent handles by graying the button, and a type-specific start message.
            // Types 1, 3 and 7 share the BLE message. A type not listed posts nothing.
            case R.id.device_syn_data_layout: {
                if(DeviceManager.getInstance().getConnectState() != 2){
                    showToast(getString(R.string.please_connect_device_first));
                    return;
                }
                if (DeviceManager.getInstance().getDeviceType() == 1 ||
                        DeviceManager.getInstance().getDeviceType() == 3 || DeviceManager.getInstance().getDeviceType() == 7) {
                    EventBus.c().b(new MessageEvent("receive_step_data_start"));
                    EventBus.c().b(new MessageEvent("auto_syn_ble_data"));
                } else if (DeviceManager.getInstance().getDeviceType() == 2) {
                    EventBus.c().b(new MessageEvent("receive_step_data_start"));
                    EventBus.c().b(new MessageEvent("auto_syn_mtk_data"));
                } else if (DeviceManager.getInstance().getDeviceType() == 6) {
                    EventBus.c().b(new MessageEvent("receive_step_data_start"));
                    EventBus.c().b(new MessageEvent("auto_syn_tjd_data"));
                } else if (DeviceManager.getInstance().getDeviceType() == 4) {
                    EventBus.c().b(new MessageEvent("receive_step_data_start"));
                    EventBus.c().b(new MessageEvent("auto_syn_he_tang_data"));
                } else if (DeviceManager.getInstance().getDeviceType() == 9) {
                    EventBus.c().b(new MessageEvent("receive_step_data_start"));
                    EventBus.c().b(new MessageEvent("auto_syn_frk_data"));
                }
                break;
            }
            case R.id.device_raise_hand_switchButton: {
                if(DeviceManager.getInstance().getConnectState() != 2){
                    Toast.makeText(context,
                            getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(DataSyncManager.getInstance().isSyncing()) {
                    Toast.makeText(context,
                            getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cached flag, stored value and icon change before the device is told, so they
                // show the new value whichever device path follows. Type 4 sends through
                // b.d.a.b_2.d() and returns, type 9 uses the ATK controller, and every other type
                // uses the BLE controller.
                raiseBrightEnabled = !raiseBrightEnabled;
                SpUtils.put(context, "RAISE_BRIGHT", raiseBrightEnabled);
                raiseHandSwitch.setImageResource(raiseBrightEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                if (DeviceManager.getInstance().getDeviceType() == 4) {
                    b.d.a.c_2 wristbandManager = b.d.a.b_2.d();
                    d_2 wristbandConfig = wristbandManager.h();
                    if(wristbandConfig == null) {
                        return;
                    }
                    com.htsmart.wristband2.bean.h.l screenSetting = wristbandConfig.g();
                    screenSetting.a(raiseBrightEnabled);
                    screenSetting.c(0);
                    // whole day: 00:00 to 23:59
                    screenSetting.b(23 * 60 +59);
                    // The subscription only starts the request; completion and errors are not
                    // acted on.
                    wristbandManager.a(screenSetting).subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                    return;
                } else if (DeviceManager.getInstance().getDeviceType() == 9) {
                    DeviceManager.getInstance().getAtkController().setRaiseBright(raiseBrightEnabled);
                } else {
                    DeviceManager.getInstance().getBleController().setRaiseBright(raiseBrightEnabled);
                }
                break;
            }
            // Turning the call reminder on goes through a permission request, and the switch
            // follows the result. Turning it off needs no permission. Without an attached activity
            // the switch is stored as off.
            case R.id.device_call_reminder_switchButton: {
                if (!callNotifyEnabled) {
                    if (getActivity() != null) {
                        String[] permissions;
                        // The requested set matches what refreshSwitches checks, including
                        // ANSWER_PHONE_CALLS only on API 26 and later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            permissions = new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,Manifest.permission.ANSWER_PHONE_CALLS};
                        } else {
                            permissions = new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
                        }
                        // When several permissions are requested, RxPermissions' request emits one
                        // Boolean that is true only if all were granted, so any refusal stores the
                        // reminder as off.
                        new RxPermissions(getActivity())
                                .request(permissions).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean integers) {
                                // The combined grant result is stored as is, so a refusal persists
                                // the switch as off and a grant persists it as on.
                                callNotifyEnabled = integers.booleanValue();
                                SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
                                callReminderSwitch.setImageResource(callNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                            }

                            @Override
                            public void onError(Throwable e) {
                                callNotifyEnabled = false;
                                SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
                                callReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    } else {
                        callNotifyEnabled = false;
                        SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
                        callReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
                    }
                    return;
                } else {
                    callNotifyEnabled = false;
                    SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
                    callReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
                }
                break;
            }
            // Same flow as the call reminder, with RECEIVE_SMS and READ_CONTACTS as the required
            // permissions.
            case R.id.device_sms_reminder_switchButton: {
                if (!smsNotifyEnabled) {
                    if (getActivity() != null) {
                        new RxPermissions(getActivity())
                                .request(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean integers) {
                                // The SMS reminder state and icon are saved first, so the wearable
                                // registration that follows cannot undo them even if it throws.
                                smsNotifyEnabled = integers.booleanValue();
                                SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
                                smsReminderSwitch.setImageResource(smsNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

                                try {
                                    WearableManager wearableManager = WearableManager.getInstance();
                                    // The entry from b.f.b.a.a_2.a(context) is added to
                                    // wearableManager only when enabling and only if
                                    // wearableManager.getControllers() lacks it, so repeated
                                    // enabling adds no duplicate. Any exception is logged and the
                                    // switch stays on.
                                    if (smsNotifyEnabled && !wearableManager.getControllers().contains(b.f.b.a.a_2.a(context))) {
                                        wearableManager.addController(b.f.b.a.a_2.a(context));
                                    }
                                } catch (Exception e) {
                                    Logger.e("init mapController error");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                smsNotifyEnabled = false;
                                SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
                                smsReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    } else {
                        smsNotifyEnabled = false;
                        SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
                        smsReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
                    }
                    return;
                } else {
                    smsNotifyEnabled = false;
                    SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
                    smsReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
                }
                break;
            }
            // Flips the stored camera flag read directly from storage rather than from a field. No
            // connection or sync check applies.
            case R.id.device_camera_switch_switchButton: {
                boolean camera = (boolean) SpUtils.get(context, "tb_camera_notify", false);
                SpUtils.put(context, "tb_camera_notify", !camera);
                cameraSwitch.setImageResource(!camera ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                break;
            }
            // Camera and storage permission are requested first. After that, connection, sync and
            // an active phone call are checked in that order before the camera screen opens and
            // the watch is asked to enter camera mode.
            case R.id.device_camera_layout:
                if(getActivity() != null) {
                    PermissionManager.getInstance().request(getActivity(), () -> {
                        if (DeviceManager.getInstance().getConnectState() != 2) {
                            showToast(getString(R.string.bluetooth_is_not_connect));
                        } else {
                            if(DataSyncManager.getInstance().isSyncing()) {
                                Toast.makeText(context,
                                        getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (isPhoneInCall()) {
                                showToast(getString(R.string.string_phone_is_in_use));
                            } else {
                                CameraActivity.start(context);
                                // Type 2 uses CommandSender, type 9 the ATK controller, type 4 the
                                // call through b.d.a.b_2.d(), and the remaining types the BLE
                                // controller.
                                if (DeviceManager.getInstance().getDeviceType() == 2) {
                                    CommandSender.getInstance().openCamera();
                                } else if (DeviceManager.getInstance().getDeviceType() == 9) {
                                    DeviceManager.getInstance().getAtkController().openCamera();
                                } else if(DeviceManager.getInstance().getDeviceType() != 4) {
                                    DeviceManager.getInstance().getBleController().openCamera();
                                }else if(DeviceManager.getInstance().getDeviceType() ==  4){
                                    b.d.a.b_2.d().a(true).subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                }else if(DeviceManager.getInstance().getDeviceType() != 4) {
                                    DeviceManager.getInstance().getBleController().openCamera();
                                }
                            }
                        }
                    }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            // Without notification listener access, a non-cancelable prompt sends the user to
            // system settings. The result returns under request code 104, and onActivityResult
            // opens the list if access is now granted.
            case R.id.device_notification_layout:
                if (MathUtils.isNotificationEnabled(context)) {
                    NotificationListActivity.start(context);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(R.string.notificationListener_prompt_title);
                    dialog.setMessage(R.string.notificationListener_prompt_content);
                    dialog.setPositiveButton(R.string.sure, (dialog1, which) -> {
                        dialog1.dismiss();
                        startActivityForResult(notificationListenerIntent, 104);
                    });
                    dialog.setCancelable(false);
                    dialog.create().show();
                }
                break;
            // A tap during the cooldown only shows a toast. Type 9 and the default BLE path start
            // a 10-second cooldown. Types 2, 6 and 4 send the command without setting
            // findDeviceCoolingDown.
            case R.id.device_find_device_layout:
                if(DeviceManager.getInstance().getConnectState() == 2) {
                    if(DataSyncManager.getInstance().isSyncing()) {
                        Toast.makeText(context,
                                getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (findDeviceCoolingDown) {
                        showToast(getString(R.string.string_find_device_not_fast));
                    } else {
                        showFindDeviceDialog();
                        if (DeviceManager.getInstance().getDeviceType() == 2) {
                            CommandSender.getInstance().findDevice();
                        } else if (DeviceManager.getInstance().getDeviceType() == 6) {
                            SettingsController.getInstance().findDevice();
                        } else if (DeviceManager.getInstance().getDeviceType() == 4) {
                            b.d.a.b_2.d().i().subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                            return;
                        } else if (DeviceManager.getInstance().getDeviceType() == 9){
                            // The reset is posted before the command is sent, so the cooldown
                            // still ends if the watch never answers.
                            handler.postDelayed(findDeviceResetTask, 10000);
                            DeviceManager.getInstance().getAtkController().findDevice();
                            findDeviceCoolingDown=true;
                        } else {
                            handler.postDelayed(findDeviceResetTask, 10000);
                            DeviceManager.getInstance().getBleController().findDevice();
                            findDeviceCoolingDown=true;
                        }
                    }
                } else {
                    showToast(getString(R.string.please_connect_device_first));
                }
                break;
            // Passes the cached app store info to the store screen. refreshFeatureVisibility shows
            // this row only when that info exists.
            case R.id.device_app_store_layout:
                if(DeviceManager.getInstance().getConnectState() == 2) {
                    if(!DataSyncManager.getInstance().isSyncing()) {
                        AppStoreActivity.start(context, AppDataManager.getInstance().getAppStoreInfo());
                    } else {
                        Toast.makeText(context,
                                getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToast(getString(R.string.please_connect_device_first));
                }
                break;
            case R.id.device_time_system_layout:
                showTimeSystemPicker();
                break;
            // One manufacturer value, matched case-insensitively against Build.MANUFACTURER, gets
            // a toast instead of the system Bluetooth settings screen. startScan makes the same
            // split.
            case R.id.device_bluetooth_call_layout:
                if("KONKA".equalsIgnoreCase(Build.MANUFACTURER)) {
                    showToast(getString(R.string.please_open_bluetooth));
                  } else {
                      startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                  }
                break;
            case R.id.device_scan_qr_tv:
                // isScanning blocks a new QR capture while a direct-connect scan is still running.
                if (!isScanning) {
                    scanQrCode();
                }
                break;
            case R.id.device_qrcode_layout: {
                if(DeviceManager.getInstance().getConnectState() == 2) {
                    if(!DataSyncManager.getInstance().isSyncing()) {
                        SelectQRCodeActivity.start(context);
                    } else {
                        Toast.makeText(context,
                                getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context,
                            getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.device_menstrual_assistant_layout:
                MenstrualAssistantActivity.start(context);
                break;
            // Opens contact sync only when READ_CONTACTS is granted; refusal and errors both show
            // the same permission tip.
            case R.id.device_sync_contact_layout:
                if (getActivity() != null) {
                    new RxPermissions(getActivity())
                            .request(Manifest.permission.READ_CONTACTS).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean integer) {
                            if (integer) {
                                ContactSyncActivity.start(context);
                            } else {
                                showToast(getString(R.string.string_contact_permission_tip));
                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            showToast(getString(R.string.string_contact_permission_tip));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
                break;
            case  R.id.device_nfc_layout :{
                NFCSelectActivity.start(context);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Informational only: the button just dismisses the dialog and does not cancel the find
     * request.
     */
    private void showFindDeviceDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.string_tip);
        dialog.setMessage(R.string.find_device);
        dialog.setPositiveButton(R.string.sure, (dialog1, which) -> {
            dialog1.dismiss();
        });
        dialog.setCancelable(false);
        dialog.create().show();
    }

    /**
     * Set while a find-device request is cooling down; cleared by findDeviceResetTask and by
     * onDestroyView.
     */
    private boolean findDeviceCoolingDown;
    private ObjectAnimator findDeviceAnimator;

    /**
     * Tears down everything tied to this view: the cached firmware dialog, every pending Handler
     * task and an active scan. findDeviceCoolingDown must be cleared here because its reset task
     * has just been removed and would otherwise never run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (newFirmwareDialog != null) {
            newFirmwareDialog.dismiss();
            newFirmwareDialog = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (isScanning) {
            DeviceManager.getInstance().stopScan();
        }
        isScanning = false;
        findDeviceCoolingDown = false;
    }

    /**
     * Turns bus messages into sync button text. The fixed steps map to 20%, 40%, 60%, 80% and
     * 100%, and each keeps the button disabled. Unknown messages are ignored.
     */
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if(messageEvent==null)
            return;

        switch ( messageEvent.getMessage()) {
            case "receive_step_data_start":
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                synDataButton.setText(getString(R.string.is_syn_data));
                break;
            case "receive_step_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                String percent = "20%";
                synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                break;
            case "receive_sleep_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                percent = "40%";
                synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                break;
            case "receive_heart_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                percent = "60%";
                synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                break;
            case "receive_four_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                percent = "80%";
                synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                break;
            case "receive_five_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                percent = "100%";
                synDataButton.setText(getString(R.string.is_syn_ing_data, percent));
                break;
            case "receive_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                synDataButton.setText(getString(R.string.syn_data_success));
                // The success label stays for 1000 ms. Then a toast appears and refreshSyncState
                // restores the button from DataSyncManager's current state.
                handler.postDelayed(() -> {
                    Toast.makeText(context, getString(R.string.syn_data_success), Toast.LENGTH_SHORT).show();
                    refreshSyncState();
                }, 1000);
                break;
            case "receive_progress_data_success":
                // The event data carries numeric progress. Null is ignored; for example, 45
                // becomes the is_syn_ing_data text with "45%".
                Integer num = (Integer) messageEvent.getData();
                if(num == null) {
                    break;
                }
                synDataButton.setEnabled(false);
                synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                synDataButton.setText(getString(R.string.is_syn_ing_data, num + "%"));
                break;
            // A timed-out sync has no message of its own; the button just returns to what the
            // current state allows.
            case "receive_data_time_out":
                refreshSyncState();
                break;
            // The watch answered, so the cooldown reset moves from its 10 s post to 1 s. Removing
            // the pending reset first keeps only one queued.
            case "receive_find_device_response":
                handler.removeCallbacks(findDeviceResetTask);
                handler.postDelayed(findDeviceResetTask, 1000);
                break;
            // An unbind started by the device. With network, the server unbind goes through the
            // presenter; without network, only the local cleanup in onSettingsUpdated runs.
            case "receive_atk_unbind_device":
                if (NetworkUtil.isNetworkConnected(context)) {
                    if(presenter != null) {
                        presenter.unbindDevice();
                    }
                } else {
                    onSettingsUpdated();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Performs local unbind cleanup. It clears cached device data and sync state, resets the bind
     * keys, wipes the FIRMWARE_INFO store and restores the placeholder logo. It then posts
     * response_bind, resets DeviceManager and confirms with a toast.
     */
    @Override
    public void onSettingsUpdated() {
        super.onSettingsUpdated();
        AppDataManager.getInstance().clearDeviceData();
        DataSyncManager.getInstance().reset();
        // All keys go through one editor and a single apply, so they are written together and
        // asynchronously.
        SpUtils.edit(context).putBoolean("bind_device", false)
                .putString("deviceName", "")
                .putString("mac", "")
                .putInt("battery", 0)
                .putString("bind_device_server_sessionkey", "")
                .putString("ra_firmware_cu", "")
                .putString("ra_dial", "")
                .putBoolean("bind_device2", false)
                .apply();
        SpUtils.clear(context, "FIRMWARE_INFO");
        ImageLoader.with(context).load(R.mipmap.ic_device_no_bind_bg, logoImage, 176, 314);
        // The platform is read for the message before resetDevice runs.
        EventBus.c().b(new MessageEvent("response_bind", DeviceManager.getInstance().getPlatform()));

        DeviceManager.getInstance().resetDevice();
        showToast(getString(R.string.string_unbind_success));
    }


    /**
     * Shows the unbind-failure message in this callback.
     */
    @Override
    public void onScanFinished() {
        super.onScanFinished();
        showToast(getString(R.string.string_unbind_fail));
    }

    @Override
    public void onBindFailed() {
        super.onBindFailed();
        showToast(getString(R.string.string_bind_fail));
    }

    /**
     * time_system defaults to true, which shows the an_hour_system label; false shows
     * half_of_an_hour_system. showTimeSystemPicker writes the same key.
     */
    @Override
    public void onTimeSystemChanged() {
        super.onTimeSystemChanged();
        boolean timeSystem = (boolean) SpUtils.get(context, "time_system", true);
        timeSystemText.setText(timeSystem ? getString(R.string.an_hour_system) : getString(R.string.half_of_an_hour_system));
    }

    @Override
    public void onConnecting() {
        super.onConnecting();
        refreshSyncState();
    }

    /**
     * A successful connection also ends a direct-connect scan. Loading is hidden, the bound layout
     * replaces the unbound one, and the state and switch views are rebuilt.
     */
    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        hideLoading();
        isScanning = false;
        bindLayout.setVisibility(View.VISIBLE);
        noBindLayout.setVisibility(View.GONE);
        isBound = true;
        refreshSyncState();
        refreshSwitches();
    }

    @Override
    public void onConnectFailed() {
        super.onConnectFailed();
        Logger.e(DeviceFragment.class.getSimpleName(), "onResponseConnectFail");
        hideLoading();
        isScanning = false;
        refreshSyncState();
    }

    /**
     * Puts the view in the unbound state and hides the capability-driven rows;
     * refreshFeatureVisibility sets them again when adapter info changes.
     */
    @Override
    public void onBindResponse() {
        super.onBindResponse();
        isBound = false;
        noBindLayout.setVisibility(View.VISIBLE);
        bindLayout.setVisibility(View.GONE);
        raiseHandLayout.setVisibility(View.GONE);
        heartDetectionLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        firmwareVersionLayout.setVisibility(View.GONE);
        dialPushLayout.setVisibility(View.GONE);
        ecgLayout.setVisibility(View.GONE);
        menstrualLayout.setVisibility(View.GONE);
        syncContactLayout.setVisibility(View.GONE);
        notificationLayout.setVisibility(View.GONE);
        callReminderLayout.setVisibility(View.GONE);
        smsReminderLayout.setVisibility(View.GONE);
        bluetoothCallLayout.setVisibility(View.GONE);
        qrCodeLayout.setVisibility(View.GONE);
        timeSystemLayout.setVisibility(View.GONE);
        nfcLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the email-binding prompt only after a chain of checks and stops at the first that
     * fails: a connected type-3 device, a non-empty email, both time moments set (neither is -1),
     * no email bound yet, and binding still needed.
     */
    @Override
    public void onAmazonMacReceived() {
        if (!DeviceManager.getInstance().isConnected() || 3 != DeviceManager.getInstance().getDeviceType()) return;
        String email = AppDataManager.getInstance().getEmail();
        Logger.d(TAG, "email = " + email);
        if (MathUtils.isEmpty((CharSequence) email)) return;
        long amazonTimeMoment = AppDataManager.getInstance().getAmazonTimeMoment();
        long amazonSleepTimeMoment = AppDataManager.getInstance().getAmazonSleepTimeMoment();
        if(amazonTimeMoment == -1 || amazonSleepTimeMoment == -1){
            return;
        }
        if(AppDataManager.getInstance().hasBoundEmail()) return;
        if(!AppDataManager.getInstance().needBindEmail()) return;

        String dateMMdd = (String) SpUtils.get(context, "amz_email_day", "");
        String currentDateMMdd = DateUtils.formatNow("MMdd");
        // prompt at most once per day
        boolean bindEmail = dateMMdd == null || "".equals(dateMMdd) || !dateMMdd.equals(currentDateMMdd);
        if (!bindEmail) return;

        // The dialog is built once and reused. Either button stores today's MMdd stamp, so the
        // prompt returns only after that stamp differs from the current MMdd string.
        if (amazonBindDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_amz_mailbox_bind_tip);
            builder.setMessage(R.string.string_amz_mailbox_bind_message);
            builder.setPositiveButton(R.string.string_amz_next, (dialog, which) -> {
                SpUtils.put(context, "amz_email_day", DateUtils.formatNow("MMdd"));
                AmazonBindMailActivity.launch(getActivity(), 1010);
                dialog.dismiss();
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                SpUtils.put(context, "amz_email_day", DateUtils.formatNow("MMdd"));
                dialog.dismiss();
            });
            builder.setCancelable(false);
            amazonBindDialog = builder.create();
        }
        amazonBindDialog.show();
    }

    /**
     * Handles request code 104 from the notification prompt and 100 from MyCaptureActivity. For
     * 100, result_type 1 passes the scanned text to the presenter and 2 reports an unsupported
     * code. Other values, missing data and missing extras are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int resultType = 0;
        Logger.e(DeviceFragment.class.getSimpleName(), "onActivityResult = " + requestCode + " ; " + resultCode);
        if(requestCode == 104){
            if(MathUtils.isNotificationEnabled(context)){
                NotificationListActivity.start(context);
            }
        }  else if (requestCode == 100 && data != null) {
            Bundle bundle = data.getExtras();
            if(bundle == null){
                return;
            }
            resultType = bundle.getInt("result_type");
            String resultString = bundle.getString("result_string");
            if (resultType == 1) {
                presenter.parseQrCode(resultString);
            } else if (resultType == 2) {
                showToast(getString(R.string.string_device_qr_not_supported));
            }
        }
    }

    /**
     * Cancels any pending scan timeout first. An already connected device only gets a toast.
     * Otherwise the returned MAC becomes the target and startScan runs in direct-connect mode.
     */
    @Override
    public void onQrCodeResp(QRCodeResp qrCodeResp) {
        handler.removeCallbacks(scanTimeoutTask);
        if(qrCodeResp.isConnect()) {
            showToast(getString(R.string.string_device_already_connected));
        } else {
            macAddress = qrCodeResp.getMacAddress();
            isScanForDevice = false;
            startScan();
        }
    }

    @Override
    public void onAdapterInfoChanged() {
        super.onAdapterInfoChanged();
        refreshFeatureVisibility();
    }

    @Override
    public void onUserInfoChanged() {
        super.onUserInfoChanged();
        refreshFeatureVisibility();
    }

    /**
     * Uses "--" as the default, unlike the empty default in refreshSwitches, so a missing version
     * shows a dash after this callback runs.
     */
    @Override
    public void onDeviceVersionReceived() {
        super.onDeviceVersionReceived();
        firmwareVersionText.setText((String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "--"));
    }

    /**
     * Decides whether to badge the firmware row and what to do about a newer version. Versions
     * become integers as major*100000 + minor*10000 + patch, so 1.2.3 gives 120003. A two-part
     * version leaves out the patch, so 1.2 gives 120000.
     */
    @Override
    public void onFirmwareUpdateInfo(FirmwareUpdateBean bean) {
        super.onFirmwareUpdateInfo(bean);
        String presentFirmwareVersion = (String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        // An empty stored version hides the badge, since there is nothing to compare against.
        if (presentFirmwareVersion == null || TextUtils.isEmpty(presentFirmwareVersion)) {
            firmwareNewIcon.setVisibility(View.GONE);
            return;
        }
        int presentVersion = 0;
        // A one-part stored version such as 5 throws ArrayIndexOutOfBoundsException on strings[1].
        // That exception and non-numeric parts are caught and hide the badge.
        String[] strings=presentFirmwareVersion.split("\\.");
        try {
        if(strings.length>=3){
            presentVersion=Integer.parseInt(strings[0])*100000+Integer.parseInt(strings[1])*10000+Integer.parseInt(strings[2]);
        }else{
            presentVersion=Integer.parseInt(strings[0])*100000+Integer.parseInt(strings[1])*10000;
        }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            firmwareNewIcon.setVisibility(View.GONE);
            return;
        }
        if (bean == null || TextUtils.isEmpty(bean.getVersion())) {
            firmwareNewIcon.setVisibility(View.GONE);
            return;
        }
        String updateFirmwareVersion = bean.getVersion();
        boolean forceUpdate = bean.isForceUpdate();

        int updateVersion = 0;
        // Removes every uppercase V, or every lowercase v when there is no uppercase one. For
        // example, V1.3.0 becomes 1.3.0, which converts to 130000.
        if(updateFirmwareVersion.contains("V")){
            updateFirmwareVersion=updateFirmwareVersion.replace("V","");
        }else if(updateFirmwareVersion.contains("v")){
            updateFirmwareVersion=updateFirmwareVersion.replace("v","");
        }


        // A one-part update version takes the else branch and hides the badge instead of throwing.
        strings=updateFirmwareVersion.split("\\.");
        if(strings.length>=3){
            updateVersion=Integer.parseInt(strings[0])*100000+Integer.parseInt(strings[1])*10000+Integer.parseInt(strings[2]);
        }else if(strings.length>=2){
            updateVersion=Integer.parseInt(strings[0])*100000+Integer.parseInt(strings[1])*10000;
        }else{
            firmwareNewIcon.setVisibility(View.GONE);
            return;
        }
        // Only a strictly greater update number shows the badge; an equal number counts as up to
        // date. A forced update opens the matching upgrade screen right away according to
        // firmwareVersionType, while an optional one shows the cached tip dialog.
        boolean newVersion = updateVersion > presentVersion;
        if (newVersion) {
            firmwareNewIcon.setVisibility(View.VISIBLE);
        } else {
            firmwareNewIcon.setVisibility(View.GONE);
            return;
        }
        if (forceUpdate) {
            if(firmwareVersionType==2||firmwareVersionType==7){
                FirmwareXkyUpgradeActivity.start(context, false);
            }else if(firmwareVersionType==1||firmwareVersionType==3||firmwareVersionType==5){
                FirmwareUpgradeActivity.start(context, false);
            }
        } else {
            showNewFirmwareDialog();
        }
    }

    /**
     * Re-reads RAISE_BRIGHT so the cached flag used by the toggle matches a change made elsewhere.
     */
    @Override
    public void onRaiseHandChanged() {
        super.onRaiseHandChanged();
        raiseBrightEnabled = (boolean) SpUtils.get(context, "RAISE_BRIGHT", false);
        raiseHandSwitch.setImageResource(raiseBrightEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    /**
     * Hides the badge when the update check fails.
     */
    @Override
    public void onFirmwareUpdateFailed() {
        super.onFirmwareUpdateFailed();
        firmwareNewIcon.setVisibility(View.GONE);
    }

    /**
     * Counts both an active (off-hook) call and a ringing phone as in use. With no attached
     * activity it reports no call.
     */
    private boolean isPhoneInCall() {
        if(getActivity() != null) {
            TelephonyManager telMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.CALL_STATE_OFFHOOK == telMgr.getCallState()
                    || TelephonyManager.CALL_STATE_RINGING == telMgr.getCallState();
        }
        return false;
    }

    /**
     * Requires connect state 2. The picker is built once and later calls only show it again.
     */
    private void showTimeSystemPicker() {
        if (DeviceManager.getInstance().getConnectState() == 2){
            if(timeSystemPicker == null) {
                boolean timeSystem = (boolean) SpUtils.get(context, "time_system", true);
                // mTimeSystem ^ 1 maps a stored true to 0 and false to 1, the indices of the two
                // labels added to timeSystems.
                int mTimeSystem = timeSystem ? 1 : 0;


                List<String> timeSystems = new ArrayList<>(2);
                timeSystems.add(getString(R.string.an_hour_system));
                timeSystems.add(getString(R.string.half_of_an_hour_system));

                // On confirm, index 0 stores time_system as true and any other index stores false,
                // after the label is updated. Only type 4 also sends the choice to the device,
                // passing true for index 1.
                a_2 pv = new a_2(context, (options1, options2, options3, v) -> {
                    timeSystemText.setText(getString(options1 == 0 ? R.string.an_hour_system : R.string.half_of_an_hour_system));
                    SpUtils.put(context, "time_system", options1 == 0);
                    if(DeviceManager.getInstance().getDeviceType() == 4) {
                        com.htsmart.wristband2.bean.h.c_2 sportTargetSetting = new com.htsmart.wristband2.bean.h.c_2();
                        sportTargetSetting.b(2, (options1 == 0) ? false : true);
                        b.d.a.b_2.d().a(sportTargetSetting).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                    }
                });
                pv.a(getString(R.string.cancel));
                pv.b(getString(R.string.sure));
                pv.c(getString(R.string.time_system));
                pv.k(20);
                pv.c(18);
                pv.d(getResources().getColor(R.color.color_EBEBEB));
                pv.f(mTimeSystem ^ 1);
                pv.a(Color.WHITE);
                pv.i(Color.WHITE);
                pv.j(getResources().getColor(R.color.color_888888));
                pv.b(getResources().getColor(R.color.color_ED3131));
                pv.g(getResources().getColor(R.color.color_2C7AFF));
                pv.h(getResources().getColor(R.color.color_2A2A2A));
                pv.b(true);
                pv.a(false);
                pv.e(0);
                // timeSystemPicker is assigned here, so later calls skip the whole build and go
                // straight to showing it.
                timeSystemPicker = pv.a();
                timeSystemPicker.a(timeSystems);
            }
            timeSystemPicker.j();
        } else {
            showToast(getString(R.string.please_connect_device_first));
        }
    }

    /**
     * Runs when the firmware row is tapped. It needs the stored current version and firmware code,
     * then the cached server response as JSON. A missing version or code is reported as a version
     * error. A missing response, bad JSON, numbers that fail to parse or no newer version all end
     * in the already-latest toast.
     */
    private void handleFirmwareGoto() {
        String firmwareVersion = (String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String firmwareUpdateInfo = (String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        String firmwareUpdateCode = (String) SpUtils.get(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "");

        if (firmwareVersion == null || TextUtils.isEmpty(firmwareVersion) || TextUtils.isEmpty(firmwareUpdateCode)) {
            showToast(getString(R.string.string_firmware_version_error));
            return;
        }
        if (firmwareUpdateInfo == null || TextUtils.isEmpty(firmwareUpdateInfo)) {
            showToast(getString(R.string.string_firmware_is_last_version));
            Logger.e(TAG, "handleFirmwareGoto error");
            return;
        }
        // The try block covers Gson parsing and both version conversions, so any exception from
        // them ends in the catch with the already-latest toast.
        try{
        FirmwareUpdateBean bean = new Gson().fromJson(firmwareUpdateInfo, FirmwareUpdateBean.class);
        int presentVersion = 0;
        // A stored version with fewer than two parts throws on strings[1] and is caught below.
        String[] strings=firmwareVersion.split("\\.");
        if(strings.length>=3){
            presentVersion=Integer.parseInt(strings[0])*100000+Integer.parseInt(strings[1])*10000+Integer.parseInt(strings[2]);
        }else{
            presentVersion=Integer.parseInt(strings[0])*100000+Integer.parseInt(strings[1])*10000;
        }
        if (bean == null || TextUtils.isEmpty(bean.getVersion())) {
            showToast(getString(R.string.string_firmware_is_last_version));
            return;
        }
        String updateFirmwareVersion = bean.getVersion();
        String updateVersion = "";
        if(updateFirmwareVersion.contains("V")){
            updateFirmwareVersion=updateFirmwareVersion.replace("V","");
        }else if(updateFirmwareVersion.contains("v")){
            updateFirmwareVersion=updateFirmwareVersion.replace("v","");
        }
        updateVersion = updateFirmwareVersion;
        strings=updateVersion.split("\\.");
        int version=0;
        if(strings.length>=3){
            version=Integer.parseInt(strings[0])*100000+Integer.parseInt(strings[1])*10000+Integer.parseInt(strings[2]);
        }else if(strings.length>=2){
            version=Integer.parseInt(strings[0])*100000+Integer.parseInt(strings[1])*10000;
        }else{
            showToast(getString(R.string.string_firmware_is_last_version));
            return;
        }
        // Uses the same numbering as onFirmwareUpdateInfo: current 1.2.3 = 120003 against update
        // V1.3 = 130000 opens an upgrade screen. A firmwareVersionType other than 1, 2, 3, 5 or 7
        // then opens nothing and shows no toast.
        boolean newVersion = version > presentVersion;
        if (newVersion) {
            if(firmwareVersionType==2||firmwareVersionType==7){
                FirmwareXkyUpgradeActivity.start(context, false);
            }else if(firmwareVersionType==1||firmwareVersionType==3||firmwareVersionType==5){
                FirmwareUpgradeActivity.start(context, false);
            }
        } else {
            showToast(getString(R.string.string_firmware_is_last_version));
        }

        }catch (Exception e){
            showToast(getString(R.string.string_firmware_is_last_version));
            Logger.e(TAG, "handleFirmwareGoto error");
        }
    }

    /**
     * Starts binding once the Bluetooth adapter is on. Both modes wait for location permission.
     * Scan-screen mode then opens ScanDeviceActivity. Direct mode shows loading, sets isScanning,
     * calls scanAndConnect and posts the 30-second timeout.
     */
    private void startScan(){
        if(BluetoothHelper.getInstance().getBluetoothAdapter().isEnabled()) {

            // Direct mode without a MAC from a QR code stops here with a hint to scan one first.
            if(!isScanForDevice) {
                if(TextUtils.isEmpty(macAddress)) {
                    showToast(getString(R.string.string_please_scan_qr_first));
                    return;
                }
            }
            String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            PermissionManager.getInstance().request(getActivity(), () -> {
                if(isScanForDevice) {
                    ScanDeviceActivity.start2(context);
                } else {
                    showLoading();
                    isScanning = true;
                    // An exception from scanAndConnect is only printed. The timeout is still
                    // posted, so loading is cleared after 30 seconds.
                    try {
                        DeviceManager.getInstance().scanAndConnect(this, macAddress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.postDelayed(scanTimeoutTask, scanTimeoutMs);
                }
            }, permission);
        }else{
            // 手机蓝牙已经关闭了 提示打开手机蓝牙
            if("KONKA".equalsIgnoreCase(Build.MANUFACTURER)) {
                showToast(getString(R.string.please_open_bluetooth));
            } else {
                // The dialog cannot be dismissed by back or an outside tap; its button opens the
                // system Bluetooth settings.
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(R.string.string_tip);
                dialog.setMessage(R.string.please_open_bluetooth);
                dialog.setPositiveButton(R.string.sure, (dialog1, which) ->
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)));
                Dialog dialog2 = dialog.create();
                dialog2.setCancelable(false);
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.show();
            }
        }
    }

    /**
     * Requests camera and storage permission, then opens the capture screen with request code 100,
     * which onActivityResult handles. A refusal shows a permission tip, and errors are ignored.
     */
    private void scanQrCode() {
        if(getActivity()==null){
            return;
        }
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if(granted){
                            Intent intent = new Intent(getActivity(), MyCaptureActivity.class);
                            startActivityForResult(intent, 100);
                        }else {
                            showToast(getString(R.string.string_please_open_the_permission));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onFragmentHidden() {

    }

    /**
     * Initial fill once the views exist. The stored bind flag picks the bound or unbound layout,
     * then connection state, switches and feature rows are refreshed in that order.
     */
    @Override
    protected void onPostInit() {
        isBound = (boolean) SpUtils.get(context, "bind_device", false);
        bindLayout.setVisibility(isBound ? View.VISIBLE : View.GONE);
        noBindLayout.setVisibility(isBound ? View.GONE : View.VISIBLE);
        refreshSyncState();
        refreshSwitches();
        refreshFeatureVisibility();
    }

    /**
     * Built once and reused. onDestroyView dismisses and drops it, so a recreated view builds a
     * fresh one.
     */
    private void showNewFirmwareDialog() {
        if (newFirmwareDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_tip);
            builder.setMessage(R.string.string_new_firmware_tips);
            builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setCancelable(false);
            newFirmwareDialog = builder.create();
        }
        newFirmwareDialog.show();
    }

    /**
     * Type 9 gets its own confirmation text. On confirm, type 9 always tells the watch to unbind,
     * and type 3 does so only when AppDataManager reports support. The server unbind through the
     * presenter needs network; without it, only a toast asks for a connection.
     */
    private void showUnbindDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.string_tip);
        if (DeviceManager.getInstance().getDeviceType() == 9) {
            dialog.setMessage(R.string.string_is_sure_unbind_device_atk);
        } else {
            dialog.setMessage(R.string.string_is_sure_unbind_device);
        }
        dialog.setPositiveButton(R.string.sure, (dialog1, which) -> {
            if (DeviceManager.getInstance().getDeviceType() == 9) {
                DeviceManager.getInstance().getAtkController().unbindDevice();
            } else if (DeviceManager.getInstance().getDeviceType() == 3 && AppDataManager.getInstance().isUnbindSupported()) {
                DeviceManager.getInstance().getBleController().unbindDevice();
            }
            if(NetworkUtil.isNetworkConnected(context)) {
                if (presenter != null) {
                    presenter.unbindDevice();
                }
            } else {
                showToast(getString(R.string.string_connect_net));
            }
        });
        dialog.setNegativeButton(R.string.cancel, (dialog1, which) -> {
            dialog1.dismiss();
        });
        dialog.create().show();
    }

    /**
     * Acts only on an event whose device address equals macAddress. The timeout is cancelled and
     * the scan stopped before the scan record is stored and the connection requested, so the scan
     * record is in place when connectDevice is called.
     */
    @Override
    public void onDeviceConnected(DeviceConnectEvent event) {
        if(event.getDevice() != null) {
            String address = event.getDevice().getAddress();
            if(macAddress.equals(address)) {
                handler.removeCallbacks(scanTimeoutTask);
                SpUtils.put(WearProApp.getInstance(), "audio_ble_connect", false);
                DeviceManager.getInstance().stopScan();
                DeviceManager.getInstance().setScanRecord(event.getScanRecord());
                DeviceManager.getInstance().connectDevice(event.getDevice());
            }
        }
    }

    /**
     * Shows the unsupported QR code message in this callback.
     */
    @Override
    public void onSaveState() {
        showToast(getString(R.string.string_device_qr_not_supported));
    }

    /**
     * Creates the presenter with this fragment as its view.
     */
    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenterImpl(this);
    }
}
