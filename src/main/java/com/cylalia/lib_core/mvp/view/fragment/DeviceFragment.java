/*
 * Drives the device tab for the paired wearable. It shows bind and connection state, battery,
 * firmware status and feature rows, and turns taps into permission requests, device commands or
 * screen launches. Persistent state comes from SPUtils preferences and from UserOperationManager's
 * DeviceAdapterData, which decides which rows are visible; WearBleManager's integer device type
 * picks the command sender each feature uses. Pairing runs either through ScanDeviceActivity or
 * through a QR flow: openQrScan, onActivityResult(100), presenter.handleQRCode,
 * onResponseQRSuccess, startScanFlow, then onScanDevice or onUnknownTypeScanDevice, ending in
 * ConnectProgressActivity. Sync progress, device replies and unbind requests arrive as
 * ReceivedDataEvent type strings in onMessageEvent, and initData must follow initWidgets because
 * the refresh methods write to the views it looks up.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import ble.callback.BleScanListener;

import cn.wandersnail.bluetooth.BTManager;

import com.tallaren.mas.Tallaren;
import com.tallaren.mas.callback.TallarenResolver;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.mediatek.ctrl.map.MapController;
import com.mediatek.wearable.WearableManager;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DeviceStatusAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.ext.QRCodeSetting;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.bean.shortcuts.DeviceStatus;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.ble.blebean.BluetoothLeDevice;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.BluetoothConnectManager;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.common.WifiDialogManager;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.DialfacePresenter2;
import com.cylalia.lib_core.mvp.view.activity.AIActivity;
import com.cylalia.lib_core.mvp.view.activity.AlarmClockReminderActivity;
import com.cylalia.lib_core.mvp.view.activity.AlexaHomeActivity2;
import com.cylalia.lib_core.mvp.view.activity.AlexaLoginActivity2;
import com.cylalia.lib_core.mvp.view.activity.AmazonBindMailActivity;
import com.cylalia.lib_core.mvp.view.activity.AppMarketActivity;
import com.cylalia.lib_core.mvp.view.activity.AppStoreActivity;
import com.cylalia.lib_core.mvp.view.activity.BluetoothCallActivity;
import com.cylalia.lib_core.mvp.view.activity.Camera2Activity;
import com.cylalia.lib_core.mvp.view.activity.CameraActivity;
import com.cylalia.lib_core.mvp.view.activity.ConnectProgressActivity;
import com.cylalia.lib_core.mvp.view.activity.ContactSyncActivity;
import com.cylalia.lib_core.mvp.view.activity.DialUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.DialXkyUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.EBookTransActivity;
import com.cylalia.lib_core.mvp.view.activity.EcgReportHistoryActivity;
import com.cylalia.lib_core.mvp.view.activity.FirmwareUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.FirmwareXkyUpgradeActivity;
import com.cylalia.lib_core.mvp.view.activity.GLB3DActivity;
import com.cylalia.lib_core.mvp.view.activity.GameHomeActivity;
import com.cylalia.lib_core.mvp.view.activity.GestureActivity;
import com.cylalia.lib_core.mvp.view.activity.ImageTransferActivity;
import com.cylalia.lib_core.mvp.view.activity.MapTransListActivity;
import com.cylalia.lib_core.mvp.view.activity.MusicActivity;
import com.cylalia.lib_core.mvp.view.activity.MusicTransActivity;
import com.cylalia.lib_core.mvp.view.activity.MyQRCaptureActivity;
import com.cylalia.lib_core.mvp.view.activity.NFCSelectActivity;
import com.cylalia.lib_core.mvp.view.activity.NotificationListActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeSelectActivity;
import com.cylalia.lib_core.mvp.view.activity.QRCodeSelectLocalActivity;
import com.cylalia.lib_core.mvp.view.activity.ReminderMoreSetActivity;
import com.cylalia.lib_core.mvp.view.activity.ReminderSetting2Activity;
import com.cylalia.lib_core.mvp.view.activity.ScanDeviceActivity;
import com.cylalia.lib_core.mvp.view.activity.SportCloudTracesActivity;
import com.cylalia.lib_core.mvp.view.activity.SportTracksManageActivity;
import com.cylalia.lib_core.mvp.view.activity.TransferListActivity;
import com.cylalia.lib_core.mvp.view.activity.WXSportSyncActivity;
import com.cylalia.lib_core.mvp.view.activity.WXVerifyActivity;
import com.cylalia.lib_core.mvp.view.activity.WebActivity;
import com.cylalia.lib_core.mvp.view.service.DataService;
import com.cylalia.lib_core.notification.NotificationReceiver;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.ConfirmTipDialog;
import com.cylalia.lib_core.widgets.CustomPopupWindow;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.MyRoundImageView;
import com.cylalia.lib_core.widgets.scrollmsg.TextViewSwitcher;

import config.HeTangBandConfig;

import app.contract.SyncView;
import app.contract.WatchFaceView;

import app.device.WearBleManager;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.bluetooth.DeviceCommandSender;

import org.json.JSONObject;

import com.bigkoo.pickerview.view.OptionsPickerView;

import rolling.RollingTextItem;
import adapter.ViewAdapter;

import app.settings.window.FlagSettings;
import app.settings.window.StartEndSettings;

import wristband.BleConnection;
import wristband.WristbandSdk;

public class DeviceFragment extends BaseBluetoothDataFragment<SyncView> implements WatchFaceView, BleScanListener {

    /**
     * Log tag used by the Logger calls in this class.
     */
    public static final String TAG;
    /**
     * Built once for the notification-listener settings screen. openNotificationListenerSettings
     * launches it with request code 104, so onActivityResult can recheck listener access when the
     * user comes back.
     */
    private static final Intent notificationSettingsIntent;

    static {
        TAG = "DeviceFragment";
        notificationSettingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    }

    /**
     * View references filled by initWidgets. Fields looked up inside a try block there stay null
     * when the inflated layout lacks that id, which is why later code checks such fields for null
     * before touching them.
     */
    private ConstraintLayout noBindLayout;
    private RelativeLayout batteryLayout;
    private ImageView moreButton;
    private TextView deviceNameText;
    private TextView connectStateText;
    private TextView batteryValueText;
    private TextView firmwareVersionText;
    private TextView syncDataText;
    private TextView cameraTitle;
    private TextView heartDetectionTitle;
    private TextView timeSystemText;
    private ImageView connectStateIcon;
    private ImageView watchNameIcon;
    private ImageView syncDataIcon;
    private NestedScrollView bindLayout;
    private ConstraintLayout deviceLayout;
    private ImageView raiseHandSwitch;
    private ImageView callReminderSwitch;
    private ImageView smsReminderSwitch;
    private ImageView firmwareNewIcon;
    private ImageView cameraSwitch;
    private ImageView networkSharingSwitch;
    private LinearLayout deviceStatusLayout;
    private RecyclerView statusRecycler;
    private ConstraintLayout dialPushLayout;
    private ConstraintLayout dialPushLayout2;
    private TextView getTicketText;
    private ImageView curWatchFaceImage;
    private View firmwareMessageLayout;
    private ConstraintLayout sportTracksLayout;
    private ConstraintLayout cloudTracesLayout2;
    private ConstraintLayout gameLayout;
    private MyRoundImageView smGameBg;
    private MyRoundImageView sportTracksBg;
    private MyRoundImageView cloudTracesBg;
    private RelativeLayout cameraLayout;
    private RelativeLayout callReminderLayout;
    private RelativeLayout wifiLayout;
    private RelativeLayout networkSharingLayout;
    private RelativeLayout walletLayout;
    private RelativeLayout contactFindLayout;
    private RelativeLayout smsReminderLayout;
    private RelativeLayout notificationLayout;
    private RelativeLayout heartDetectionLayout;
    private RelativeLayout musicLayout;
    private RelativeLayout gestureLayout;
    private RelativeLayout ecgDetectionLayout;
    private RelativeLayout qrcodeLayout;
    private RelativeLayout syncContactLayout;
    private RelativeLayout alarmSettingLayout;
    private RelativeLayout bluetoothCallLayout;
    private RelativeLayout findDeviceLayout;
    private RelativeLayout cameraSwitchLayout;
    private RelativeLayout raiseHandLayout;
    private RelativeLayout nfcLayout;
    private RelativeLayout appStoreLayout;
    private RelativeLayout timeSystemLayout;
    private RelativeLayout menstrualAssistantLayout;
    private RelativeLayout disturbModeLayout;
    private RelativeLayout sedentaryReminderLayout;
    private RelativeLayout waterReminderLayout;
    private RelativeLayout reminderModeLayout;
    private RelativeLayout firmwareVersionLayout;
    private RelativeLayout alexaLayout;
    private TextView alexaStateText;
    private ImageView deviceLogo;
    private ImageView editWatchNameIcon;
    private ImageView contactFindIcon;
    private TextView contactFindTitle;
    private View imageTransferLayout;
    private View videoTransferLayout;
    private View videoTransferLayout2;
    private View aiQaLayout;
    private View camera2Layout;
    private View downloadMapsLayout;
    private View mapTransLayout;
    private View messageReplyLayout;
    /**
     * Protected so subclasses can reach these rows. They are optional in the same way as the
     * try-block lookups and are null-checked wherever this class uses them.
     */
    protected View wxVerifyLayout;
    protected View cloudTracesLayout;
    protected View sportTracksLayout2;
    protected View musicTransLayout;
    protected View ebookTransLayout;
    protected View wxSportLayout;
    private ImageView dialPreview1;
    private ImageView dialPreview2;
    private ImageView dialPreview3;
    private ImageView dialEmptyImage;
    private View dialPreviewLayout;
    private View stateMessageLayout;
    private TextViewSwitcher rollingText;

    /**
     * Mirrors the bind_device preference when initData runs. onConnectSuccess sets it true once
     * the connection reaches state 2, and onDeviceUnbind sets it false. It picks which popup the
     * more button opens and whether refreshConnectState shows connection details at all.
     */
    private boolean isBound;
    /**
     * Cached switch states, reloaded from preferences by refreshSwitches and initStatusList and
     * forced off there when a required runtime permission has been revoked.
     */
    private boolean smsNotifyOn;
    private boolean callNotifyOn;
    private boolean raiseHandOn;
    /**
     * True while a find-device request with a timeout is outstanding, so a second tap shows
     * string_find_device_not_fast instead of sending another command. findDeviceRunnable and
     * onDestroyView clear it.
     */
    private boolean findingDevice;
    /**
     * Cancelled and ended by findDeviceRunnable when one exists, so any find-device animation
     * stops together with the find state.
     */
    private ObjectAnimator findAnimator;
    /**
     * Built in initData as an endless one-second spin of the sync icon. receive_step_data_start
     * starts it; receive_data_time_out, receive_data_success and receive_five_data_success cancel
     * it.
     */
    private ObjectAnimator syncAnimator;

    /**
     * Milliseconds an in-fragment scan by address may run before onScanTimeout stops it and
     * reports that the device was not found (30000 ms is 30 seconds).
     */
    private int scanTimeout = 30000;
    /**
     * True while this fragment itself scans for macAddress. The rl_scan click uses it to decide
     * whether a running scan must be stopped before the QR scanner opens.
     */
    private boolean scanning = false;
    /**
     * True sends pairing to ScanDeviceActivity. onResponseQRSuccess sets it false so startScanFlow
     * scans here for the QR's MAC address, and the add entries set it back to true.
     */
    private boolean useScanActivity = true;
    /**
     * MAC address read from the last accepted QR code. onScanDevice and onResponseFindByDevicePlan
     * compare scan results against it.
     */
    private String macAddress;
    /**
     * Number read from the last accepted QR code. onUnknownTypeScanDevice asks the presenter to
     * resolve the device plan only when this is non-zero.
     */
    private int qrNumber;
    /**
     * Device of unknown type held by onUnknownTypeScanDevice until the presenter answers through
     * onResponseFindByDevicePlan.
     */
    private BluetoothLeDevice device;

    /**
     * Created when the fragment is constructed and bound to that thread's looper. It runs the scan
     * timeout, the find-device timeout and the delayed sync-success refresh; onDestroyView drops
     * all of them.
     */
    private Handler handler = new Handler();
    /**
     * Both stay -1 until refreshDeviceAdapterViews reads a positive value from the adapter data.
     * The dial and firmware entry points route by these values, and with -1 neither launches a
     * screen.
     */
    private int dialUpgradeType = -1;
    private int firmwareUpgradeType = -1;

    /**
     * Dismissed and cleared in onDestroyView together with the other dialogs.
     */
    private AlertDialog pendingDialog;
    /**
     * Built once by showFirmwareTipDialog and reused; it cannot be cancelled, so its button is the
     * way out. onConnectFail dismisses it and onDestroyView drops it so a new view builds a fresh
     * one.
     */
    private AlertDialog firmwareTipDialog;
    /**
     * Built on the first connected open of the time picker. Its initial selection comes from the
     * time_system preference only at build time; later openings reuse the same picker.
     */
    private OptionsPickerView timePicker;
    /**
     * Dialog that prompts for binding a mail address. onResponseAmzMac builds it once, and
     * onDestroyView dismisses and clears it.
     */
    private AlertDialog amazonMailDialog;
    /**
     * The popup currently shown from the more button. Both show methods return early while one is
     * visible, so at most one is open, and the popup click listeners dismiss it through this
     * field.
     */
    private CustomPopupWindow popupWindow;
    /**
     * Set by checkFirmwareUpdate and onStart. When true, a firmware message is added to the
     * rolling text and tapping the game banner opens the update-required dialog instead of the
     * game.
     */
    private boolean hasNewFirmware = false;
    /**
     * Lazily built update-required dialog whose confirm button goes straight to
     * goToFirmwareUpgrade.
     */
    private ConfirmTipDialog confirmDialog;

    /**
     * Tiles shown in the status grid. initStatusList gives them ids 0 (call), 1 (SMS), 2 (app
     * notifications), 3 (Bluetooth audio) and 5 (earphones).
     */
    private DeviceStatus callStatus;
    private DeviceStatus smsStatus;
    private DeviceStatus appNotifyStatus;
    private DeviceStatus btAudioStatus;
    private DeviceStatus twsStatus;

    /**
     * Backing list for statusAdapter. It is changed in place and handed back with setStatuses
     * after each change, and contains checks keep a tile from being added twice.
     */
    private List statusList = new ArrayList<>();
    private DeviceStatusAdapter statusAdapter = new DeviceStatusAdapter();
    /**
     * Last firmware-update bean, either delivered by the presenter or parsed from the stored
     * FIRMWARE_INFO_SERVICE JSON in onStart. onStart reuses it instead of parsing again.
     */
    private FirmwareUpdateBean firmwareUpdate;

    /**
     * Posted with scanTimeout after an in-fragment scan starts. It is removed when the target
     * device turns up, when the user switches to QR scanning, or in onDestroyView.
     */
    private Runnable scanTimeoutRunnable = this::onScanTimeout;
    /**
     * Ends a find-device request. It is posted 10 seconds after a find command and re-posted for 1
     * second once the device answers with receive_find_device_response.
     */
    private Runnable findDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            findingDevice = false;
            if (findAnimator != null) {
                findAnimator.cancel();
                findAnimator.end();
            }
        }
    };

    /**
     * Positive button of firmwareTipDialog. It dismisses first, then goToFirmwareUpgrade re-reads
     * the stored versions and may still show a toast instead of launching an upgrade.
     */
    private void onFirmwareUpgradeConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        goToFirmwareUpgrade();
    }

    /**
     * Runs after requestLocationPermission is granted on Android 12 and later. It either hands off
     * to ScanDeviceActivity or starts the same scan by address as startScanFlow, without first
     * stopping an earlier scan.
     */
    private void startScan() {
        if (useScanActivity) {
            ScanDeviceActivity.start4(context);
            return;
        }
        showLoading();
        scanning = true;
        try {
            WearBleManager.getInstance().startScanByAddress(this, macAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timeout is posted even when startScanByAddress throws, so the loading state still
        // ends with the device-not-found toast after scanTimeout.
        handler.postDelayed(scanTimeoutRunnable, scanTimeout);
    }

    /**
     * Button handler of the Android 12+ permission dialog. It asks for both location permissions
     * plus BLUETOOTH_SCAN and BLUETOOTH_CONNECT, and startScan runs only from the grant callback.
     */
    private void requestLocationPermission(DialogInterface dialog, int which) {
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
        };
        PermissionManager.getInstance().requestPermissions(getActivity(),
                () -> startScan(), permissions);
    }

    /**
     * Grant callback for requestLocationOnly, used below Android 12, where scanning needs only
     * location permission. Its body matches startScan.
     */
    private void startBleScan() {
        if (useScanActivity) {
            ScanDeviceActivity.start4(context);
            return;
        }
        showLoading();
        scanning = true;
        try {
            WearBleManager.getInstance().startScanByAddress(this, macAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(scanTimeoutRunnable, scanTimeout);
    }

    /**
     * Button handler of the pre-Android-12 permission dialog; it asks only for coarse and fine
     * location before startBleScan.
     */
    private void requestLocationOnly(DialogInterface dialog, int which) {
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        PermissionManager.getInstance().requestPermissions(getActivity(),
                () -> startBleScan(), permissions);
    }

    /**
     * Opens the system Bluetooth settings. If no activity can handle the intent, the exception is
     * printed and the dialog simply closes.
     */
    private void openBluetoothSettings(DialogInterface dialog, int which) {
        try {
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera permission request from the QR explanation dialog; QrScanPermissionCallback opens the
     * capture screen with request code 100 once it is granted.
     */
    private void requestCameraPermission(DialogInterface dialog, int which) {
        PermissionManager.getInstance().requestPermissions(getActivity(),
                new QrScanPermissionCallback(),
                Manifest.permission.CAMERA);
    }

    /**
     * True while a call is ringing or off-hook, false when no activity is attached. Callers check
     * READ_PHONE_STATE before calling, since getCallState needs it on newer Android releases.
     */
    private boolean isPhoneBusy() {
        if (getActivity() != null) {
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.CALL_STATE_OFFHOOK == tm.getCallState() || TelephonyManager.CALL_STATE_RINGING == tm.getCallState();
        }
        return false;
    }

    /**
     * Rebuilds the rolling status messages from the current flags. For example, no new firmware,
     * call reminders off, SMS on and notification access on gives a single app_msg_state2 item;
     * with every check passing, only the app_msg_state5 item is shown.
     */
    private void refreshNotificationItems() {

        List<RollingTextItem> items = new ArrayList<>();

        boolean isCallOn = (boolean) SPUtils.get(context, "tb_call_notify", false);
        boolean isSmsOn = (boolean) SPUtils.get(context, "tb_sms_notify", false);
        boolean isAppOn = LocaleUtils.isNotificationListenerEnabled(context);
        if (hasNewFirmware) {
            items.add(new RollingTextItem(getString(R.string.app_msg_state1), R.mipmap.third_party_icon, Color.parseColor("#333333")));
        }
        // Device type 8 never gets the call message, matching initStatusList and
        // refreshDeviceAdapterViews, which leave out call reminders for that type.
        if (!isCallOn && WearBleManager.getInstance().getDeviceType() != 8) {
            items.add(new RollingTextItem(getString(R.string.app_msg_state2), R.mipmap.third_party_icon, Color.parseColor("#333333")));
        }
        if (!isSmsOn) {
            items.add(new RollingTextItem(getString(R.string.app_msg_state3), R.mipmap.third_party_icon, Color.parseColor("#333333")));
        }
        if (!isAppOn){
            items.add(new RollingTextItem(getString(R.string.app_msg_state4), R.mipmap.third_party_icon, Color.parseColor("#333333")));
        }
        if (!hasNewFirmware && isCallOn && isSmsOn && isAppOn){
            items.add(new RollingTextItem(getString(R.string.app_msg_state5), R.mipmap.notifications_permissions_icon, Color.parseColor("#333333")));
        }

        // rollingText is null when the layout has no rolltext view. A new adapter is set on each
        // call, so the switcher always shows the latest list.
        if (rollingText != null){
            rollingText.setAdapter(new ViewAdapter() {
                @Override
                public int getCount() {
                    return items.size();
                }

                @Override
                public View getView(Context context, View convertView, int position) {
                    // Each position inflates a fresh view_rolling_text layout and ignores
                    // convertView, so the adapter keeps no recycled state between items.
                    convertView = View.inflate(context, R.layout.view_rolling_text, null);
                    ((TextView) convertView.findViewById(R.id.tv_1)).setText(items.get(position).getText());
                    ((ImageView) convertView.findViewById((R.id.img_1))).setImageResource(items.get(position).getIconRes());
                    return convertView;
                }
            });
        }
    }

    /**
     * Redraws the battery icon and label from the stored battery preference. The adapter data
     * picks between a ten-step and a six-step icon set, and devices without battery reporting have
     * the row hidden.
     */
    private void updateBatteryView() {
        // Fallback used when the battery preference has never been written, so a first draw shows
        // a full battery.
        Integer oldBattery = 100;
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if (data != null) {
            boolean isElectricity = data.isElectricity();
            batteryLayout.setVisibility(isElectricity ? View.VISIBLE : View.GONE);
            if (isElectricity) {
                boolean isFullBatteryLevel = data.isFullBatteryLevel();
                if (isFullBatteryLevel) {
                    oldBattery = (Integer) SPUtils.get(context, "battery", oldBattery);
                    if (oldBattery > 100) {
                        oldBattery = 100;
                    }
                    int newBattery = oldBattery;
                    // Ten icons for steps of ten percent. Index 0 is the low-battery icon, and the
                    // table skips a ten-percent icon.
                    int[] drawableIds = {R.mipmap.equipment_battery_low, R.mipmap.equipment_battery_20, R.mipmap.equipment_battery_30, R.mipmap.equipment_battery_40, R.mipmap.equipment_battery_50, R.mipmap.equipment_battery_60, R.mipmap.equipment_battery_70, R.mipmap.equipment_battery_80, R.mipmap.equipment_battery_90, R.mipmap.equipment_battery_100};

                    // Worked example: a stored level of 57 gives index 5, the equipment_battery_60
                    // icon and the label "57%". A level of 5 gives index 0 and the low_battery
                    // text. Levels above 100 were already capped, and negative levels clamp to
                    // index 0.
                    int index = newBattery / 10;
                    if (index < 0){
                        index = 0;
                    }

                    if (index > 9) {
                        index = 9;
                    }
                    ((ImageView) rootView.findViewById(R.id.iv_battery)).setImageResource(drawableIds[index]);
                    if (index == 0) {
                        ((TextView) rootView.findViewById(R.id.tv_battery_value)).setText(getString(R.string.low_battery));
                    } else {
                        ((TextView) rootView.findViewById(R.id.tv_battery_value)).setText(newBattery + "%");
                    }
                } else {
                    oldBattery = (Integer) SPUtils.get(context, "battery", oldBattery);
                    if (oldBattery > 100) {
                        oldBattery = 100;
                    }
                    int newBattery = oldBattery;
                    // Six icons for steps of twenty percent. Worked example: 57 / 20 = 2 selects
                    // equipment_battery_40, and 100 / 20 = 5 selects equipment_battery_100.
                    int[] drawableIds = {R.mipmap.equipment_battery_low, R.mipmap.equipment_battery_20, R.mipmap.equipment_battery_40, R.mipmap.equipment_battery_60, R.mipmap.equipment_battery_80, R.mipmap.equipment_battery_100};

                    int index = newBattery / 20;
                    if (index < 0){
                        index = 0;
                    }

                    if (index > 5) {
                        index = 5;
                    }
                    ((ImageView) rootView.findViewById(R.id.iv_battery)).setImageResource(drawableIds[index]);
                    if (index == 0) {
                        ((TextView) rootView.findViewById(R.id.tv_battery_value)).setText(getString(R.string.low_battery));
                    } else {
                        ((TextView) rootView.findViewById(R.id.tv_battery_value)).setText(index * 20 + "%");
                    }
                }
            }

        } else {
            // Without adapter data the device's capabilities are unknown, so the battery row is
            // hidden.
            batteryLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the bound-state menu under the more button. Its rl_delete entry, wired by
     * bindDeleteButton, leads to showUnbindConfirm.
     */
    private void showDeletePopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // A new popup is built on each call and replaces the previous reference once that one is
        // no longer showing.
        popupWindow = new CustomPopupWindow.PopupBuilder(context)
                .setBackgroundAlpha(1.0F)
                .setLayoutResource(R.layout.view_device_pop2)
                .setAnimationStyle(R.style.Pop_Anim_Down)
                .setChildViewCallback((View child, int position) -> DeviceFragment.this.bindDeleteButton(child, position))
                .setTouchable(true)
                .build();
        popupWindow.showAsDropDown(view);
    }

    /**
     * Opens the unbound-state menu under the more button. bindAddScanButtons wires its add entry
     * to the ScanDeviceActivity flow and its scan entry to the QR scanner.
     */
    private void showAddScanPopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new CustomPopupWindow.PopupBuilder(context)
                .setBackgroundAlpha(1.0F)
                .setLayoutResource(R.layout.view_device_pop)
                .setAnimationStyle(R.style.Pop_Anim_Down)
                .setChildViewCallback((View child, int position) -> DeviceFragment.this.bindAddScanButtons(child, position))
                .setTouchable(true)
                .build();
        popupWindow.showAsDropDown(view);
    }

    /**
     * Non-cancellable notice shown just before the find command is sent; its only button dismisses
     * it and does not stop the search.
     */
    private void showFindDeviceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.string_tip);
        builder.setMessage(R.string.find_device);
        builder.setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Shown for forced firmware updates. It is built once and reused while the view lives;
     * onDestroyView clears the field so a new view builds a fresh one.
     */
    private void showFirmwareTipDialog() {
        if (firmwareTipDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_tip);
            builder.setMessage(R.string.string_new_firmware_tips);
            builder.setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> {
                onFirmwareUpgradeConfirm(dialog, which);
            });
            builder.setCancelable(false);
            firmwareTipDialog = builder.create();
        }

        firmwareTipDialog.show();
    }

    /**
     * Gate in front of the game screen when new firmware exists. Confirming dismisses the dialog
     * and goes to goToFirmwareUpgrade.
     */
    private void showUpdateRequiredDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmTipDialog(getActivity());
            confirmDialog.setListener(new ConfirmTipDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    confirmDialog.dismiss();
                    goToFirmwareUpgrade();
                }
            });
        }

        confirmDialog.show();
    }

    /**
     * Two unbind paths. Without the bind_device preference the server unbind runs straight away
     * with no prompt (or a network toast is shown); with it, the user must confirm first.
     */
    private void showUnbindConfirm() {
        if (!(boolean) SPUtils.get(context, "bind_device", false)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (presenter != null) {
                    presenter.unbindDevice();
                }
                return;
            }
            showToast(getString(R.string.string_connect_net));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.string_tip);
        // Device types 9 and 10 get a different confirmation text; every other type gets
        // string_is_sure_unbind_device.
        if (WearBleManager.getInstance().getDeviceType() != 9 && WearBleManager.getInstance().getDeviceType() != 10) {
            builder.setMessage(R.string.string_is_sure_unbind_device);
        } else {
            builder.setMessage(R.string.string_is_sure_unbind_device_atk);
        }
        builder.setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> onUnbindConfirm(dialog, which));
        builder.setNegativeButton(R.string.cancel, (DialogInterface dialog, int which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Entry point for starting a pairing scan. It checks that Bluetooth is on, that a MAC is known
     * for the in-fragment QR path, and that the version-specific permissions are held, then either
     * opens ScanDeviceActivity or scans here with a timeout.
     */
    private void startScanFlow() {
        if (DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
            // The in-fragment scan matches a single address, so without one from a QR code there
            // is nothing to look for and the user is told to scan the QR first.
            if (!useScanActivity && TextUtils.isEmpty(macAddress)) {
                showToast(getString(R.string.string_please_scan_qr_first));
                return;
            }

            // On Android 12 and later, BLE scanning needs BLUETOOTH_SCAN; this code also requires
            // coarse location. If either is missing, an explanation dialog comes first, and its
            // button requests the full set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean scanPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
                boolean locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!scanPermission || !locationPermission) {
                    new MaterialAlertDialogBuilder(context).
                            setTitle(getString(R.string.string_permission_location)).
                            setMessage(getString(R.string.string_permission_ble_des)).
                            setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> requestLocationPermission(dialog, which)).
                            create().show();
                } else {
                    if (useScanActivity) {
                        ScanDeviceActivity.start4(context);
                    } else {
                        showLoading();
                        scanning = true;
                        try {
                            // Only this branch stops a running scan before starting a new one, so
                            // repeated taps here don't stack scans. A failure to stop is printed
                            // and ignored.
                            WearBleManager.getInstance().stopScanDevice();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            WearBleManager.getInstance().startScanByAddress(this, macAddress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Arms the 30-second timeout; onScanDevice or onResponseFindByDevicePlan
                        // removes it once the target address is seen.
                        handler.postDelayed(scanTimeoutRunnable, scanTimeout);
                    }
                }
            } else {
                // Below Android 12, only coarse location is checked before scanning.
                boolean locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!locationPermission) {
                    new MaterialAlertDialogBuilder(context).
                            setTitle(getString(R.string.string_permission_location)).
                            setMessage(getString(R.string.string_permission_ble_des)).
                            setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> requestLocationOnly(dialog, which)).
                            create().show();
                } else {
                    if (useScanActivity) {
                        ScanDeviceActivity.start4(context);
                    } else {
                        showLoading();
                        scanning = true;
                        try {
                            WearBleManager.getInstance().startScanByAddress(this, macAddress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.postDelayed(scanTimeoutRunnable, scanTimeout);
                    }
                }
            }


        } else {
            // For the manufacturer matched here (case-insensitively), only a toast asks the user
            // to turn Bluetooth on; other phones get a dialog that links to the Bluetooth
            // settings.
            boolean konka = "KONKA".equalsIgnoreCase(Build.MANUFACTURER);
            if (konka) {
                showToast(getString(R.string.please_open_bluetooth));
            } else {
                // The dialog can't be cancelled or dismissed by touching outside, so its button,
                // which opens the Bluetooth settings, is the way out.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.string_tip);
                builder.setMessage(R.string.please_open_bluetooth);
                builder.setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> openBluetoothSettings(dialog, which));
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * Opens the QR capture screen with request code 100 when the camera permission is already
     * granted. Otherwise it shows an explanation dialog whose button requests the permission.
     * Without an attached activity it does nothing.
     */
    private void openQrScan() {
        if (getActivity() == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), MyQRCaptureActivity.class);
            startActivityForResult(intent, 100);
        } else {
            new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.string_permission_camera)).setMessage(getString(R.string.string_permission_camera_des)).setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> requestCameraPermission(dialog, which)).create().show();
        }
    }

    /**
     * Three states from two preferences: not logged in shows string_not_connect; logged in without
     * a token shows app_progress; logged in with a token shows string_connected.
     */
    private void refreshAlexaState() {
        boolean isAlexa = (boolean) SPUtils.get(context, "ALEXA_LOGIN", false);
        String token = (String) SPUtils.get(context, "ALEXA_TOKEN", "");
        if (isAlexa) {
            if (token == null || TextUtils.isEmpty(token)) {
                alexaStateText.setText(R.string.app_progress);
            } else {
                alexaStateText.setText(R.string.string_connected);
            }
        } else {
            alexaStateText.setText(R.string.string_not_connect);
        }
    }

    /**
     * Compares the firmware version the device reported with the version in the update bean and
     * updates hasNewFirmware, the new-version icon and the firmware banner. Each path ends by
     * rebuilding the rolling messages through refreshNotificationItems.
     */
    private void checkFirmwareUpdate(FirmwareUpdateBean bean) {
        // Read from the FIRMWARE_INFO preference file. An empty value means no version has been
        // stored yet, which counts as no update.
        String firmwareVersion = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        if (firmwareVersion == null || TextUtils.isEmpty(firmwareVersion)) {
            hasNewFirmware = false;
            firmwareNewIcon.setVisibility(View.GONE);
            if (firmwareMessageLayout != null){
                firmwareMessageLayout.setVisibility(View.GONE);
            }
            refreshNotificationItems();
            return;
        }

        // Device type 8 reports versions as dash-separated fields and only the third one is
        // compared; for example, "A-B-V1.2.3" becomes "V1.2.3".
        if (WearBleManager.getInstance().getDeviceType() == 8) {
            firmwareVersion = firmwareVersion.split("-")[2];
        }

        // Every 'V' or 'v' anywhere in the string is removed, not just a leading one.
        if (firmwareVersion.contains("V")) {
            firmwareVersion = firmwareVersion.replace("V", "");
        }
        if (firmwareVersion.contains("v")) {
            firmwareVersion = firmwareVersion.replace("v", "");
        }
        String[] currentVersionArray = firmwareVersion.split("\\.");

        // versions are compared as major * 1000000 + minor * 10000 + patch
        int currentVersion = 0;

        // Worked example: "V1.2.3" is stripped to "1.2.3" and encodes to 1*1000000 + 2*10000 + 3 =
        // 1020003. "1.2" encodes to 1020000, so a two-part version sorts below every patch of the
        // same minor. The ordering holds only while minor stays under 100 and patch under 10000:
        // "1.100" gives 2000000 and ties with "2.0". Parts after the third are ignored. A one-part
        // or non-numeric string counts as no update.
        try {
            if (currentVersionArray.length >= 3) {
                currentVersion = Integer.parseInt(currentVersionArray[0]) * 1000000 +
                        Integer.parseInt(currentVersionArray[1]) * 10000 +
                        Integer.parseInt(currentVersionArray[2]);
            } else {
                currentVersion = Integer.parseInt(currentVersionArray[0]) * 1000000 +
                        Integer.parseInt(currentVersionArray[1]) * 10000;
            }
        } catch (RuntimeException e) {
            hasNewFirmware = false;
            firmwareNewIcon.setVisibility(View.GONE);
            if (firmwareMessageLayout != null){
                firmwareMessageLayout.setVisibility(View.GONE);
            }
            refreshNotificationItems();
            return;
        }

        // A missing bean or an empty server version counts as no update.
        if (bean == null || TextUtils.isEmpty(bean.getVersion())) {
            hasNewFirmware = false;
            firmwareNewIcon.setVisibility(View.GONE);
            if (firmwareMessageLayout != null){
                firmwareMessageLayout.setVisibility(View.GONE);
            }
            refreshNotificationItems();
            return;
        }
        // The server version goes through the same type-8 split and 'V'/'v' stripping as the local
        // version, so both numbers are built the same way.
        String updateVersion = bean.getVersion();
        if (WearBleManager.getInstance().getDeviceType() == 8) {
            updateVersion = updateVersion.split("-")[2];
        }
        boolean isForceUpdate = bean.isForceUpdate();
        if (updateVersion.contains("V")) {
            updateVersion = updateVersion.replace("V", "");
        }
        if (updateVersion.contains("v")) {
            updateVersion = updateVersion.replace("v", "");
        }
        String[] versionArray = updateVersion.split("\\.");
        // A server version with fewer than two dot-separated parts counts as no update.
        if (versionArray.length < 2) {
            hasNewFirmware = false;
            firmwareNewIcon.setVisibility(View.GONE);
            if (firmwareMessageLayout != null){
                firmwareMessageLayout.setVisibility(View.GONE);
            }
            refreshNotificationItems();
            return;
        }

        int version = 0;
        if (versionArray.length >= 3) {
            version = Integer.parseInt(versionArray[0]) * 1000000 +
                    Integer.parseInt(versionArray[1]) * 10000 +
                    Integer.parseInt(versionArray[2]);
        } else {
            version = Integer.parseInt(versionArray[0]) * 1000000 +
                    Integer.parseInt(versionArray[1]) * 10000;
        }

        // Strictly greater only: equal versions mean no update. Example: local "V1.2.3" gives
        // 1020003, and server "1.3" gives 1030000, so an update is flagged.
        if (version > currentVersion) {
            hasNewFirmware = true;
            firmwareNewIcon.setVisibility(View.VISIBLE);
            // A forced update opens the modal tip dialog and hides the banner; an optional one
            // shows the banner, which the user can tap to upgrade.
            if (isForceUpdate) {
                showFirmwareTipDialog();
                if (firmwareMessageLayout != null){
                    firmwareMessageLayout.setVisibility(View.GONE);
                }
            }else{
                if (firmwareMessageLayout != null){
                    firmwareMessageLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            hasNewFirmware = false;
            firmwareNewIcon.setVisibility(View.GONE);
            if (firmwareMessageLayout != null){
                firmwareMessageLayout.setVisibility(View.GONE);
            }
        }

        refreshNotificationItems();
    }

    /**
     * Time-format picker; it works only while the device is connected (state 2) and is built once,
     * on first use.
     */
    private void showTimeSystemPicker() {
        if (WearBleManager.getInstance().getConnectState() == 2) {
            if (timePicker == null) {
                // Preference true preselects the first option (an_hour_system) and false the
                // second, matching how onTimeSystemPicked writes the value back.
                boolean is24Hour = (boolean) SPUtils.get(context, "time_system", true);
                List list = new ArrayList(2);
                list.add(getString(R.string.an_hour_system));
                list.add(getString(R.string.half_of_an_hour_system));
                timePicker = new OptionsPickerBuilder(context, (int options1, int options2, int options3, View v) -> DeviceFragment.this.onTimeSystemPicked(options1, options2, options3, v))
                        .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.sure)).setTitleText(getString(R.string.time_system))
                        .setTitleSize(20).setContentTextSize(18).setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                        .setSelectOptions(is24Hour ? 0 : 1).setBgColor(getResources().getColor(R.color.color_wheel_bg))
                        .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg)).setTitleColor(getResources().getColor(R.color.color_888888))
                        .setCancelColor(getResources().getColor(R.color.color_ED3131)).setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                        .setTextColorCenter(getResources().getColor(R.color.color_wheel_center)).isCenterLabel(true)
                        .isDialog(false).setOutSideColor(0).build();
                // Option order matters: onTimeSystemPicked treats index 0 as an_hour_system and
                // any other index as half_of_an_hour_system.
                timePicker.setPicker(list);
            }
            timePicker.show();
        } else {
            showToast(getString(R.string.please_connect_device_first));
        }
    }

    /**
     * Decides whether to open an upgrade screen. It re-reads the stored device version, the stored
     * server JSON and the firmware code instead of using the firmwareUpdate field, repeats the
     * version encoding from checkFirmwareUpdate, and routes by firmwareUpgradeType. Any exception
     * during parsing ends in the latest-version toast.
     */
    private void goToFirmwareUpgrade() {
        String version = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String updateInfo = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        String type = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "");

        if (version == null || TextUtils.isEmpty(version)) {
            showToast(getString(R.string.string_firmware_version_error));
            return;
        }

        // An empty FIRMWARE_CODE is treated like an unknown version; its value is not used beyond
        // this check.
        if (TextUtils.isEmpty(type)) {
            showToast(getString(R.string.string_firmware_version_error));
            return;
        }

        // No stored server update info means there is nothing to install, so the user is told the
        // firmware is current.
        if (updateInfo == null || TextUtils.isEmpty(updateInfo)) {
            showToast(getString(R.string.string_firmware_is_last_version));
            Logger.i(TAG, "handleFirmwareGoto error");
            return;
        }

        try {
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                // Inside the try block, so a type-8 version with fewer than three dash fields
                // lands in the catch and shows the latest-version toast.
                version = version.split("-")[2];
            }
            Gson gson = new Gson();
            FirmwareUpdateBean bean = gson.fromJson(updateInfo, FirmwareUpdateBean.class);

            if (version.contains("V")) {
                version = version.replace("V", "");
            }
            if (version.contains("v")) {
                version = version.replace("v", "");
            }
            String[] currentVersionArray = version.split("\\.");

            int currentVersion = 0;

            if (currentVersionArray.length >= 3) {
                currentVersion = Integer.parseInt(currentVersionArray[0]) * 1000000 +
                        Integer.parseInt(currentVersionArray[1]) * 10000 +
                        Integer.parseInt(currentVersionArray[2]);
            } else {
                currentVersion = Integer.parseInt(currentVersionArray[0]) * 1000000 +
                        Integer.parseInt(currentVersionArray[1]) * 10000;
            }

            if (bean == null || TextUtils.isEmpty(bean.getVersion())) {
                showToast(getString(R.string.string_firmware_is_last_version));
                return;
            }
            String updateVersion = bean.getVersion();
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                updateVersion = updateVersion.split("-")[2];
            }
            if (updateVersion.contains("V")) {
                updateVersion = updateVersion.replace("V", "");
            }
            if (updateVersion.contains("v")) {
                updateVersion = updateVersion.replace("v", "");
            }

            String[] versionArray = updateVersion.split("\\.");
            if (versionArray.length < 2) {
                showToast(getString(R.string.string_firmware_is_last_version));
                return;
            }

            int version2 = 0;
            if (versionArray.length >= 3) {
                version2 = Integer.parseInt(versionArray[0]) * 1000000 +
                        Integer.parseInt(versionArray[1]) * 10000 +
                        Integer.parseInt(versionArray[2]);
            } else {
                version2 = Integer.parseInt(versionArray[0]) * 1000000 +
                        Integer.parseInt(versionArray[1]) * 10000;
            }

            // Only a strictly newer server version launches anything. Upgrade types 2, 6, 7, 8, 9,
            // 10 and 11 use FirmwareXkyUpgradeActivity; types 1, 3 and 5 use
            // FirmwareUpgradeActivity; any other value, including the initial -1, does nothing.
            if (version2 > currentVersion) {
                if (firmwareUpgradeType == 2 || firmwareUpgradeType == 7 || firmwareUpgradeType == 8 || firmwareUpgradeType == 9 || firmwareUpgradeType == 6 || firmwareUpgradeType == 10 || firmwareUpgradeType == 11) {
                    FirmwareXkyUpgradeActivity.launch(context, false);
                } else if (firmwareUpgradeType == 1 || firmwareUpgradeType == 3 || firmwareUpgradeType == 5) {
                    FirmwareUpgradeActivity.start(context, false);
                }
            } else {
                showToast(getString(R.string.string_firmware_is_last_version));
            }
        } catch (Exception e) {
            showToast(getString(R.string.string_firmware_is_last_version));
            Logger.i(TAG, "handleFirmwareGoto error");
        }
    }

    /**
     * Reloads every settings switch and the call and SMS tiles from preferences. A reminder whose
     * permissions were revoked is switched off and the preference is written false, so the stored
     * setting matches what the phone allows.
     */
    private void refreshSwitches() {
        String version = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        firmwareVersionText.setText(version);

        raiseHandOn = (boolean) SPUtils.get(context, "RAISE_BRIGHT", false);
        raiseHandSwitch.setImageResource(raiseHandOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

        callNotifyOn = (boolean) SPUtils.get(context, "tb_call_notify", false);
        if (callNotifyOn) {
            // Call reminders need READ_PHONE_STATE, READ_CONTACTS and READ_CALL_LOG, plus
            // ANSWER_PHONE_CALLS from Android 8.0; this is the same set the call switch requests.
            int ok1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            int ok2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            int ok3 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG);
            boolean ok4 = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ok4 = ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
            }
            if (ok1 != PackageManager.PERMISSION_GRANTED || ok2 != PackageManager.PERMISSION_GRANTED || ok3 != PackageManager.PERMISSION_GRANTED || !ok4) {
                // The false value is persisted so other readers of tb_call_notify, such as
                // refreshNotificationItems, see the reminder as off.
                SPUtils.put(context, "tb_call_notify", false);
                callNotifyOn = false;
            }
        }
        if (callReminderSwitch != null) {
            callReminderSwitch.setImageResource(callNotifyOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        }
        // Created here too, so this method can run before initStatusList; initData calls
        // initStatusList first, and then these objects are the ones already in statusList.
        if (callStatus == null) {
            callStatus = new DeviceStatus();
        }
        callStatus.setImgId(callNotifyOn ? R.mipmap.incoming_call_2 : R.mipmap.incoming_call_1);
        callStatus.setOpen(callNotifyOn);

        smsNotifyOn = (boolean) SPUtils.get(context, "tb_sms_notify", false);
        if (smsNotifyOn) {
            // SMS reminders need RECEIVE_SMS, READ_SMS and READ_CONTACTS, the set the SMS switch
            // requests.
            int ok1 = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
            int ok2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
            int ok3 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            if (ok1 != PackageManager.PERMISSION_GRANTED || ok2 != PackageManager.PERMISSION_GRANTED || ok3 != PackageManager.PERMISSION_GRANTED) {
                SPUtils.put(context, "tb_sms_notify", false);
                smsNotifyOn = false;
            }
        }
        if (smsReminderSwitch != null) {
            smsReminderSwitch.setImageResource(smsNotifyOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        }
        if (smsStatus == null) {
            smsStatus = new DeviceStatus();
        }
        smsStatus.setImgId(smsNotifyOn ? R.mipmap.text_message_2 : R.mipmap.text_message_1);
        smsStatus.setOpen(smsNotifyOn);
        // Pushes the list back so the grid picks up the changed icons and open flags.
        statusAdapter.setStatuses(statusList);

        // Camera-limit switch defaults to off. Network sharing defaults to on, and its switch is
        // refreshed only when the layout has one.
        cameraSwitch.setImageResource((boolean) SPUtils.get(context, "tb_camera_notify", false) ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        if (networkSharingSwitch != null) {
            networkSharingSwitch.setImageResource((boolean) SPUtils.get(context, SPUtils.KEY_NETWORK_SHARING, true) ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        }
    }

    /**
     * Rebuilds the status grid from scratch in a four-column layout. The tile objects are reused
     * across calls, but the list is cleared and refilled in a fixed order: call (not for device
     * type 8), SMS, app notifications, then the optional Bluetooth audio and earphone tiles.
     */
    private void initStatusList() {
        if (statusRecycler != null) {
            statusRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        }
        statusList.clear();
        if (callStatus == null) {
            callStatus = new DeviceStatus();
        }
        callStatus.setId(0);
        callStatus.setNameId(R.string.app_in_call);
        callNotifyOn = (boolean) SPUtils.get(context, "tb_call_notify", false);
        if (callNotifyOn) {
            int ok1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            int ok2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            int ok3 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG);
            boolean ok4 = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ok4 = ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
            }
            // Same permission rule as refreshSwitches, but the preference is not rewritten here;
            // only the tile shows the reminder as off.
            if (ok1 != PackageManager.PERMISSION_GRANTED || ok2 != PackageManager.PERMISSION_GRANTED || ok3 != PackageManager.PERMISSION_GRANTED || !ok4) {
                callNotifyOn = false;
            }
        }
        callStatus.setImgId(callNotifyOn ? R.mipmap.incoming_call_2 : R.mipmap.incoming_call_1);
        callStatus.setOpen(callNotifyOn);

        if (smsStatus == null) {
            smsStatus = new DeviceStatus();
        }
        smsStatus.setId(1);
        smsNotifyOn = (boolean) SPUtils.get(context, "tb_sms_notify", false);
        if (smsNotifyOn) {
            int ok1 = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
            int ok2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
            int ok3 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            if (ok1 != PackageManager.PERMISSION_GRANTED || ok2 != PackageManager.PERMISSION_GRANTED || ok3 != PackageManager.PERMISSION_GRANTED) {
                smsNotifyOn = false;
            }
        }
        smsStatus.setNameId(R.string.app_sms);
        smsStatus.setImgId(smsNotifyOn ? R.mipmap.text_message_2 : R.mipmap.text_message_1);
        smsStatus.setOpen(smsNotifyOn);

        if (appNotifyStatus == null) {
            appNotifyStatus = new DeviceStatus();
        }
        appNotifyStatus.setId(2);
        appNotifyStatus.setNameId(R.string.app_notify);
        // The app-notification tile reflects whether this app's notification listener is enabled;
        // onResume refreshes it the same way.
        if (LocaleUtils.isNotificationListenerEnabled(context)) {
            appNotifyStatus.setImgId(R.mipmap.application_notice_2);
            appNotifyStatus.setOpen(true);
        } else {
            appNotifyStatus.setImgId(R.mipmap.application_notice_1);
            appNotifyStatus.setOpen(false);
        }

        // Configured once. Its open state and icon are later driven by receive_call_status events.
        if (btAudioStatus == null) {
            btAudioStatus = new DeviceStatus();
            btAudioStatus.setId(3);
            btAudioStatus.setImgId(R.mipmap.phone_call_audio_1);
            btAudioStatus.setNameId(R.string.app_call_bt);
        }

        if (twsStatus == null) {
            twsStatus = new DeviceStatus();
        }
        twsStatus.setId(5);
        twsStatus.setImgId(R.mipmap.wrist_watch_earphone_1);
        twsStatus.setNameId(R.string.app_ear_phone);

        // Type 8 gets no call tile, so the grid holds two base tiles instead of three.
        if (WearBleManager.getInstance().getDeviceType() == 8) {
            statusList.add(smsStatus);
            statusList.add(appNotifyStatus);
        } else {
            statusList.add(callStatus);
            statusList.add(smsStatus);
            statusList.add(appNotifyStatus);
        }

        // Audio and earphone tiles appear only for device type 10 with audio BLE support. The
        // audio tile also needs the adapter's isBtAudio flag and an audio connection, either live
        // in BluetoothConnectManager or remembered in audio_ble_connect2.
        if (UserOperationManager.get().isSupportAudioBleConnect() && WearBleManager.getInstance().getDeviceType() == 10) {
            boolean audioConnected = (boolean) SPUtils.get(MyApp.getInstance(), "audio_ble_connect2", false);
            DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
            if (data == null) {
                // Falls back to the presenter's locally stored adapter data when the in-memory
                // copy is missing; if both are null, neither extra tile is added.
                data = presenter.queryLocalDeviceAdapterData();
            }
            if (data != null && data.isBtAudio() && (BluetoothConnectManager.getInstance().isAudioConnected() || audioConnected)) {
                statusList.add(btAudioStatus);
            }
            if (data != null && data.isTwsConnect()) {
                statusList.add(twsStatus);
            }
        }
        statusAdapter.setStatuses(statusList);
        if (statusRecycler != null) {
            statusRecycler.setAdapter(statusAdapter);
        }
    }

    /**
     * Shows the device name and connection text. States: unbound shows string_not_connect; bound
     * at state 2 shows connected plus sync progress; state 1 shows connecting; anything else shows
     * disconnected. The sync button is enabled only when connected and no sync is running.
     */
    private void refreshConnectState() {
        String localDeviceName = (String) SPUtils.get(context, "deviceName", "");
        deviceNameText.setText(localDeviceName);
        if (isBound) {
            if (WearBleManager.getInstance().getConnectState() == 2) {
                connectStateText.setText(getString(R.string.string_connected));
                connectStateIcon.setSelected(true);
                watchNameIcon.setSelected(true);
                // Renaming is hidden while the device is connected.
                editWatchNameIcon.setVisibility(View.GONE);
                // isSynced() true is treated as a sync in progress: the button is disabled and the
                // label shows the progress step.
                if (HealthSyncManager.getInstance().isSynced()) {
                    syncDataText.setEnabled(false);
                    // Progress step mapping: 0 shows is_syn_data; 1 to 4 show 20%, 40%, 60% and
                    // 80%; any other value shows 100%.
                    if (HealthSyncManager.getInstance().getSynDataProgress() == 0) {
                        syncDataText.setText(getString(R.string.is_syn_data));
                    } else if (HealthSyncManager.getInstance().getSynDataProgress() == 1) {
                        syncDataText.setText(getString(R.string.is_syn_ing_data, "20%"));
                    } else if (HealthSyncManager.getInstance().getSynDataProgress() == 2) {
                        syncDataText.setText(getString(R.string.is_syn_ing_data, "40%"));
                    } else if (HealthSyncManager.getInstance().getSynDataProgress() == 3) {
                        syncDataText.setText(getString(R.string.is_syn_ing_data, "60%"));
                    } else if (HealthSyncManager.getInstance().getSynDataProgress() == 4){
                        syncDataText.setText(getString(R.string.is_syn_ing_data, "80%"));
                    }else{
                        syncDataText.setText(getString(R.string.is_syn_ing_data, "100%"));
                    }
                } else {
                    syncDataText.setEnabled(true);
                    syncDataText.setText(getString(R.string.syn_data));
                }
            } else if (WearBleManager.getInstance().getConnectState() == 1) {
                connectStateText.setText(getString(R.string.string_connecting));
                connectStateIcon.setSelected(false);
                watchNameIcon.setSelected(false);
                syncDataText.setEnabled(false);

                syncDataText.setText(getString(R.string.syn_data));
            } else {
                connectStateText.setText(getString(R.string.string_disconnected));
                connectStateIcon.setSelected(false);
                watchNameIcon.setSelected(false);
                syncDataText.setEnabled(false);

                syncDataText.setText(getString(R.string.syn_data));
            }
        } else {
            connectStateText.setText(getString(R.string.string_not_connect));
            connectStateIcon.setSelected(false);
            watchNameIcon.setSelected(false);
            syncDataText.setEnabled(false);

            syncDataText.setText(getString(R.string.syn_data));
        }
    }

    /**
     * Initializes SMGameClient before the game screen can be used. Two switches pick one of four
     * init argument pairs: the paid pair when AppConfig2.supportGameMember and the adapter's
     * isAppWatchGameMember are both true, and the alternate key of each pair when the server_type
     * preference equals 2. Without adapter data nothing is initialized.
     */
    private void initSmGame() {
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if (data == null) {
            return;
        }
        int serverType = (int) SPUtils.get(context, "server_type", 0);
        if (AppConfig2.supportGameMember && data.isAppWatchGameMember()) {
            if (serverType == 2) {
                SMGameClient.init(MyApp.getInstance(), "JXU4RkQ5JXU5MUNDJXU2NjJGJXU4OTgxJXU1MkEwJXU1QkM2JXU3Njg0JXU1MTg1JXU1QkI5JXVGRjAxVjJ0V2EySXlUa2hVYWxaU1ltdEtjVnBXVmt0aU1VNVdXa1prVDFKdGVGbFVWbWhyWVZaS", "示例公司-收费版");
            } else {
                SMGameClient.init(MyApp.getInstance(), "SlhVNFJrUTVKWFU1TVVOREpYVTJOakpHSlhVNE9UZ3hKWFUxTWtFd0pYVTFRa00ySlhVM05qZzBKWFUxTVRnMUpYVTFRa0k1SlhWR1JqQXhWakowVjJFeVNYbFVhMmhWWVd4YVUxbHRkRXRqVm5CW", "示例公司-收费版");
            }
        } else {
            if (serverType == 2) {
                SMGameClient.init(MyApp.getInstance(), "hWYXpsVFZtdHdlVlJXVm05Vk1rVjVZVVpvV21KWVRYaFdNVnB6", "示例公司");
            } else {
                SMGameClient.init(MyApp.getInstance(), "aFdZWHBzVkZadGRIZGxWbEpYVm0wNVZrMXJWalZaVlZwdlYyMU", "示例公司");
            }
        }
        // Passes the signed-in user's id, name and avatar to the game client, replacing null name
        // or avatar with an empty string; with no user info, the client keeps whatever it had.
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if (userInfo != null) {
            String nickname = userInfo.getName();
            int uid = userInfo.getUid();
            String avatarImg = userInfo.getHeadImage();

            SMGameClient.getInstance().setUserInfo(String.valueOf(uid), nickname == null ? "" : nickname, avatarImg == null ? "" : avatarImg);
        }
    }

    /**
     * Puts the rows into the unbound arrangement: device-specific features are hidden, the generic
     * settings rows are shown, and firmware text, icon and banner are cleared. Optional rows are
     * touched only when the layout has them.
     */
    private void showUnboundLayout() {
        gameLayout.setVisibility(View.GONE);
        appStoreLayout.setVisibility(View.GONE);
        musicLayout.setVisibility(View.GONE);
        alexaLayout.setVisibility(View.GONE);
        wifiLayout.setVisibility(View.GONE);
        if (networkSharingLayout != null) {
            networkSharingLayout.setVisibility(View.GONE);
        }
        gestureLayout.setVisibility(View.GONE);
        heartDetectionLayout.setVisibility(View.GONE);
        nfcLayout.setVisibility(View.GONE);
        if (imageTransferLayout != null) {
            imageTransferLayout.setVisibility(View.GONE);
        }
        if (videoTransferLayout != null) {
            videoTransferLayout.setVisibility(View.GONE);
        }
        if (videoTransferLayout2 != null){
            videoTransferLayout2.setVisibility(View.GONE);
        }
        if (wxVerifyLayout != null) {
            wxVerifyLayout.setVisibility(View.GONE);
        }
        if (cloudTracesLayout != null) {
            cloudTracesLayout.setVisibility(View.GONE);
        }
        if (cloudTracesLayout2 != null) {
            cloudTracesLayout2.setVisibility(View.GONE);
        }
        if (walletLayout != null) {
            walletLayout.setVisibility(View.GONE);
        }
        if (contactFindLayout != null){
            contactFindLayout.setVisibility(View.GONE);
        }
        if (camera2Layout != null){
            camera2Layout.setVisibility(View.GONE);
        }
        if (downloadMapsLayout != null){
            downloadMapsLayout.setVisibility(View.GONE);
        }
        if (mapTransLayout != null){
            mapTransLayout.setVisibility(View.GONE);
        }
        if (musicTransLayout != null){
            musicTransLayout.setVisibility(View.GONE);
        }
        if (ebookTransLayout != null){
            ebookTransLayout.setVisibility(View.GONE);
        }
        if (wxSportLayout != null){
            wxSportLayout.setVisibility(View.GONE);
        }
        if (messageReplyLayout != null) {
            messageReplyLayout.setVisibility(View.GONE);
        }
        if (sportTracksLayout != null) {
            sportTracksLayout.setVisibility(View.GONE);
        }
        if (sportTracksLayout2 != null) {
            sportTracksLayout2.setVisibility(View.GONE);
        }
        if (deviceStatusLayout != null) {
            deviceStatusLayout.setVisibility(View.GONE);
        }
        if (stateMessageLayout != null) {
            stateMessageLayout.setVisibility(View.GONE);
        }

        // These generic rows are shown even without adapter data, so the page is not empty before
        // a device is bound.
        raiseHandLayout.setVisibility(View.VISIBLE);
        disturbModeLayout.setVisibility(View.VISIBLE);
        if (sedentaryReminderLayout != null) {
            sedentaryReminderLayout.setVisibility(View.VISIBLE);
        }
        if (waterReminderLayout != null) {
            waterReminderLayout.setVisibility(View.VISIBLE);
        }
        alarmSettingLayout.setVisibility(View.VISIBLE);
        reminderModeLayout.setVisibility(View.VISIBLE);
        firmwareVersionLayout.setVisibility(View.VISIBLE);
        if (dialPushLayout != null){
            dialPushLayout.setVisibility(View.VISIBLE);
        }
        cameraLayout.setVisibility(View.VISIBLE);
        syncContactLayout.setVisibility(View.VISIBLE);
        qrcodeLayout.setVisibility(View.VISIBLE);
        if (notificationLayout != null) {
            notificationLayout.setVisibility(View.VISIBLE);
        }
        bluetoothCallLayout.setVisibility(View.VISIBLE);

        firmwareNewIcon.setVisibility(View.GONE);
        firmwareVersionText.setText("");
        if (firmwareMessageLayout != null){
            firmwareMessageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the picked time format. Index 0 stores time_system true and shows an_hour_system.
     * Device type 4 also gets FlagSettings flag 2 set to (options1 != 0) through WristbandSdk, and
     * the result is discarded by EmptyCompletableObserver.
     */
    private void onTimeSystemPicked(int options1, int options2, int options3, View v) {
        timeSystemText.setText(getString(options1 == 0 ? R.string.an_hour_system : R.string.half_of_an_hour_system));
        SPUtils.put(context, "time_system", options1 == 0);
        if (WearBleManager.getInstance().getDeviceType() == 4) {
            FlagSettings flagSettings = new FlagSettings();
            flagSettings.setFlag(2, options1 != 0);
            WristbandSdk.getManager().setFunctionConfig(flagSettings).
                    subscribe(new EmptyCompletableObserver());
        }
    }

    /**
     * Final step of a timed-out scan: it clears the loading state and scanning flag and tells the
     * user the device was not found.
     */
    private void showDeviceNotFound() {
        hideLoading();
        scanning = false;
        showToast(getString(R.string.string_device_not_found));
    }

    /**
     * Runs from scanTimeoutRunnable. It stops the scan, then updates the UI on the main thread.
     * requireActivity throws if the fragment has no activity; onDestroyView removes this callback
     * first.
     */
    private void onScanTimeout() {
        WearBleManager.getInstance().stopScanDevice();
        requireActivity().runOnUiThread(this::showDeviceNotFound);
    }

    /**
     * Opens this app's system details page from the notification-access dialog shown after
     * returning from settings; it builds the same intent as openAppSettings.
     */
    private void openAppSettingsFromNotify(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Used when the user switches from a running scan to QR scanning: it clears the loading state
     * and scanning flag first, then opens the scanner.
     */
    private void retryQrScan() {
        hideLoading();
        scanning = false;
        openQrScan();
    }

    /**
     * Opens the phone camera screen and tells the device to enter camera mode. It requires a
     * connection (state 2), no sync in progress, and no active call when phone-state permission
     * lets it check.
     */
    private void openCamera() {
        if (WearBleManager.getInstance().getConnectState() == 2) {
            if (!HealthSyncManager.getInstance().isSynced()) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (isPhoneBusy()) {
                        showToast(getString(R.string.string_phone_is_in_use));
                        return;
                    }
                }
                CameraActivity.start(context);
                // Per device type: 2 uses PedometerCommands, 9 and 10 the Alexa ack sender, 8
                // MyCommand, 4 WristbandSdk with its result ignored, and every other type
                // sendStartSession. The activity starts before the command is sent.
                if (WearBleManager.getInstance().getDeviceType() == 2) {
                    PedometerCommands.getInstance().enterCamera();
                } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    WearBleManager.getInstance().getAlexaAckSender().sendQuery8003Sub3();
                } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                    WearBleManager.getInstance().getMyCommand().enterCamera();
                } else if (WearBleManager.getInstance().getDeviceType() != 4) {
                    WearBleManager.getInstance().getSendCommand().sendStartSession();
                } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                    WristbandSdk.getManager().setCameraStatus(true).subscribe(new SilentCompletableObserver());
                } else {
                    if (WearBleManager.getInstance().getDeviceType() != 4) {
                        WearBleManager.getInstance().getSendCommand().sendStartSession();
                    }
                }
            } else {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            }
        } else {
            showToast(getString(R.string.bluetooth_is_not_connect));
        }
    }

    /**
     * Same gates as openCamera, but it launches Camera2Activity and sends no device command.
     */
    private void openCamera2() {
        if (WearBleManager.getInstance().getConnectState() == 2) {
            if (!HealthSyncManager.getInstance().isSynced()) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (isPhoneBusy()) {
                        showToast(getString(R.string.string_phone_is_in_use));
                        return;
                    }
                }
                Camera2Activity.start(context);
            } else {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            }
        } else {
            showToast(getString(R.string.bluetooth_is_not_connect));
        }
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Opens the system notification-access list with request code 104; onActivityResult continues
     * once access is granted.
     */
    private void openNotificationListenerSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivityForResult(notificationSettingsIntent, 104);
    }

    /**
     * Timeout callback of showLoadingWithTimeout when enabling network sharing. If no sync-success
     * event dismissed the loading first, the preference and switch go back to off.
     */
    private void disableNetworkSharing() {
        dismissLoading(false);
        SPUtils.put(context, SPUtils.KEY_NETWORK_SHARING, false);
        if (networkSharingSwitch != null) {
            networkSharingSwitch.setImageResource(R.mipmap.ic_switch_off);
        }
    }

    /**
     * Posted one second after receive_data_success, so the success text stays visible briefly
     * before refreshConnectState resets the button label.
     */
    private void onSyncSuccess() {
        Toast.makeText(context, getString(R.string.syn_data_success), Toast.LENGTH_SHORT).show();
        refreshConnectState();
    }

    /**
     * Wires the bound-state popup's delete entry; CancelClickListener dismisses the popup and
     * opens the unbind confirmation.
     */
    private void bindDeleteButton(View child, int position) {
        RelativeLayout rlDelete = (RelativeLayout) child.findViewById(R.id.rl_delete);
        rlDelete.setOnClickListener(new CancelClickListener());
    }

    /**
     * Wires the unbound-state popup: add goes to the ScanDeviceActivity flow, and scan opens the
     * QR scanner.
     */
    private void bindAddScanButtons(View child, int position) {
        RelativeLayout rlAdd = (RelativeLayout) child.findViewById(R.id.rl_add);
        RelativeLayout rlScan = (RelativeLayout) child.findViewById(R.id.rl_scan);
        rlAdd.setOnClickListener(new ConfirmClickListener());
        rlScan.setOnClickListener(new RetryClickListener());
    }

    /**
     * Positive button of the unbind dialog; it goes through the overridable unbindDeviceConfirmed
     * hook.
     */
    private void onUnbindConfirm(DialogInterface dialog, int which) {
        unbindDeviceConfirmed();
    }

    /**
     * Called after the raise-to-wake setting changes; the switch is redrawn from the RAISE_BRIGHT
     * preference.
     */
    @Override
    public void onRaiseHandChanged() {
        super.onRaiseHandChanged();
        raiseHandOn = (boolean) SPUtils.get(context, "RAISE_BRIGHT", false);
        raiseHandSwitch.setImageResource(raiseHandOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    /**
     * Redraws the time-format label from the time_system preference, true meaning an_hour_system.
     */
    @Override
    public void onTimeSystemChanged() {
        super.onTimeSystemChanged();
        timeSystemText.setText((boolean) SPUtils.get(context, "time_system", true)
                ? getString(R.string.an_hour_system) : getString(R.string.half_of_an_hour_system));
    }

    /**
     * Shows the firmware version as stored in the FIRMWARE_INFO file once the device reports it.
     */
    @Override
    public void onDeviceVersion() {
        super.onDeviceVersion();
        firmwareVersionText.setText((String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", ""));
    }

    /**
     * Hides the new-version icon when the update lookup fails; hasNewFirmware and the banner keep
     * their previous state.
     */
    @Override
    public void onFirmwareUpdateInfoFail() {
        super.onFirmwareUpdateInfoFail();
        firmwareNewIcon.setVisibility(View.GONE);
    }

    /**
     * Caches the bean so onStart can reuse it, then compares versions and refreshes the firmware
     * indicators.
     */
    @Override
    public void onFirmwareUpdateInfo(FirmwareUpdateBean bean) {
        super.onFirmwareUpdateInfo(bean);
        firmwareUpdate = bean;
        checkFirmwareUpdate(bean);
    }

    /**
     * Hook for the message-reply row when the package checked in onClick is not installed; it does
     * nothing here and is protected so subclasses can act.
     */
    protected void onMessageReplyUnavailable() {

    }

    /**
     * Switches the page to the unbound state: the bound layout is hidden, the watch-face images
     * are reset to their placeholders, and showUnboundLayout resets the rows.
     */
    @Override
    public void onDeviceUnbind() {
        super.onDeviceUnbind();
        isBound = false;
        noBindLayout.setVisibility(View.VISIBLE);
        deviceLayout.setVisibility(View.GONE);
        if (curWatchFaceImage != null) {
            curWatchFaceImage.setImageResource(R.mipmap.equipment_alternate_clock_dial);
        }
        if (dialEmptyImage != null) {
            dialEmptyImage.setImageResource(R.mipmap.bind_device_y_bj);
            dialEmptyImage.setVisibility(View.VISIBLE);
            dialPreviewLayout.setVisibility(View.GONE);
        }
        showUnboundLayout();
    }

    @Override
    public void onDeviceStateRefresh() {
        super.onDeviceStateRefresh();
    }

    /**
     * Overridable step between the confirmation dialog and performUnbind.
     */
    protected void unbindDeviceConfirmed() {
        performUnbind();
    }

    /**
     * Tells the device about the unbind where its type has a command (9 and 10 through the Alexa
     * ack sender, 3 through SendCommand), clears the local audio state, then asks the server to
     * unbind; offline, it stops with a network toast.
     */
    protected void performUnbind() {
        if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
            WearBleManager.getInstance().getAlexaAckSender().sendQuery8002Sub2();
        } else if (WearBleManager.getInstance().getDeviceType() == 3) {
            WearBleManager.getInstance().getSendCommand().unbind();
        }
        // The audio connection flag, the audio tile and audio_ble_connect2 are reset before the
        // network check, so they are cleared even when the server call can't be made.
        BluetoothConnectManager.getInstance().setAudioConnected(false);
        if (statusList.contains(btAudioStatus)) {
            statusList.remove(btAudioStatus);
            statusAdapter.setStatuses(statusList);
        }
        SPUtils.put(MyApp.getInstance(), "audio_ble_connect2", false);
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (presenter != null) {
                presenter.unbindDevice();
            }
        } else {
            showToast(getString(R.string.string_connect_net));
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment; initWidgets looks up its views.
        return R.layout.fragment_device;
    }

    @Override
    protected SyncView createPresenter() {
        // DialfacePresenter2 serves as the SyncView presenter and reports back through the
        // WatchFaceView callbacks below.
        return new DialfacePresenter2(this);
    }

    @Override
    protected void initView() {
        // Marks the fragment as visible to the user when its view is set up.
        setUserVisibleHint(true);
    }

    /**
     * Looks up and wires views. Rows that not every layout has are handled inside try blocks:
     * findViewById returns null for a missing id, the following setOnClickListener throws, the
     * exception is swallowed, and the field stays null for the null checks elsewhere.
     */
    @Override
    protected void initWidgets(Bundle savedInstanceState) {

        moreButton = (ImageView) rootView.findViewById(R.id.ib_more);
        noBindLayout = (ConstraintLayout) rootView.findViewById(R.id.device_no_bind_layout);

        bindLayout = (NestedScrollView) rootView.findViewById(R.id.device_bind_layout);
        batteryLayout = (RelativeLayout) rootView.findViewById(R.id.rl_battery);

        deviceLayout = (ConstraintLayout) rootView.findViewById(R.id.rl_device);
        try {
            deviceStatusLayout = (LinearLayout) rootView.findViewById(R.id.device_status_layout);
            statusRecycler = (RecyclerView) rootView.findViewById(R.id.rcy_status);
        } catch (Exception e) {

        }

        deviceNameText = (TextView) rootView.findViewById(R.id.device_bind_name);
        connectStateText = (TextView) rootView.findViewById(R.id.device_connect_state_tv);
        batteryValueText = (TextView) rootView.findViewById(R.id.tv_battery_value);
        watchNameIcon = (ImageView) rootView.findViewById(R.id.iv_watch_name);
        connectStateIcon = (ImageView) rootView.findViewById(R.id.iv_connect_state);
        syncDataIcon = (ImageView) rootView.findViewById(R.id.iv_sync_data);

        firmwareVersionText = (TextView) rootView.findViewById(R.id.device_firmware_version);
        raiseHandSwitch = (ImageView) rootView.findViewById(R.id.device_raise_hand_switchButton);
        cameraSwitch = (ImageView) rootView.findViewById(R.id.device_camera_switch_switchButton);
        syncDataText = (TextView) rootView.findViewById(R.id.device_syn_data);
        firmwareNewIcon = (ImageView) rootView.findViewById(R.id.device_firmware_version_new);

        qrcodeLayout = (RelativeLayout) rootView.findViewById(R.id.device_qrcode_layout);
        cameraTitle = (TextView) rootView.findViewById(R.id.device_camera_title);
        heartDetectionTitle = (TextView) rootView.findViewById(R.id.device_heart_detection_title);

        timeSystemLayout = (RelativeLayout) rootView.findViewById(R.id.device_time_system_layout);
        timeSystemText = (TextView) rootView.findViewById(R.id.device_time_system);

        raiseHandLayout = (RelativeLayout) rootView.findViewById(R.id.device_raise_hand_layout);
        heartDetectionLayout = (RelativeLayout) rootView.findViewById(R.id.device_heart_detection_layout);
        musicLayout = (RelativeLayout) rootView.findViewById(R.id.device_music_layout);
        gestureLayout = (RelativeLayout) rootView.findViewById(R.id.device_gesture_layout);
        ecgDetectionLayout = (RelativeLayout) rootView.findViewById(R.id.device_ecg_detection_layout);
        gameLayout = (ConstraintLayout) rootView.findViewById(R.id.device_game_layout);
        smGameBg = (MyRoundImageView) rootView.findViewById(R.id.iv_smgame_bg);
        firmwareVersionLayout = (RelativeLayout) rootView.findViewById(R.id.device_firmware_version_layout);
        bluetoothCallLayout = (RelativeLayout) rootView.findViewById(R.id.device_bluetooth_call_layout);
        findDeviceLayout = (RelativeLayout) rootView.findViewById(R.id.device_find_device_layout);
        cameraLayout = (RelativeLayout) rootView.findViewById(R.id.device_camera_layout);
        cameraSwitchLayout = (RelativeLayout) rootView.findViewById(R.id.device_camera_switch_layout);
        menstrualAssistantLayout = (RelativeLayout) rootView.findViewById(R.id.device_menstrual_assistant_layout);
        syncContactLayout = (RelativeLayout) rootView.findViewById(R.id.device_sync_contact_layout);
        deviceLogo = (ImageView) rootView.findViewById(R.id.device_logo_iv);
        nfcLayout = (RelativeLayout) rootView.findViewById(R.id.device_nfc_layout);
        appStoreLayout = (RelativeLayout) rootView.findViewById(R.id.device_app_store_layout);
        alexaLayout = (RelativeLayout) rootView.findViewById(R.id.device_alexa_layout);
        alexaStateText = (TextView) rootView.findViewById(R.id.device_alexa_state);
        disturbModeLayout = (RelativeLayout) rootView.findViewById(R.id.device_disturb_mode_layout);
        try {
            sedentaryReminderLayout = (RelativeLayout) rootView.findViewById(R.id.device_sedentary_reminder_layout);
        } catch (Exception e) {

        }
        try {
            waterReminderLayout = (RelativeLayout) rootView.findViewById(R.id.device_water_reminder_layout);
        } catch (Exception e) {

        }

        alarmSettingLayout = (RelativeLayout) rootView.findViewById(R.id.device_alarm_setting_layout);
        reminderModeLayout = (RelativeLayout) rootView.findViewById(R.id.device_reminder_mode_layout);
        wifiLayout = (RelativeLayout) rootView.findViewById(R.id.device_wifi_layout);
        editWatchNameIcon = (ImageView) rootView.findViewById(R.id.iv_edit_watch_name);
        contactFindIcon = (ImageView) rootView.findViewById(R.id.ic_contact_find);
        contactFindTitle = (TextView) rootView.findViewById(R.id.device_contact_find_title);
        // The fragment itself is the click listener; onClick dispatches on the view id.
        rootView.findViewById(R.id.ib_more).setOnClickListener(this);
        rootView.findViewById(R.id.rl_add).setOnClickListener(this);
        try {
            rootView.findViewById(R.id.rl_scan).setOnClickListener(this);
        }catch (Exception e){

        }
        rootView.findViewById(R.id.device_syn_data_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_find_device_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_raise_hand_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_camera_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_heart_detection_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_music_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_gesture_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_ecg_detection_layout).setOnClickListener(this);
        rootView.findViewById(R.id.iv_smgame_bg).setOnClickListener(this);
        rootView.findViewById(R.id.device_disturb_mode_layout).setOnClickListener(this);
        if (sedentaryReminderLayout != null) {
            sedentaryReminderLayout.setOnClickListener(this);
        }
        if (waterReminderLayout != null) {
            waterReminderLayout.setOnClickListener(this);
        }
        rootView.findViewById(R.id.device_alarm_setting_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_reminder_mode_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_firmware_version_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_menstrual_assistant_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_sync_contact_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_time_system_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_alexa_layout).setOnClickListener(this);
        rootView.findViewById(R.id.iv_edit_watch_name).setOnClickListener(this);
        rootView.findViewById(R.id.device_wifi_layout).setOnClickListener(this);
        try {
            notificationLayout = (RelativeLayout) rootView.findViewById(R.id.device_notification_layout);
            notificationLayout.setOnClickListener(this);
        } catch (Exception e) {

        }
        try {
            smsReminderLayout = (RelativeLayout) rootView.findViewById(R.id.device_sms_reminder_layout);
            smsReminderSwitch = (ImageView) rootView.findViewById(R.id.device_sms_reminder_switchButton);
            smsReminderSwitch.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            callReminderLayout = (RelativeLayout) rootView.findViewById(R.id.device_call_reminder_layout);
            callReminderSwitch = (ImageView) rootView.findViewById(R.id.device_call_reminder_switchButton);
            callReminderSwitch.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            stateMessageLayout = rootView.findViewById(R.id.device_state_message_layout);
            rollingText = (TextViewSwitcher) rootView.findViewById(R.id.rolltext);
            // Fills the rolling text as soon as it is found, before any firmware check, so at
            // first hasNewFirmware is false and only the reminder and permission messages can
            // appear.
            refreshNotificationItems();
            stateMessageLayout.setOnClickListener(this);
        } catch (Exception e) {

        }
        try {
            dialPushLayout2 = (ConstraintLayout) rootView.findViewById(R.id.device_dial_push_layout2);
            dialEmptyImage = (ImageView) rootView.findViewById(R.id.iv_dial_empty);

            dialPreviewLayout = rootView.findViewById(R.id.layout_dial_preview);
            dialPreview1 = (ImageView) rootView.findViewById(R.id.iv_dial_preview1);
            dialPreview2 = (ImageView) rootView.findViewById(R.id.iv_dial_preview2);
            dialPreview3 = (ImageView) rootView.findViewById(R.id.iv_dial_preview3);
            dialPushLayout2.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            dialPushLayout = (ConstraintLayout) rootView.findViewById(R.id.device_dial_push_layout);
            getTicketText = (TextView) rootView.findViewById(R.id.tv_get_ticket);
            curWatchFaceImage = (ImageView) rootView.findViewById(R.id.iv_cur_watch_face);
            dialPushLayout.setOnClickListener(this);
            curWatchFaceImage.setOnClickListener(this);
        } catch (Exception e) {

        }
        try {
            imageTransferLayout = rootView.findViewById(R.id.image_transfer_layout);
            imageTransferLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            videoTransferLayout = rootView.findViewById(R.id.video_transfer_layout);
            videoTransferLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            videoTransferLayout2 = rootView.findViewById(R.id.video_transfer_layout2);
            videoTransferLayout2.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            aiQaLayout = rootView.findViewById(R.id.ai_qa_layout);
            // The question-and-answer row is hidden here, though its click handler is still
            // registered.
            aiQaLayout.setVisibility(View.GONE);
            aiQaLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            networkSharingLayout = (RelativeLayout) rootView.findViewById(R.id.device_networksharing_layout);
            networkSharingSwitch = (ImageView) rootView.findViewById(R.id.device_networksharing_switchButton);
            networkSharingSwitch.setOnClickListener(this);
        } catch (Exception e) {

        }
        try {
            walletLayout = (RelativeLayout) rootView.findViewById(R.id.device_wallet_layout);
            walletLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            contactFindLayout = (RelativeLayout) rootView.findViewById(R.id.device_contact_find_layout);
            contactFindLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            firmwareMessageLayout = rootView.findViewById(R.id.device_firmware_message_layout);
            firmwareMessageLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            camera2Layout = rootView.findViewById(R.id.device_camera2_layout);
            camera2Layout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            downloadMapsLayout = rootView.findViewById(R.id.download_maps_layout);
            downloadMapsLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            mapTransLayout = rootView.findViewById(R.id.device_map_trans_layout);
            mapTransLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            messageReplyLayout = rootView.findViewById(R.id.device_message_reply_layout);
            messageReplyLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            wxVerifyLayout = rootView.findViewById(R.id.device_wx_verify_layout);
            wxVerifyLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            cloudTracesLayout = rootView.findViewById(R.id.device_cloud_traces_layout);
            cloudTracesLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            musicTransLayout = rootView.findViewById(R.id.device_music_trans_layout);
            musicTransLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            ebookTransLayout = rootView.findViewById(R.id.device_ebook_trans_layout);
            ebookTransLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            wxSportLayout = rootView.findViewById(R.id.device_wx_sport_layout);
            wxSportLayout.setOnClickListener(this);
        } catch (Exception e) {

        }

        // A language code of "zh" picks the first banner of each pair; every other language gets
        // the second.
        String language = LocaleUtils.getLanguage();

        try {
            sportTracksLayout = (ConstraintLayout) rootView.findViewById(R.id.device_sport_tracks_layout);
            sportTracksBg = (MyRoundImageView) rootView.findViewById(R.id.iv_sport_tracks_bg);
            sportTracksBg.setOnClickListener(this);

            if ("zh".equals(language)) {
                sportTracksBg.setImageResource(R.mipmap.trajectory_management_banner);
            } else {
                sportTracksBg.setImageResource(R.mipmap.trajectory_management_banner2);
            }
        } catch (Exception e) {

        }

        try {
            sportTracksLayout2 = rootView.findViewById(R.id.device_sport_tracks_layout2);
            sportTracksLayout2.setOnClickListener(this);
        } catch (Exception e) {

        }
        try {
            cloudTracesLayout2 = (ConstraintLayout) rootView.findViewById(R.id.device_cloud_traces_layout2);
            cloudTracesBg = (MyRoundImageView) rootView.findViewById(R.id.iv_cloud_traces_bg);
            cloudTracesBg.setOnClickListener(this);

            if ("zh".equals(language)) {
                cloudTracesBg.setImageResource(R.mipmap.trajectory_management_banner3);
            } else {
                cloudTracesBg.setImageResource(R.mipmap.trajectory_management_banner4);
            }
        } catch (Exception e) {

        }

        qrcodeLayout.setOnClickListener(this);
        raiseHandSwitch.setOnClickListener(this);
        cameraSwitch.setOnClickListener(this);
        bluetoothCallLayout.setOnClickListener(this);
        nfcLayout.setOnClickListener(this);
        appStoreLayout.setOnClickListener(this);

        // Resets the Wi-Fi dialog manager each time the views are set up.
        WifiDialogManager.getInstance().reset();

        if ("zh".equals(language)) {
            // The game banner image also depends on the language code.
            ImageLoader.getInstance(context).loadResource(R.mipmap.sm_zh, smGameBg);
        } else {
            ImageLoader.getInstance(context).loadResource(R.mipmap.sm_en, smGameBg);
        }
    }

    /**
     * Applies the device's capability flags to the rows. It first asks the presenter for the app
     * config, whose answer arrives in onResponseAppConfigSuccess, then reads the in-memory adapter
     * data or, failing that, the locally stored copy. Without either, the page falls back to
     * showUnboundLayout.
     */
    protected void refreshDeviceAdapterViews() {
        presenter.requestAppConfig();
        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if (data == null) {
            data = presenter.queryLocalDeviceAdapterData();
        }
        if (data != null) {
            raiseHandLayout.setVisibility(data.getWristScreen() ? View.VISIBLE : View.GONE);
            heartDetectionLayout.setVisibility(data.getHeartCheck() ? View.VISIBLE : View.GONE);
            disturbModeLayout.setVisibility(data.getNotDisturbMode() ? View.VISIBLE : View.GONE);
            if (sedentaryReminderLayout != null) {
                sedentaryReminderLayout.setVisibility(data.getSedentaryReminder() ? View.VISIBLE : View.GONE);
            }
            if (waterReminderLayout != null) {
                waterReminderLayout.setVisibility(data.getDrinkingWaterReminder() ? View.VISIBLE : View.GONE);
            }
            // Either alarm capability flag is enough to show the alarm row.
            alarmSettingLayout.setVisibility(data.getAlarm() || data.isAlarm2() ? View.VISIBLE : View.GONE);
            reminderModeLayout.setVisibility(data.getReminderMode() ? View.VISIBLE : View.GONE);
            wifiLayout.setVisibility(data.getWifi() ? View.VISIBLE : View.GONE);
            if (networkSharingLayout != null) {
                networkSharingLayout.setVisibility(data.isNetworkSharing() ? View.VISIBLE : View.GONE);
            }
            if (walletLayout != null){
                walletLayout.setVisibility(data.isWallet()?View.VISIBLE:View.GONE);
            }
            if (contactFindLayout != null){
                contactFindLayout.setVisibility(data.isContact()?View.VISIBLE:View.GONE);
                int contactSwitch = data.getContactSwitch();
                // A contact switch of 1 relabels the row as the user's own card; any other value
                // leaves the icon and title as they are.
                if (contactSwitch == 1){
                    contactFindIcon.setImageResource(R.mipmap.my_card_icon);
                    contactFindTitle.setText(getString(R.string.app_my_card));
                }
            }

            gestureLayout.setVisibility(data.isGestureControl() ? View.VISIBLE : View.GONE);

            if (deviceStatusLayout != null) {
                deviceStatusLayout.setVisibility(View.VISIBLE);
            }

            if (stateMessageLayout != null) {
                stateMessageLayout.setVisibility(View.VISIBLE);
            }

            if (imageTransferLayout != null){
                imageTransferLayout.setVisibility(data.isTransferImg()?View.VISIBLE:View.GONE);
            }

            if (videoTransferLayout != null){
                videoTransferLayout.setVisibility(data.isConvertVideo()?View.VISIBLE:View.GONE);
            }

            if (videoTransferLayout2 != null){
                // The combined transfer row is shown when any of the four transfer capabilities is
                // present.
                boolean isOk = data.isConvertVideo()||data.isTransferImg()||data.isMusicTransfer()||data.isBookTransfer();
                videoTransferLayout2.setVisibility(isOk?View.VISIBLE:View.GONE);
            }

            if (wxVerifyLayout != null){
                // The WeChat-verify row also needs the app-wide AppConfig2.supportWxVerify switch.
                wxVerifyLayout.setVisibility(data.isWxVerify()&&AppConfig2.supportWxVerify?View.VISIBLE:View.GONE);
            }

            if (cloudTracesLayout != null){
                cloudTracesLayout.setVisibility(data.isCloudTrailRoute()?View.VISIBLE:View.GONE);
            }

            if (cloudTracesLayout2 != null){
                cloudTracesLayout2.setVisibility(data.isCloudTrailRoute()?View.VISIBLE:View.GONE);
            }

            // A null value hides the firmware row. A positive value is kept as the upgrade type
            // and shows the row. Zero or a negative value leaves both the row and
            // firmwareUpgradeType unchanged.
            Integer newVersion = data.getNewFwUpdate();
            if (newVersion == null) {
                firmwareVersionLayout.setVisibility(View.GONE);
            } else {
                if (newVersion > 0) {
                    firmwareUpgradeType = newVersion;
                    firmwareVersionLayout.setVisibility(View.VISIBLE);
                }
            }

            Integer newDialcenter = data.getNewDialCenter();
            // A positive dial-center value is kept for routing in onClick and shows the dial-push
            // row; anything else hides it.
            if (newDialcenter != null && newDialcenter > 0) {
                dialUpgradeType = newDialcenter;
                if (dialPushLayout != null){
                    dialPushLayout.setVisibility(View.VISIBLE);
                }
            }else{
                if (dialPushLayout != null){
                    dialPushLayout.setVisibility(View.GONE);
                }
            }

            findDeviceLayout.setVisibility(data.getFindBracelet() ? View.VISIBLE : View.GONE);
            // Device types 2 and 6 use the camera-switch row instead of the camera row, and every
            // other type does the reverse.
            if (WearBleManager.getInstance().getDeviceType() == 2 || WearBleManager.getInstance().getDeviceType() == 6) {
                cameraSwitchLayout.setVisibility(data.getCameraSwitch() ? View.VISIBLE : View.GONE);
                cameraLayout.setVisibility(View.GONE);
            } else {
                cameraLayout.setVisibility(data.getPhoto() ? View.VISIBLE : View.GONE);
                cameraSwitchLayout.setVisibility(View.GONE);
            }

            if (camera2Layout != null){
                camera2Layout.setVisibility(data.isTimelyPhoto()?View.VISIBLE:View.GONE);
            }

            if (downloadMapsLayout != null){
                downloadMapsLayout.setVisibility(data.isMaps()?View.VISIBLE:View.GONE);
            }

            if (mapTransLayout != null){
                boolean isMaps = data.isMaps()||data.isCustomMaps();
                mapTransLayout.setVisibility(isMaps?View.VISIBLE:View.GONE);
            }

            if (musicTransLayout != null){
                musicTransLayout.setVisibility(data.isMusicTransfer()?View.VISIBLE:View.GONE);
            }

            if (ebookTransLayout != null){
                ebookTransLayout.setVisibility(data.isBookTransfer()?View.VISIBLE:View.GONE);
            }

            if (wxSportLayout != null){
                wxSportLayout.setVisibility(data.isWechatSport()?View.VISIBLE:View.GONE);
            }

            if (messageReplyLayout != null) {
                messageReplyLayout.setVisibility(data.isMessageReply() ? View.VISIBLE : View.GONE);
            }

            if (sportTracksLayout != null){
                sportTracksLayout.setVisibility(data.isSportTracks()?View.VISIBLE:View.GONE);
            }

            if (sportTracksLayout2 != null){
                sportTracksLayout2.setVisibility(data.isSportTracks()?View.VISIBLE:View.GONE);
            }

            // Every branch shows the contact-sync row only for a positive getMaxContact. Type 4
            // additionally needs its wristband config to report contact support; otherwise the row
            // keeps its current visibility.
            if (WearBleManager.getInstance().getDeviceType() == 3) {
                ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
                if (userInfo != null) {
                    userInfo.getGender();
                }
                Integer contactNumber = data.getMaxContact();
                syncContactLayout.setVisibility(contactNumber != null && contactNumber > 0 ? View.VISIBLE : View.GONE);

            } else if (WearBleManager.getInstance().getDeviceType() == 4 && WristbandSdk.getManager().getWristbandConfig() != null && WristbandSdk.getManager().getWristbandConfig().getFunctionConfig() != null && WristbandSdk.getManager().getWristbandConfig().getFunctionConfig().isContactSupported()) {
                Integer contactNumber = data.getMaxContact();
                syncContactLayout.setVisibility(contactNumber != null && contactNumber > 0 ? View.VISIBLE : View.GONE);
            }else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10){
                ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
                if (userInfo != null) {
                    userInfo.getGender();
                }
                Integer contactNumber = data.getMaxContact();
                syncContactLayout.setVisibility(contactNumber != null && contactNumber > 0 ? View.VISIBLE : View.GONE);
            } else {
                Integer contactNumber = data.getMaxContact();
                syncContactLayout.setVisibility(contactNumber != null && contactNumber > 0 ? View.VISIBLE : View.GONE);
            }
            alexaLayout.setVisibility(data.isAlexa() ? View.VISIBLE : View.GONE);
            // The music row is shown for any non-zero watch-music value.
            musicLayout.setVisibility(!(data.getWatchMusic() == 0) ? View.VISIBLE : View.GONE);
            QRCodeSetting qrSetting = UserOperationManager.get().getQRCodeSetting();
            if (qrSetting == null) {
                Logger.v(TAG, "is null");
            } else {
                Logger.v(TAG, "not null" + qrSetting.toString());
            }
            // The QR row depends on whether a QRCodeSetting exists, not on the adapter data.
            qrcodeLayout.setVisibility(qrSetting == null ? View.GONE : View.VISIBLE);
            boolean isNotification = data.getMessagerNotification();
            if (notificationLayout != null) {
                notificationLayout.setVisibility(isNotification ? View.VISIBLE : View.GONE);
            }
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                if (callReminderLayout != null) {
                    callReminderLayout.setVisibility(View.GONE);
                }
            } else {
                if (callReminderLayout != null) {
                    callReminderLayout.setVisibility(View.VISIBLE);
                }
            }
            bluetoothCallLayout.setVisibility(data.getBluetoothCall() ? View.VISIBLE : View.GONE);
            nfcLayout.setVisibility(data.getNfc() ? View.VISIBLE : View.GONE);
            // The app-store row is shown if an app-store entry exists or the adapter reports
            // application support.
            boolean isAppStore = UserOperationManager.get().getAppStore() != null || data.isApplication();
            appStoreLayout.setVisibility(isAppStore ? View.VISIBLE : View.GONE);

            boolean bound = (boolean) SPUtils.get(context, "bind_device", false);
            // The game row also needs the bind_device preference, and the game client is
            // initialized before the row becomes visible.
            boolean isGame = data.isGame() && bound;
            if (isGame) {
                initSmGame();
            }
            gameLayout.setVisibility(isGame ? View.VISIBLE : View.GONE);

            String icon = data.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                ImageLoader.getInstance(context).loadImage(icon, deviceLogo);
            }

            if (data.isTwsConnect()) {
                // The earphone tile is added once, even when this method runs repeatedly.
                if (!statusList.contains(twsStatus)) {
                    statusList.add(twsStatus);
                    statusAdapter.setStatuses(statusList);
                }
            }

            WatchInfo info = UserOperationManager.get().getWatchInfo();
            if (curWatchFaceImage != null){
                // A round watch gets the placeholder dial image through loadRoundResource; other
                // shapes, or unknown watch info, get the plain resource.
                if (info != null && "round".equals(info.getType())) {
                    ImageLoader.getInstance(getActivity()).loadRoundResource(R.mipmap.equipment_alternate_clock_dial, curWatchFaceImage);
                } else {
                    curWatchFaceImage.setImageResource(R.mipmap.equipment_alternate_clock_dial);
                }
            }

            // The empty-dial placeholder is shown only while no previews are visible. Known
            // non-round watch info selects bind_device_f_bj; anything else, including null info,
            // selects bind_device_y_bj.
            if (dialEmptyImage != null && dialPreviewLayout.getVisibility() == View.GONE){
                dialEmptyImage.setVisibility(View.VISIBLE);
                if (info != null && !"round".equals(info.getType())){
                    dialEmptyImage.setImageResource(R.mipmap.bind_device_f_bj);
                } else {
                    dialEmptyImage.setImageResource(R.mipmap.bind_device_y_bj);
                }
            }
        } else {
            showUnboundLayout();
        }
    }

    @Override
    protected void initData() {
        // isBound must be set before refreshConnectState below, which reads it.
        isBound = (boolean) SPUtils.get(context, "bind_device", false);
        deviceLayout.setVisibility(isBound ? View.VISIBLE : View.GONE);
        noBindLayout.setVisibility(isBound ? View.GONE : View.VISIBLE);

        // Creates the sync spinner before any sync event can try to start it: one 0 to 360 degree
        // turn per second, repeating until cancelled.
        syncAnimator = ObjectAnimator.ofFloat(syncDataIcon, "rotation", 0f, 360f);
        syncAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        syncAnimator.setDuration(1000L);

        refreshConnectState();
        // The tiles are built before refreshSwitches updates them and before
        // refreshDeviceAdapterViews may add the earphone tile.
        initStatusList();
        refreshSwitches();
        refreshDeviceAdapterViews();
        updateBatteryView();

        // Watch faces are requested only for a bound device; onResponseDialfaceType* fill the
        // images.
        if (isBound) {
            presenter.queryDialfaceNew();
        }

    }

    /**
     * Runs when the device's capabilities change. The game client is re-initialized, the tiles and
     * rows are rebuilt, and watch faces are queried again, here without checking the bind state.
     */
    @Override
    public void onDeviceAdapterInfoChanged() {
        super.onDeviceAdapterInfoChanged();
        initSmGame();
        initStatusList();
        refreshDeviceAdapterViews();
        presenter.queryDialfaceNew();
    }

    /**
     * Handles request 104 (back from the notification-access settings) and 100 (QR capture
     * result).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(getClass().getSimpleName(), "onActivityResult = " + requestCode + " ; " + resultCode);
        // After the settings screen, the notification list opens only if access was actually
        // granted; otherwise nothing happens.
        if (requestCode == 104) {
            if (LocaleUtils.isNotificationListenerEnabled(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
                    // From Android 11, package visibility rules can limit what
                    // getInstalledPackages returns, so a list of one package or fewer is taken as
                    // missing access, and the user is sent to the app's settings.
                    if (!packages.isEmpty() && packages.size() > 1) {
                        NotificationListActivity.start(context);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(getString(R.string.app_permission_read_app_title));
                        builder.setMessage(getString(R.string.app_permission_read_app));
                        builder.setPositiveButton(R.string.app_to_set2, (DialogInterface dialog, int which) -> openAppSettingsFromNotify(dialog, which));
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                } else {
                    NotificationListActivity.start(context);
                }

                // Starts the NotificationReceiver service. From Android 8.0, background service
                // starts are restricted, so startForegroundService is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(getActivity(), NotificationReceiver.class);
                    getActivity().startForegroundService(intent);
                } else {
                    Intent intent = new Intent(getActivity(), NotificationReceiver.class);
                    getActivity().startService(intent);
                }
            }
        } else if (requestCode == 100) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // RESULT_TYPE 1 carries a code string for the presenter, 0 means the code is
                    // not a supported device, and other values are ignored.
                    if (extras.getInt("RESULT_TYPE") == 1) {
                        String qrCode = extras.getString("RESULT_STRING");
                        presenter.handleQRCode(qrCode);
                    } else if (extras.getInt("RESULT_TYPE") == 0) {
                        showToast(getString(R.string.string_device_qr_not_supported));
                    }
                }
            }
        }
    }

    /**
     * Scan-listener callback that needs no action here.
     */
    @Override
    public void onAlreadyScan() {

    }

    /**
     * Click dispatcher for the page. Most feature rows first require connection state 2 and no
     * sync in progress, showing a toast and returning otherwise, then launch their screen or send
     * their command; the exceptions are noted at each branch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The more button opens the delete menu when bound and the add/scan menu otherwise.
        if (id == R.id.ib_more) {
            if (isBound) {
                showDeletePopup(moreButton);
            } else {
                showAddScanPopup(moreButton);
            }
        } else if (id == R.id.device_qrcode_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            // Opening the QR code screen needs the camera permission first.
            if (getActivity() != null) {
                PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        QRCodeSelectActivity.start(context);
                    }
                }, Manifest.permission.CAMERA);
            }
        } else if (id == R.id.rl_add) {
            // Adding a device always goes through ScanDeviceActivity, whatever an earlier QR code
            // set.
            useScanActivity = true;
            startScanFlow();
        } else if (id == R.id.rl_scan) {
            // With no scan running, the QR scanner opens directly. Otherwise the timeout is
            // cancelled and the scan stopped before retryQrScan clears the loading state and opens
            // the scanner.
            if (!scanning) {
                openQrScan();
            } else {
                handler.removeCallbacks(scanTimeoutRunnable);
                WearBleManager.getInstance().stopScanDevice();
                requireActivity().runOnUiThread(this::retryQrScan);
            }
        } else if (id == R.id.device_syn_data_layout) {
            if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                showToast(getString(R.string.please_open_bluetooth));
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            if (WearBleManager.getInstance().getConnectState() != 2) {
                showToast(getString(R.string.please_connect_device_first));
                return;
            }

            if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3 || WearBleManager.getInstance().getDeviceType() == 7) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_ble_data"));
            }else if (WearBleManager.getInstance().getDeviceType() == 2){
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_mtk_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 6) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_tjd_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_he_tang_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10){
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_frk_data"));
            } else if (WearBleManager.getInstance().getDeviceType() == 8){
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_my_data"));
            }
        } else if (id == R.id.device_find_device_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                showToast(getString(R.string.please_connect_device_first));
            } else {
                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (findingDevice) {
                    showToast(getString(R.string.string_find_device_not_fast));
                    return;
                }
                showFindDeviceDialog();
                if (WearBleManager.getInstance().getDeviceType() == 2) {
                    PedometerCommands.getInstance().findDevice();
                } else if (WearBleManager.getInstance().getDeviceType() == 6) {
                    WatchCommands.getInstance().findDevice();
                } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                    WristbandSdk.getManager().findWristband().subscribe(new CompletableObserver() {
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
                } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10){
                    // The timeout is posted before the command goes out, so findingDevice is
                    // always cleared later even if the device never answers.
                    handler.postDelayed(findDeviceRunnable, 10000L);
                    WearBleManager.getInstance().getAlexaAckSender().sendQuery8003Sub0();
                    findingDevice = true;
                }else if (WearBleManager.getInstance().getDeviceType() == 8){
                    WearBleManager.getInstance().getMyCommand().findDevice();
                }else {
                    handler.postDelayed(findDeviceRunnable, 10000L);
                    WearBleManager.getInstance().getSendCommand().findDevice();
                    findingDevice = true;
                }
            }
        } else if (id == R.id.device_camera_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            if (getActivity() != null) {
                final String[] permissions;
                // Up to Android 12L (API 32), the camera screen also requests external-storage
                // write permission; later versions request only the camera.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    permissions = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                    };
                } else {
                    permissions = new String[]{
                            Manifest.permission.CAMERA,
                    };
                }
                // The permission result is asynchronous; openCamera re-checks the connection and
                // sync state when it runs.
                PermissionManager.getInstance()
                        .requestPermissions(getActivity(), () -> openCamera(), permissions);
            }
        } else if (id == R.id.device_camera2_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            if (getActivity() != null) {
                final String[] permissions;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    permissions = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                    };
                } else {
                    permissions = new String[]{
                            Manifest.permission.CAMERA,
                    };
                }
                PermissionManager.getInstance()
                        .requestPermissions(getActivity(), () -> openCamera2(), permissions);
            }
        } else if (id == R.id.device_heart_detection_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            // ReminderSetting2Activity's mode argument selects the page: here 6 for device type 4
            // and 2 otherwise; disturb mode, sedentary, water and reminder mode below use 4, 0, 1
            // and 3.
            if (WearBleManager.getInstance().getDeviceType() == 4) {
                ReminderSetting2Activity.start(context, 6);
            }
            else {
                ReminderSetting2Activity.start(context, 2);
            }

        } else if (id == R.id.device_music_layout) {

            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            MusicActivity.startActivity(context);
        } else if (id == R.id.device_gesture_layout) {

            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            GestureActivity.startGestureActivity(context);

        } else if (id == R.id.device_ecg_detection_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            EcgReportHistoryActivity.start(context);

        } else if (id == R.id.device_notification_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            // Notification-app setup needs listener access first. Without it, a dialog leads to
            // the listener settings with request code 104, where onActivityResult resumes this
            // flow.
            if (LocaleUtils.isNotificationListenerEnabled(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
                    if (!packages.isEmpty() && packages.size() > 1) {
                        NotificationListActivity.start(context);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(getString(R.string.app_permission_read_app_title));
                        builder.setMessage(getString(R.string.app_permission_read_app));
                        builder.setPositiveButton(R.string.app_to_set2, (DialogInterface dialog, int which) -> openAppSettings(dialog, which));
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                } else {
                    NotificationListActivity.start(context);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.notificationListener_prompt_title);
                builder.setMessage(getString(R.string.notificationListener_prompt_hint, getString(R.string.app_name)));
                builder.setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> openNotificationListenerSettings(dialog, which));
                builder.setCancelable(false);
                builder.create().show();
            }
        } else if (id == R.id.device_dial_push_layout || id == R.id.device_dial_push_layout2) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            // When the adapter data reports dial classification, the dial store opens if the
            // network is available, whatever the member value. Only without that flag does routing
            // fall back to dialUpgradeType.
            if (UserOperationManager.get().getDeviceAdapterData() != null &&
                    UserOperationManager.get().getDeviceAdapterData().getDialClassify()) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                    if (appConfigData != null) {
                        String member = appConfigData.getMember();
                        if (member != null && member.equals("Y")) {
                            AppRouter.getInstance().startDialStoreMainActivity(context);
                        } else {
                            AppRouter.getInstance().startDialStoreMainActivity(context);
                        }
                    } else {
                        AppRouter.getInstance().startDialStoreMainActivity(context);
                    }
                } else {
                    showToast(getString(R.string.string_connect_net));
                }

                return;
            }
            // Dial upgrade type 1 opens DialUpgradeActivity and types 2 through 10 open
            // DialXkyUpgradeActivity; any other value, including the initial -1, does nothing.
            if (dialUpgradeType == 1) {
                DialUpgradeActivity.start(context);
            } else if (dialUpgradeType == 2
                    || dialUpgradeType == 3
                    || dialUpgradeType == 4
                    || dialUpgradeType == 5
                    || dialUpgradeType == 7
                    || dialUpgradeType == 8
                    || dialUpgradeType == 9
                    || dialUpgradeType == 6
                    || dialUpgradeType == 10) {
                DialXkyUpgradeActivity.launch(context);
            }
        } else if (id == R.id.iv_smgame_bg) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }
            if (hasNewFirmware) {
                showUpdateRequiredDialog();
                return;
            }
            startActivity(new Intent(context, GameHomeActivity.class));
        } else if (id == R.id.iv_sport_tracks_bg || id == R.id.device_sport_tracks_layout2) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getString(R.string.string_connect_net));
                return;
            }

            SportTracksManageActivity.start(context);
        } else if (id == R.id.device_disturb_mode_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            ReminderSetting2Activity.start(context, 4);
        } else if (id == R.id.device_sedentary_reminder_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            ReminderSetting2Activity.start(context, 0);
        } else if (id == R.id.device_water_reminder_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            ReminderSetting2Activity.start(context, 1);
        } else if (id == R.id.device_reminder_mode_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            ReminderSetting2Activity.start(context, 3);
        } else if (id == R.id.device_alarm_setting_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            AlarmClockReminderActivity.launch(context);
        } else if (id == R.id.device_call_reminder_switchButton) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!callNotifyOn) {
                if (getActivity() != null) {
                    final String[] permissions;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        permissions = new String[]{
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.ANSWER_PHONE_CALLS
                        };
                    } else {
                        permissions = new String[]{
                                Manifest.permission.READ_CALL_LOG,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CONTACTS,
                        };
                    }

                    // The request is asynchronous: onSuccess later stores true, redraws the
                    // switch, sends updateNotifyConfig with 32 for device types 2 and 6, and
                    // refreshes the tile.
                    PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            callNotifyOn = true;
                            SPUtils.put(context, "tb_call_notify", callNotifyOn);
                            callReminderSwitch.setImageResource(callNotifyOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                            if (WearBleManager.getInstance().getDeviceType() == 2 || WearBleManager.getInstance().getDeviceType() == 6) {
                                DeviceCommandSender.getInstance().updateNotifyConfig(MyApp.getInstance(), 32);
                            }
                            callStatus.setImgId(callNotifyOn ? R.mipmap.incoming_call_2 : R.mipmap.incoming_call_1);
                            callStatus.setOpen(callNotifyOn);
                            statusAdapter.setStatuses(statusList);
                        }
                    }, permissions);
                } else {
                    callNotifyOn = false;
                    SPUtils.put(context, "tb_call_notify", false);
                    callReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
                }
            } else {
                callNotifyOn = false;
                SPUtils.put(context, "tb_call_notify", false);
                callReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
            }
            // These lines run right after the request is issued, while callNotifyOn still holds
            // its old value; the grant callback updates the tile again.
            callStatus.setImgId(callNotifyOn ? R.mipmap.incoming_call_2 : R.mipmap.incoming_call_1);
            callStatus.setOpen(callNotifyOn);
            statusAdapter.setStatuses(statusList);
        } else if (id == R.id.device_sms_reminder_switchButton) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!smsNotifyOn) {
                if (getActivity() != null) {
                    final String[] permissions = new String[]{
                            Manifest.permission.RECEIVE_SMS,
                            Manifest.permission.READ_SMS,
                            Manifest.permission.READ_CONTACTS,
                    };
                    PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            smsNotifyOn = true;
                            SPUtils.put(context, "tb_sms_notify", smsNotifyOn);
                            smsReminderSwitch.setImageResource(smsNotifyOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                            if (WearBleManager.getInstance().getDeviceType() == 2 || WearBleManager.getInstance().getDeviceType() == 6) {
                                try {
                                    WearableManager wearableManager = WearableManager.getInstance();
                                    // For device types 2 and 6, enabling SMS reminders also
                                    // registers the MapController with WearableManager once; a
                                    // failure is logged and the switch stays on.
                                    if (smsNotifyOn && !wearableManager.getControllers().contains(MapController.getInstance(context))) {
                                        wearableManager.addController(MapController.getInstance(context));
                                    }
                                } catch (Exception e) {
                                    Logger.e("init mapController error");
                                }

                            }

                            smsStatus.setImgId(smsNotifyOn ? R.mipmap.text_message_2 : R.mipmap.text_message_1);
                            smsStatus.setOpen(smsNotifyOn);
                            statusAdapter.setStatuses(statusList);
                        }
                    }, permissions);
                } else {
                    smsNotifyOn = false;
                    SPUtils.put(context, "tb_sms_notify", false);
                    smsReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
                }
            } else {
                smsNotifyOn = false;
                SPUtils.put(context, "tb_sms_notify", false);
                smsReminderSwitch.setImageResource(R.mipmap.ic_switch_off);
            }
            smsStatus.setImgId(smsNotifyOn ? R.mipmap.text_message_2 : R.mipmap.text_message_1);
            smsStatus.setOpen(smsNotifyOn);
            statusAdapter.setStatuses(statusList);
        } else if (id == R.id.device_raise_hand_switchButton) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            raiseHandOn = !raiseHandOn;
            SPUtils.put(context, "RAISE_BRIGHT", raiseHandOn);
            raiseHandSwitch.setImageResource(raiseHandOn ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            if (WearBleManager.getInstance().getDeviceType() == 4) {
                BleConnection bleConnection = WristbandSdk.getManager();
                HeTangBandConfig config = bleConnection.getWristbandConfig();

                if (config == null) {
                    return;
                }

                // light the screen on wrist turn for the whole day (00:00 - 23:59)
                StartEndSettings settings = config.getTurnWristLightingConfig();
                settings.setEnabled(raiseHandOn);
                settings.setStart(0);
                // 23 * 60 + 59 = 1439 minutes, the last minute of the day, with the start at
                // minute 0.
                settings.setEnd(23 * 60 + 59);
                bleConnection.setTurnWristLightingConfig(settings)
                        .subscribe(new CompletableObserver() {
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
            } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10){
                WearBleManager.getInstance().getAlexaAckSender().setRaiseHand(raiseHandOn);
            }else if (WearBleManager.getInstance().getDeviceType() == 8){
                WearBleManager.getInstance().getMyCommand().setRaiseHand(raiseHandOn);
            }else {
                WearBleManager.getInstance().getSendCommand().setRaiseHand(raiseHandOn);
            }
        } else if (id == R.id.device_camera_switch_switchButton) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            boolean limitCamera = (boolean) SPUtils.get(context, "tb_camera_notify", false);
            limitCamera = !limitCamera;
            SPUtils.put(context, "tb_camera_notify", limitCamera);
            cameraSwitch.setImageResource(limitCamera ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        } else if (id == R.id.device_firmware_version_layout) {
            // Device type 8 can open the firmware flow without a connection or an idle sync; the
            // other types need both.
            if (WearBleManager.getInstance().getDeviceType() != 8) {
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            Logger.d(DeviceFragment.class.getSimpleName(), "handleFirmwareGoto:" + false);
            goToFirmwareUpgrade();
        } else if (id == R.id.device_menstrual_assistant_layout) {
        } else if (id == R.id.device_sync_contact_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            // Contact sync opens only after READ_CONTACTS is granted.
            if (getActivity() != null) {
                PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        ContactSyncActivity.start(context);
                    }
                }, Manifest.permission.READ_CONTACTS);
            }

        } else if (id == R.id.device_bluetooth_call_layout) {

            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            BluetoothCallActivity.launch(context);

        } else if (id == R.id.device_time_system_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            showTimeSystemPicker();
        } else if (id == R.id.device_nfc_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            NFCSelectActivity.start(context);
        } else if (id == R.id.device_app_store_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                showToast(getString(R.string.please_connect_device_first));
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            if (UserOperationManager.get().getAppStore() != null) {
                AppStoreActivity.start(context, UserOperationManager.get().getAppStore());
            } else {
                AppMarketActivity.start(context);
            }
        } else if (id == R.id.device_alexa_layout) {
            // This row checks the connection only, not a running sync, and routes by login state:
            // not logged in opens login, logged in with a token opens home, and logged in without
            // a token shows a progress toast.
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            boolean isAlexa = (boolean) SPUtils.get(context, "ALEXA_LOGIN", false);
            String token = (String) SPUtils.get(context, "ALEXA_TOKEN", "");
            if (isAlexa) {
                if (token == null || TextUtils.isEmpty(token)) {
                    showToast(getString(R.string.app_progress));
                } else {
                    AlexaHomeActivity2.startActivity(context);
                }
            } else {
                AlexaLoginActivity2.startActivity(context);
            }
        } else if (id == R.id.device_wifi_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            Logger.v(TAG, "show wifi dialog");
            WifiDialogManager.getInstance().showWifiDialog(context);
        } else if (id == R.id.device_networksharing_switchButton) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }

            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            boolean isNetwork = (boolean) SPUtils.get(context, SPUtils.KEY_NETWORK_SHARING, true);
            if (!isNetwork) {
                // If no confirming event arrives before the loading timeout, disableNetworkSharing
                // turns the setting back off.
                showLoadingWithTimeout(() -> {
                    disableNetworkSharing();
                });
                // The preference is written true before the device confirms;
                // cmd_network_sharing_sync_fail and the timeout reset it.
                SPUtils.put(context, SPUtils.KEY_NETWORK_SHARING, true);
                BluetoothDevice connectDevice = WearBleManager.getInstance().getConnectDevice();
                if (connectDevice != null) {
                    // The request goes out as an EventBus event carrying the connected device's
                    // address; without a connected device nothing is sent, and only the loading
                    // timeout resets the switch.
                    EventBus.getDefault().post(new ReceivedDataEvent("cmd_network_sharing", connectDevice.getAddress()));
                }
            } else {
                try {
                    SPUtils.put(context, SPUtils.KEY_NETWORK_SHARING, false);
                    // Tallaren is told about the change only when the app carries "tallaren"
                    // meta-data. The preference is already false either way.
                    if (!TextUtils.isEmpty(AppUtils.getMetaData(context, "tallaren"))) {
                        Tallaren.linkStatusChange(false, new TallarenResolver() {
                            @Override
                            public Integer onSuccess(JSONObject args) {
                                Logger.i(TAG, "Tallaren:关闭成功");
                                // On confirmed shutdown, the data service's initialized flag is
                                // cleared, and the Bluetooth manager is destroyed if a sharing
                                // device address was stored.
                                DataService.initialized = false;
                                String sharingDevice = (String) SPUtils.get(context, SPUtils.KEY_BT_DEVICE, "");
                                if (!TextUtils.isEmpty(sharingDevice)) {
                                    BTManager.getInstance().destroy();
                                }
                                return 0;
                            }

                            @Override
                            public Integer onFailed(JSONObject args) {
                                Logger.i(TAG, "Tallaren:关闭失败");
                                return 0;
                            }
                        });
                    }

                } catch (Exception e) {
                }
            }
            // The switch shows the new state right away: a stored false draws it on, a stored true
            // draws it off.
            networkSharingSwitch.setImageResource(!isNetwork ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        } else if (id == R.id.iv_edit_watch_name) {
            CustomViewDialog dialog = new CustomViewDialog(context);
            dialog.inflateView(R.layout.view_options_edit_dialog, new CustomViewDialog.OnViewListener() {
                @Override
                public void onView(View view) {
                    AppCompatEditText et = (AppCompatEditText) view.findViewById(R.id.et_input);
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(20);
                    et.setFilters(filters);

                    TextView pos = (TextView) view.findViewById(R.id.tv_pos);
                    TextView title = (TextView) view.findViewById(R.id.tv_title);
                    title.setText(DeviceFragment.this.getString(R.string.app_edit_name));
                    et.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.length() > 0) {
                                pos.setEnabled(true);
                            } else {
                                pos.setEnabled(false);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    pos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String newName = et.getText().toString().trim();
                            if (!TextUtils.isEmpty(newName)) {
                                // Only device types 9 and 10 are sent the new name. The label
                                // changes later, when the device echoes
                                // receive_change_device_name; other types just close the dialog.
                                if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10){
                                    WearBleManager.getInstance().getAlexaAckSender().setDeviceName(newName);
                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    // Tapping anywhere on the dialog's root view closes it without saving.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }).show();
        } else if (id == R.id.image_transfer_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            ImageTransferActivity.startImageTransferActivity(context);
        } else if (id == R.id.video_transfer_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            // The video page needs both adapter data and watch info; without either, the tap does
            // nothing.
            DeviceAdapterData data2 = UserOperationManager.get().getDeviceAdapterData();
            if (data2 != null) {
                WatchInfo info = UserOperationManager.get().getWatchInfo();
                if (info != null) {
                    String baseUrl = "https://www.wearable-portal.example/video_conversion.html";
                    AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                    if (appConfigData != null) {
                        String url = appConfigData.getVideoConversion();
                        if (!TextUtils.isEmpty(url)) {
                            baseUrl = url;
                        }
                    }
                    Logger.i(TAG, "veido transfer url:" + baseUrl);
                    // The web page gets the model name URL-encoded and the screen size as
                    // width*height, added to a default address or, when set, the app config's
                    // video-conversion address.
                    WebActivity.launchWithUrl(context, 10, baseUrl + "?model=" + Uri.encode(data2.getName()) + "&resolution=" + info.getWidth() + "*" + info.getHeight());
                }
            }
        } else if (id == R.id.video_transfer_layout2) {
            // The transfer list opens without the connection or sync checks.
            TransferListActivity.launch(context);
        } else if (id == R.id.download_maps_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            // LocaleUtils.isChina picks between two default map pages, and each can be replaced by
            // a non-empty address from the matching app-config field.
            String url = "https://maps.wearable-service.example/maps/china_maps.html";
            if (LocaleUtils.isChina()) {
                AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                if (appConfigData != null) {
                    String webUrl = appConfigData.getMapsResource();
                    if (!TextUtils.isEmpty(webUrl)) {
                        url = webUrl;
                    }
                }
            } else {
                url = "https://www.wearable-portal.example/map/maps.html";
                AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                if (appConfigData != null) {
                    String webUrl = appConfigData.getMapsResourceIntl();
                    if (!TextUtils.isEmpty(webUrl)) {
                        url = webUrl;
                    }
                }
            }
            Logger.i(TAG, "map resource url:" + url);
            WebActivity.launchWithUrl(context, 10, url);
        } else if (id == R.id.device_map_trans_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            MapTransListActivity.start(context);
        } else if (id == R.id.device_message_reply_layout) {
            // Tapping the message-reply row calls onMessageReplyUnavailable when the package
            // checked here is not installed, and otherwise only shows an already-installed toast.
            boolean isInstalled = AppUtils.isAppInstalled(context, "com.google.android.projection.gearhead");
            if (!isInstalled) {
                onMessageReplyUnavailable();
            } else {
                showToast(getString(R.string.string_app_have_already_installed));
            }
        } else if (id == R.id.ai_qa_layout) {
            // Question-and-answer mode needs RECORD_AUDIO and skips the connection and sync
            // checks.
            PermissionManager.getInstance().
                    requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            AIActivity.launch(context, AIActivity.TYPE_Q_AND_A);
                        }
                    }, Manifest.permission.RECORD_AUDIO);
        } else if (id == R.id.device_wallet_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            // QRCodeSelectLocalActivity's mode argument: 0 for the wallet row, 1 for the
            // contact-find row below.
            QRCodeSelectLocalActivity.start(context, 0);
        } else if (id == R.id.device_contact_find_layout) {
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            QRCodeSelectLocalActivity.start(context, 1);
        } else if (id == R.id.device_firmware_message_layout) {
            // The firmware banner goes straight to goToFirmwareUpgrade, without the connection or
            // sync checks.
            goToFirmwareUpgrade();
        } else if (id == R.id.iv_cur_watch_face) {
            // Tapping the current watch face opens GLB3DActivity.
            GLB3DActivity.startActivity(context);
        } else if (id == R.id.device_wx_verify_layout){
            // WeChat verification checks only the connection, not a running sync.
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            WXVerifyActivity.start(context);
        } else if (id == R.id.device_cloud_traces_layout || id == R.id.iv_cloud_traces_bg){
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            SportCloudTracesActivity.launch(context);
        } else if (id == R.id.device_music_trans_layout){
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            MusicTransActivity.start(context);
        } else if (id == R.id.device_ebook_trans_layout){
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()) {
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            EBookTransActivity.start(context);
        } else if (id == R.id.device_wx_sport_layout){
            // The sport-sync and state-message rows open their screens without any checks.
            WXSportSyncActivity.start(context);
        } else if (id == R.id.device_state_message_layout){
            ReminderMoreSetActivity.start(context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only defers to the base fragment, which inflates getLayoutId.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Closes the dialogs that hold this view's context, clears every pending handler callback,
     * resets the find state and stops any scan, so no timeout or refresh fires after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }

        if (firmwareTipDialog != null) {
            firmwareTipDialog.dismiss();
            firmwareTipDialog = null;
        }

        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        if (amazonMailDialog != null) {
            amazonMailDialog.dismiss();
            amazonMailDialog = null;
        }
        // Passing null removes every pending callback: the scan timeout, the find-device timeout
        // and the delayed sync-success refresh.
        handler.removeCallbacksAndMessages(null);
        findingDevice = false;
        try {
            WearBleManager.getInstance().stopScanDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to pause when the fragment becomes invisible.
     */
    @Override
    protected void onInvisible() {
    }

    /**
     * Reacts to ReceivedDataEvent type strings from the device layer. Sync events move the
     * progress label in this order: step 20%, sleep 40%, heart 60%, four 80%, five 100%, then
     * receive_data_success.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        if (event != null) {
            String type = event.getType();
            switch (type) {
                // The device confirmed network sharing, so the loading started by the switch ends
                // as a success and its timeout won't revert it.
                case "cmd_network_sharing_sync_success":
                    dismissLoading(true);
                    break;
                case "receive_find_device_response":
                    // Once the device answers a find request, the remaining find window is
                    // shortened to one second.
                    handler.removeCallbacks(findDeviceRunnable);
                    handler.postDelayed(findDeviceRunnable, 1000L);
                    break;
                case "receive_four_data_success":
                    syncDataText.setEnabled(false);
                    syncDataText.setText(getString(R.string.is_syn_ing_data, "80%"));
                    break;
                case "receive_tws_status":
                    if (UserOperationManager.get().isSupportAudioBleConnect()) {
                        boolean audioConnected = (boolean) SPUtils.get(MyApp.getInstance(), "audio_ble_connect2", false);
                        if (BluetoothConnectManager.getInstance().isAudioConnected() || audioConnected) {
                            // A return inside the switch leaves the whole handler, not just this
                            // case.
                            if (twsStatus == null) {
                                return;
                            }
                            DeviceAdapterData data2 = UserOperationManager.get().getDeviceAdapterData();
                            if (data2 == null) {
                                data2 = presenter.queryLocalDeviceAdapterData();
                            }
                            if (data2 != null) {
                                if (data2.isTwsConnect()) {
                                    // The event data is an int, where 1 means earphones connected
                                    // and other values mean not connected; the tile is added if
                                    // missing.
                                    int tws = (int) event.getData();
                                    twsStatus.setOpen(tws == 1);
                                    twsStatus.setImgId(tws == 1 ? R.mipmap.wrist_watch_earphone_2 : R.mipmap.wrist_watch_earphone_1);

                                    if (!statusList.contains(twsStatus)) {
                                        statusList.add(twsStatus);
                                    }

                                    statusAdapter.setStatuses(statusList);
                                }
                            }
                        }
                    }
                    break;
                case "receive_step_data_start":
                    // Also posted by this fragment's sync button, which is how the spinner starts
                    // for a manual sync.
                    syncDataText.setEnabled(false);

                    if (syncAnimator != null){
                        syncAnimator.start();
                    }

                    syncDataText.setText(getString(R.string.is_syn_data));
                    break;
                case "receive_step_data_success":
                    syncDataText.setEnabled(false);
                    syncDataText.setText(getString(R.string.is_syn_ing_data, "20%"));
                    break;
                case "cmd_network_sharing_connect_fail":
                    if (networkSharingSwitch != null) {
                        networkSharingSwitch.setImageResource(R.mipmap.ic_switch_off);
                    }
                    break;
                case "cmd_network_sharing_connect_success":
                    if (networkSharingSwitch != null) {
                        networkSharingSwitch.setImageResource(R.mipmap.ic_switch_on);
                    }
                    break;
                case "receive_change_device_name":
                    // The device confirmed a rename; the name is stored and shown.
                    String name = (String) event.getData();
                    SPUtils.put(context, "deviceName", name);
                    deviceNameText.setText(name);
                    break;
                // Mirrors switching off: the preference goes false, the service flag is reset,
                // Tallaren is told when configured, and the switch shows off.
                case "cmd_network_sharing_sync_fail":
                    dismissLoading(false);
                    SPUtils.put(context, SPUtils.KEY_NETWORK_SHARING, false);
                    DataService.initialized = false;
                    if (!TextUtils.isEmpty(AppUtils.getMetaData(context, "tallaren"))) {
                        Tallaren.linkStatusChange(false, new TallarenResolver() {
                            @Override
                            public Integer onSuccess(JSONObject args) {
                                return 0;
                            }

                            @Override
                            public Integer onFailed(JSONObject args) {
                                return 0;
                            }
                        });
                    }

                    if (networkSharingSwitch != null) {
                        networkSharingSwitch.setImageResource(R.mipmap.ic_switch_off);
                    }
                    break;
                case "receive_heart_data_success":
                    syncDataText.setEnabled(false);
                    syncDataText.setText(getString(R.string.is_syn_ing_data, "60%"));
                    break;
                case "receive_sleep_data_success":
                    syncDataText.setEnabled(false);
                    syncDataText.setText(getString(R.string.is_syn_ing_data, "40%"));
                    break;
                // Bind confirmed: the bound layout is shown, and step data for today's formatted
                // date is deleted through the presenter.
                case "bind_success":
                    Logger.v(TAG, "BIND_SUCCESS");
                    deviceLayout.setVisibility(View.VISIBLE);
                    noBindLayout.setVisibility(View.GONE);
                    presenter.deleteStepData(DateUtils.formatDate(new Date()));
                    break;
                // Sync timed out: the spinner stops and refreshConnectState restores the label
                // from the current state.
                case "receive_data_time_out":
                    if (syncAnimator != null){
                        syncAnimator.cancel();
                    }
                    refreshConnectState();
                    break;
                case "receive_data_success":
                    syncDataText.setEnabled(false);
                    if (syncAnimator != null){
                        syncAnimator.cancel();
                    }
                    syncDataText.setText(getString(R.string.syn_data_success));
                    // The success text stays for one second before onSyncSuccess toasts and
                    // redraws the connection state.
                    handler.postDelayed(this::onSyncSuccess, 1000L);
                    break;
                case "receive_five_data_success":
                    syncDataText.setEnabled(false);
                    if (syncAnimator != null){
                        syncAnimator.cancel();
                    }
                    syncDataText.setText(getString(R.string.is_syn_ing_data, "100%"));
                    break;
                case "receive_call_status":
                    if (UserOperationManager.get().isSupportAudioBleConnect()) {
                        boolean audioConnected = (boolean) SPUtils.get(MyApp.getInstance(), "audio_ble_connect2", false);
                        if (BluetoothConnectManager.getInstance().isAudioConnected() || audioConnected) {
                            if (btAudioStatus == null) {
                                return;
                            }
                            DeviceAdapterData data2 = UserOperationManager.get().getDeviceAdapterData();
                            if (data2 == null) {
                                data2 = presenter.queryLocalDeviceAdapterData();
                            }
                            if (data2 != null) {
                                if (data2.isBtAudio()) {
                                    // The event data is an int, where 1 marks an active call over
                                    // Bluetooth audio; the audio tile follows it and is added if
                                    // missing.
                                    int call = (int) event.getData();
                                    Logger.v(TAG, "call = " + call);
                                    btAudioStatus.setOpen(call == 1);
                                    btAudioStatus.setImgId(call == 1 ? R.mipmap.phone_call_audio_2 : R.mipmap.phone_call_audio_1);

                                    if (!statusList.contains(btAudioStatus)) {
                                        statusList.add(btAudioStatus);
                                    }

                                    statusAdapter.setStatuses(statusList);
                                }
                            }
                        }
                    }
                    break;
                case "receive_atk_unbind_device":
                    // Device type 10 with subtype 2 ignores device-initiated unbinds. Otherwise
                    // the server unbind runs when online, and offline the local success handler
                    // runs directly so the page still resets.
                    if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                        break;
                    }
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (presenter != null) {
                            presenter.unbindDevice();
                        }
                    } else {
                        onResponseUnBindDeviceSuccess();
                    }
                    break;
                case "alexa_logout":
                    // On logout, only the label changes; refreshAlexaState is not needed.
                    alexaStateText.setText(R.string.string_not_connect);
                    break;
                case "alexa_status":
                    refreshAlexaState();
                    break;
                case "receive_progress_data_success":
                    // Generic progress in percent; a null payload leaves the label unchanged.
                    Integer progress = (Integer) event.getData();
                    if (progress != null) {
                        syncDataText.setEnabled(false);
                        syncDataText.setText(getString(R.string.is_syn_ing_data, progress + "%"));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Mail-binding prompt. It needs the isAmazon flag, device type 3, a stored email, shop and
     * merchant ids other than -1, the prompt not yet clicked, and the bind-email flag on. It also
     * shows at most once per MMdd day key.
     */
    @Override
    public void onResponseAmzMac() {
        boolean isAmazon = WearBleManager.getInstance().isAmazon();
        if (isAmazon && 3 == WearBleManager.getInstance().getDeviceType()) {
            String email = UserOperationManager.get().getEmail();
            Logger.d(TAG, "email = " + email);
            if (!LocaleUtils.isEmpty(email)) {
                long shopId = UserOperationManager.get().getAmazonShopId();
                long merchantId = UserOperationManager.get().getAmazonMerchantId();
                if (shopId != -1 && merchantId != -1 && !UserOperationManager.get().getAmazonBindEmailClicked()) {
                    boolean show = UserOperationManager.get().getAmazonBindEmail();
                    if (show) {
                        String key = (String) SPUtils.get(context, "amz_email_day", "");
                        String today = DateUtils.format("MMdd");
                        // Both buttons store today's MMdd value, so after any answer the prompt
                        // stays hidden for the rest of that day.
                        if (key != null && !"".equals(key)) {
                            if (key.equals(today)) {
                                return;
                            }
                        }

                        if (amazonMailDialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.string_amz_mailbox_bind_tip);
                            builder.setMessage(R.string.string_amz_mailbox_bind_message);
                            builder.setPositiveButton(R.string.string_amz_next, (DialogInterface dialog, int which) -> {
                                SPUtils.put(context, "amz_email_day", DateUtils.format("MMdd"));
                                // Opens the binding screen with request code 1010, which
                                // onActivityResult here does not handle.
                                AmazonBindMailActivity.start(getActivity(), 1010);
                                dialog.dismiss();
                            });
                            builder.setNegativeButton(R.string.cancel, (DialogInterface dialog, int which) -> {
                                SPUtils.put(context, "amz_email_day", DateUtils.format("MMdd"));
                                dialog.dismiss();
                            });
                            builder.setCancelable(false);
                            amazonMailDialog = builder.create();
                        }

                        amazonMailDialog.show();
                    }
                }
            }
        }
    }

    /**
     * The coupon label is shown only when the app config's watch-face coupon value is exactly "Y";
     * a null config or value hides it.
     */
    @Override
    public void onResponseAppConfigSuccess(AppConfigData config) {
        if (getTicketText != null){
            if (config != null) {
                String ticket = config.getWatchFaceCoupon();
                if (ticket != null) {
                    if ("Y".equals(ticket)) {
                        getTicketText.setVisibility(View.VISIBLE);
                    } else {
                        getTicketText.setVisibility(View.GONE);
                    }
                } else {
                    getTicketText.setVisibility(View.GONE);
                }
            } else {
                getTicketText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResponseBindDeviceFail() {
        super.onResponseBindDeviceFail();
        showToast(getString(R.string.string_bind_fail));
    }

    /**
     * Without watch-face data, the current-face image falls back to the placeholder, drawn round
     * for round watches.
     */
    @Override
    public void onResponseDialfaceTypeFail() {
        WatchInfo info = UserOperationManager.get().getWatchInfo();
        if (curWatchFaceImage != null){
            if (info != null && "round".equals(info.getType())) {
                ImageLoader.getInstance(getActivity()).loadRoundResource(R.mipmap.equipment_alternate_clock_dial, curWatchFaceImage);
            } else {
                curWatchFaceImage.setImageResource(R.mipmap.equipment_alternate_clock_dial);
            }
        }
    }

    /**
     * The first watch face fills the current-face image; the first three fill the previews. With
     * fewer than three, get() throws, the exception is swallowed, and the previews already loaded
     * stay visible.
     */
    @Override
    public void onResponseDialfaceTypeSuccess(List data) {
        if (data != null && data.size() > 0) {
            if (curWatchFaceImage != null){
                WatchFaceData watchFaceData = (WatchFaceData) data.get(0);
                ImageLoader.getInstance(context).loadImage(watchFaceData.getPreview(), curWatchFaceImage);
            }

            if (dialEmptyImage != null){
                dialEmptyImage.setVisibility(View.GONE);
                try {
                    dialPreviewLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance(context).loadImage(((WatchFaceData) data.get(0)).getPreview(), dialPreview1);
                    ImageLoader.getInstance(context).loadImage(((WatchFaceData) data.get(1)).getPreview(), dialPreview2);
                    ImageLoader.getInstance(context).loadImage(((WatchFaceData) data.get(2)).getPreview(), dialPreview3);
                } catch (Exception e) {

                }
            }
        } else {
            // An empty list restores the placeholders: the previews are hidden and the empty image
            // is picked by watch shape as in refreshDeviceAdapterViews.
            WatchInfo info = UserOperationManager.get().getWatchInfo();
            if (curWatchFaceImage != null){
                if (info != null && "round".equals(info.getType())) {
                    ImageLoader.getInstance(getActivity()).loadRoundResource(R.mipmap.equipment_alternate_clock_dial, curWatchFaceImage);
                } else {
                    curWatchFaceImage.setImageResource(R.mipmap.equipment_alternate_clock_dial);
                }
            }

            if (dialEmptyImage != null){
                dialPreviewLayout.setVisibility(View.GONE);
                if (info != null && !"round".equals(info.getType())) {
                    dialEmptyImage.setImageResource(R.mipmap.bind_device_f_bj);
                } else {
                    dialEmptyImage.setImageResource(R.mipmap.bind_device_y_bj);
                }
            }
        }

    }

    /**
     * The presenter resolved the type of the device held from onUnknownTypeScanDevice. If that
     * device matches the QR address, the scan timeout and scan stop, the name is stored,
     * per-device flags are reset, the type is set, and ConnectProgressActivity starts with request
     * code 101.
     */
    @Override
    public void onResponseFindByDevicePlan(int deviceType) {
        if (device != null) {
            String address = device.getDevice().getAddress();
            if (macAddress.equals(address)) {
                handler.removeCallbacks(scanTimeoutRunnable);
                SPUtils.put(context, "deviceName", device.getDeviceName());
                SPUtils.put(MyApp.getInstance(), "audio_ble_connect", false);
                SPUtils.put(MyApp.getInstance(), "message_reply", false);
                WearBleManager.getInstance().stopScanDevice();
                WearBleManager.getInstance().setDeviceType(deviceType);
                hideLoading();
                ConnectProgressActivity.start(getActivity(), device.getDeviceName(), device, 101);
            }
        }
    }

    @Override
    public void onResponseQRFail() {
        // The presenter could not match the scanned code to a supported device.
        showToast(getString(R.string.string_device_qr_not_supported));
    }

    @Override
    public void onResponseQRSuccess(QRCodeResp resp) {
        // A code for a device that is already connected ends the flow with a toast instead of a
        // new scan.
        if (resp.isConnect()) {
            showToast(getString(R.string.string_device_already_connected));
            return;
        }
        qrNumber = resp.getNumber();
        macAddress = resp.getMacAddress();
        // Switches to the in-fragment scan, so startScanFlow looks for this exact MAC instead of
        // opening ScanDeviceActivity.
        useScanActivity = false;
        startScanFlow();
    }

    @Override
    public void onResponseUnBindDeviceFail() {
        super.onResponseUnBindDeviceFail();
        showToast(getString(R.string.string_unbind_fail));
    }

    /**
     * Server unbind succeeded: local device data is cleared, the unbound logo is loaded at 176 by
     * 314, listeners are told which device was unbound, and the connection is dropped.
     * change_device_adapter_info then triggers the capability refresh elsewhere.
     */
    @Override
    public void onResponseUnBindDeviceSuccess() {
        super.onResponseUnBindDeviceSuccess();

        UserOperationManager.get().clearDeviceData();

        ImageLoader.getInstance(context).loadResourceSized(R.mipmap.ic_device_no_bind_bg, deviceLogo, 176, 314);

        // The connected device is read before disconnectDevice, so the response_bind event still
        // carries it.
        EventBus.getDefault().post(new ReceivedDataEvent("response_bind", WearBleManager.getInstance().getConnectDevice()));

        WearBleManager.getInstance().disconnectDevice();
        showToast(getString(R.string.string_unbind_success));
        EventBus.getDefault().post(new ReceivedDataEvent("change_device_adapter_info"));
    }

    /**
     * Refreshes state that may have changed while the app was in the background: the
     * voice-assistant login label, device info for connected types 9 and 10, and the
     * notification-access tile, which the user may have toggled in settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAlexaState();
        if (WearBleManager.getInstance().getConnectState() == 2 && (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager
                .getInstance().getDeviceType() == 10)) {
            WearBleManager.getInstance().getAlexaAckSender().requestDeviceInfo();
            WearBleManager.getInstance().getAlexaAckSender().sendQuery8000Sub3();
        }
        if (appNotifyStatus != null) {
            if (LocaleUtils.isNotificationListenerEnabled(context)) {
                appNotifyStatus.setImgId(R.mipmap.application_notice_2);
                appNotifyStatus.setOpen(true);
            } else {
                appNotifyStatus.setImgId(R.mipmap.application_notice_1);
                appNotifyStatus.setOpen(false);
            }
            statusAdapter.setStatuses(statusList);
        }
    }

    /**
     * Scan hit for a known device type. Results without a BluetoothDevice are ignored, and other
     * addresses are skipped. On a match, the old connection and pairing state are cleared, the
     * scan and its timeout stop, and ConnectProgressActivity starts with request code 101.
     */
    @Override
    public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {
        if (bluetoothLeDevice.getDevice() == null) {
            return;
        }
        String address = bluetoothLeDevice.getDevice().getAddress();
        if (macAddress.equals(address)) {
            // Clears the stored address before connecting to the new device.
            SPUtils.put(context, "mac", "");
            SPUtils.put(context, "deviceName", bluetoothLeDevice.getDeviceName());
            WearBleManager.getInstance().disconnectDevice();
            DeviceConnectManager.getInstance().reset();
            handler.removeCallbacks(scanTimeoutRunnable);
            SPUtils.put(MyApp.getInstance(), "audio_ble_connect", false);
            SPUtils.put(MyApp.getInstance(), "message_reply", false);

            try {
                WearBleManager.getInstance().stopScanDevice();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Type and subtype come from the scan result, so WearBleManager's command routing
            // matches the new device before the connection starts.
            WearBleManager.getInstance().setDeviceType(bluetoothLeDevice.getDeviceType());
            WearBleManager.getInstance().setDeviceSubType(bluetoothLeDevice.getDeviceSubType());
            hideLoading();
            ConnectProgressActivity.start(getActivity(), bluetoothLeDevice.getDeviceName(), bluetoothLeDevice, 101);
        }
    }

    /**
     * Scan failures need no handling here; the timeout still ends the loading state.
     */
    @Override
    public void onScanFail(String error) {

    }

    @Override
    public void onScanNoSupport() {
        // If scanning is not supported, the loading indicator is removed and nothing else happens.
        hideLoading();
    }

    /**
     * Rechecks firmware whenever the fragment starts, but only while connected and not syncing. It
     * prefers the cached bean, then the stored server JSON, and falls back to no new firmware when
     * neither is usable.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (WearBleManager.getInstance().getConnectState() != 2 || HealthSyncManager.getInstance().isSynced()) {
            return;
        }
        if (firmwareUpdate != null) {
            checkFirmwareUpdate(firmwareUpdate);
            return;
        }
        String updateInfo = (String) SPUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        if (!TextUtils.isEmpty(updateInfo)) {
            try {
                // The parsed bean is cached so later starts skip parsing; malformed JSON lands in
                // the catch and clears the firmware flag.
                firmwareUpdate = new Gson().fromJson(updateInfo, FirmwareUpdateBean.class);
                checkFirmwareUpdate(firmwareUpdate);
                return;
            } catch (Exception e) {
                hasNewFirmware = false;
                refreshNotificationItems();
                e.printStackTrace();
                return;
            }
        }
        hasNewFirmware = false;
        refreshNotificationItems();
    }

    /**
     * A device of unknown type was seen. It is held, and when a QR number is known, the presenter
     * looks up its plan; the answer arrives in onResponseFindByDevicePlan.
     */
    @Override
    public void onUnknownTypeScanDevice(BluetoothLeDevice bluetoothLeDevice) {
        this.device = bluetoothLeDevice;
        if (qrNumber != 0) {
            presenter.findByDevicePlanAndNumber(qrNumber);
        }
    }

    @Override
    public void onBatteryChanged(int battery) {
        super.onBatteryChanged(battery);
        // Redraws from the battery preference rather than the argument, so the value is expected
        // to be stored before this runs.
        updateBatteryView();
    }

    /**
     * A failed connection ends any scan or loading state, redraws the connection text and closes a
     * pending forced-update dialog.
     */
    @Override
    public void onConnectFail() {
        super.onConnectFail();
        Logger.i(getClass().getSimpleName(), "onResponseConnectFail");
        hideLoading();
        scanning = false;
        refreshConnectState();
        if (firmwareTipDialog != null && firmwareTipDialog.isShowing()) {
            firmwareTipDialog.dismiss();
        }
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        hideLoading();
        scanning = false;

        // Only a confirmed state 2 marks the device as bound and reloads the switches, which
        // depend on a live connection.
        if (WearBleManager.getInstance().getConnectState() == 2) {
            isBound = true;
            refreshConnectState();
            refreshSwitches();
        }
    }

    @Override
    public void onConnecting() {
        super.onConnecting();
        // Shows the connecting state while the link is being set up.
        refreshConnectState();
    }

    /**
     * Grant callback for the camera permission that opens the QR capture screen with request code
     * 100, handled in onActivityResult.
     */
    private class QrScanPermissionCallback implements PermissionManager.PermissionCallback {
        @Override
        public void onSuccess() {
            startActivityForResult(new Intent(getActivity(), MyQRCaptureActivity.class), 100);
        }
    }

    /**
     * Completion observer that ignores every outcome; used for the time-format command, whose
     * errors are dropped.
     */
    private class EmptyCompletableObserver implements CompletableObserver {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {

        }
    }

    /**
     * Same no-op behavior, used for the camera-status command on device type 4.
     */
    private class SilentCompletableObserver implements CompletableObserver {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {

        }
    }

    /**
     * Static accessors give other classes in this package access to private pairing state and
     * actions of a given fragment instance.
     */
    static boolean isScanByActivity(DeviceFragment fragment) {
        return fragment.useScanActivity;
    }

    static void setScanByActivity(DeviceFragment fragment, boolean useScanActivity) {
        fragment.useScanActivity = useScanActivity;
    }

    static void openQrScanExternal(DeviceFragment fragment) {
        fragment.openQrScan();
    }

    static void triggerScanFlow(DeviceFragment fragment) {
        fragment.startScanFlow();
    }

    static void unbindDeviceWithConfirm(DeviceFragment fragment) {
        fragment.showUnbindConfirm();
    }

    /**
     * Returns the current popup, which may be null before any menu was opened.
     */
    static CustomPopupWindow getDialog(DeviceFragment fragment) {
        return fragment.popupWindow;
    }

    /**
     * Add entry of the unbound popup: it closes the popup and starts pairing through
     * ScanDeviceActivity.
     */
    private class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            useScanActivity = true;
            startScanFlow();
        }
    }

    /**
     * Scan entry of the unbound popup: it closes the popup and opens the QR scanner.
     */
    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            openQrScan();
        }
    }

    /**
     * Delete entry of the bound popup: it closes the popup and starts the unbind confirmation.
     */
    private class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            showUnbindConfirm();
        }
    }

}
