/*
 * Lists the built-in watch apps whose type numbers arrive in the launching intent, and installs or
 * uninstalls them on the connected watch. Each press sets a single busy flag, puts the row into
 * state 1 (working), sends the command for the device type, and arms a 10 s timeout that reverts
 * the row. Result events carry a (status, type) Pair. The handlers locate the row by type, set it
 * to 2 (installed) or 0 (not installed), and update the per-type digit string kept in preferences.
 * installMode records which operation was last started, so one shared result event can be routed
 * to the matching handler.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.AppStoreAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.appstore.AppInfo;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.BluetoothConnectManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.tool.SPUtils;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AppStoreActivity extends BaseActivity {
    private AppStoreAdapter adapter = new AppStoreAdapter();
    private Handler handler = new Handler();
    private final long timeoutMillis = 10000L;
    private String installState;
    /**
     * True from a press until a result event or that press's timeout, so only one install or
     * uninstall runs at a time.
     */
    private boolean busy;
    /**
     * Read only for "receive_xky_app_install_or_uninstall", which does not say which operation it
     * answers.
     */
    private boolean installMode;

    private void setupListener() {
        adapter.setListener(new AppStoreAdapter.AppStoreActionListener() {
            @Override
            public void install(AppInfo data, int pos) {
                // A connect state of 2 equals BluetoothProfile.STATE_CONNECTED.
                int i = WearBleManager.getInstance().getConnectState();
                if (i != 2) {
                    showToast(getString(R.string.bluetooth_is_not_connect));
                    return;
                }
                if (busy) {
                    showToast(getString(R.string.string_app_store_hint));
                    return;
                }
                busy = true;
                adapter.updateInstallState(pos, 1);
                // The timeout captures pos, so it reverts the row that was pressed; it is removed
                // only by a result handler or onDestroy.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        showToast(getString(R.string.string_app_install_fail));
                        adapter.updateInstallState(pos, 0);
                    }
                }, timeoutMillis);

                // Set before sending so the shared result event, if it comes back, is treated as
                // an install.
                installMode = true;
                if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10)
                    WearBleManager.getInstance().getAlexaAckSender().sendByte800dSub1(data.getType());
                else
                    WearBleManager.getInstance().getSendCommand().installApp(data.getType());
            }

            @Override
            public void uninstall(AppInfo data, int pos) {
                int i = WearBleManager.getInstance().getConnectState();
                if (i != 2) {
                    showToast(getString(R.string.bluetooth_is_not_connect));
                    return;
                }
                if (busy) {
                    showToast(getString(R.string.string_app_store_hint));
                    return;
                }
                busy = true;
                adapter.updateInstallState(pos, 1);

                // On timeout an uninstall reverts to state 2, since the app is assumed still
                // installed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        showToast(getString(R.string.string_app_uninstall_fail));
                        adapter.updateInstallState(pos, 2);
                    }
                }, timeoutMillis);

                installMode = false;
                if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10)
                    WearBleManager.getInstance().getAlexaAckSender().sendByte800dSub2(data.getType());
                else
                    WearBleManager.getInstance().getSendCommand().uninstallApp(data.getType());
            }
        });
    }

    /**
     * The query result returns as "receive_atk_app_install_state_query"; nothing is sent when
     * disconnected.
     */
    private void queryAppStates() {
        int i = WearBleManager.getInstance().getConnectState();
        if (i == BluetoothProfile.STATE_CONNECTED) {
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10)
                WearBleManager.getInstance().getAlexaAckSender().sendQuery800dSub0();
            else
                WearBleManager.getInstance().getSendCommand().queryAppInstallState(); //read install state of app
        }
    }

    private void loadApps() {
        // Type numbers from the intent; with a null or empty array the list is left as it was.
        int[] temp = getIntent().getIntArrayExtra("data");
        if (temp == null || temp.length <= 0)
            return;
        String[] names = {
                getString(R.string.string_app_female_assistant),
                getString(R.string.string_app_breathing_training),
                getString(R.string.string_app_alarm_clock),
                getString(R.string.string_app_compass),
                getString(R.string.string_app_recording),
                getString(R.string.string_app_countdown),
                getString(R.string.string_app_calculator),
                getString(R.string.string_app_video_remote),
                getString(R.string.string_app_puzzle),
                getString(R.string.string_app_tetris),
                getString(R.string.string_app_whack_a_mole),
                getString(R.string.string_app_massor),
                getString(R.string.string_app_air_pressure),
                getString(R.string.string_app_pray),
                getString(R.string.string_app_worship),
                getString(R.string.string_app_religious_time),
        };
        String[] descri = {
                getString(R.string.string_app_female_assistant_des),
                getString(R.string.string_app_breathing_training_des),
                getString(R.string.string_app_alarm_clock_des),
                getString(R.string.string_app_compass_des),
                getString(R.string.string_app_recording_des),
                getString(R.string.string_app_countdown_des),
                getString(R.string.string_app_calculator_des),
                getString(R.string.string_app_video_remote_des),
                getString(R.string.string_app_puzzle_des),
                getString(R.string.string_app_tetris_des),
                getString(R.string.string_app_whack_a_mole_des),
                getString(R.string.string_app_massor_des),
                getString(R.string.string_app_air_pressure_des),
                getString(R.string.string_app_pray_des),
                getString(R.string.string_app_worship_des),
                getString(R.string.string_app_religious_time_des),
        };
        int[] icon = {
                R.mipmap.ic_app_1,
                R.mipmap.ic_app_2,
                R.mipmap.ic_app_3,
                R.mipmap.ic_app_4,
                R.mipmap.ic_app_5,
                R.mipmap.ic_app_6,
                R.mipmap.ic_app_7,
                R.mipmap.ic_app_8,
                R.mipmap.ic_app_9,
                R.mipmap.ic_app_10,
                R.mipmap.ic_app_11,
                R.mipmap.ic_app_12,
                R.mipmap.ic_app_13,
                R.mipmap.ic_app_14,
                R.mipmap.ic_app_15,
                R.mipmap.ic_app_16,
        };
        installState = (String) SPUtils.getPreference(context, "appstroe", "app_install_state", "");
        List<AppInfo> apps = new ArrayList<>();
        for (int type : temp) {
            // Types are 1-based, so type 1 maps to index 0 of names, descri and icon, and only
            // types 1..16 are shown.
            int index = type - 1;
            if (index >= 0 && index < 16) {
                AppInfo data = new AppInfo(type, names[index], descri[index], icon[index]);
                // The stored string is indexed by type itself, not by type - 1, so for "0010" type
                // 2 shows as installed.
                if (!TextUtils.isEmpty(installState) && type < installState.length()) {
                    data.setInstallState(installState.charAt(type) == '1' ? 2 : 0);
                }
                apps.add(data);
            }
        }
        adapter.setDatas(apps);
    }

    public static void start(Context context, int[] apps) {
        AppRouter.getInstance().startAppStoreActivity(context, apps);
    }

    /**
     * Linear search of the current rows; returns -1 if no row has that type.
     */
    private int findPositionByType(int type) {
        List<AppInfo> list = adapter.getDatas();
        for (int i = 0; i < list.size(); i++) {
            AppInfo app = list.get(i);
            if (app.getType() == type)
                return i;
        }
        return -1;
    }

    /**
     * The Pair's first value is the status, where 1 means success, and the second is the app type.
     */
    private void handleInstallResult(ReceivedDataEvent event) {
        busy = false;
        Pair pair = (Pair) event.getData();
        int status = (int) pair.first;
        int type = (int) pair.second;
        int position = findPositionByType(type);
        if (status == 1) {
            // After a successful install of type 8 on Android 9 or later, device types 9 and 10
            // ask the connection manager to reconnect the current device.
            if (type == 8 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10)) {
                BluetoothConnectManager.getInstance().connectCurrentDevice();
            }
            // Only when the row is found is the timeout cancelled and the stored digit updated;
            // the digit is written only if the string already reaches that type.
            if (position >= 0) {
                handler.removeCallbacksAndMessages(null);
                adapter.updateInstallState(position, 2);//成功切换为删除状态
                String states = (String) SPUtils.getPreference(context, "appstroe", "app_install_state", "");
                // For example, states "00000" with type 3 is stored as "00010".
                if (states.length() > type) {
                    StringBuffer sb = new StringBuffer(states);
                    sb.replace(type, type + 1, "1");
                    SPUtils.putValue(context, "appstroe", "app_install_state", sb.toString());
                }
            }
        } else {
            // On failure, every pending callback is cleared, so the row's timeout toast does not
            // follow this toast.
            handler.removeCallbacksAndMessages(null);
            //取消转动，恢复0
            if (position >= 0)
                adapter.updateInstallState(position, 0);
            showToast(getString(R.string.string_app_install_fail));
        }
    }

    private void handleUninstallResult(ReceivedDataEvent event) {
        busy = false;
        Pair pair = (Pair) event.getData();
        int status = (int) pair.first;
        int type = (int) pair.second;
        int position = findPositionByType(type);
        // Mirrors handleInstallResult: success sets state 0 and writes '0' at index type; failure
        // restores state 2.
        if (status == 1) {
            if (position >= 0) {
                handler.removeCallbacksAndMessages(null);
                adapter.updateInstallState(position, 0);
                String states = (String) SPUtils.getPreference(context, "appstroe", "app_install_state", "");
                if (states.length() > type) {
                    StringBuffer sb = new StringBuffer(states);
                    sb.replace(type, type + 1, "0");
                    SPUtils.putValue(context, "appstroe", "app_install_state", sb.toString());
                }
            }
        } else {
            handler.removeCallbacksAndMessages(null);
            //取消转动，恢复2
            if (position >= 0)
                adapter.updateInstallState(position, 2);
            showToast(getString(R.string.string_app_uninstall_fail));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending timeouts so none of them runs against the adapter after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_store;
    }

    @Override
    protected void initData2() {
        // Turning off change animations stops rows cross-fading when their install state changes.
        RecyclerView rvList = findViewById(R.id.rv_list);
        ((DefaultItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_app_store));

        loadApps();
        queryAppStates();
        setupListener();
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // No presenter is used; all traffic goes through WearBleManager and events.
        return null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()) {
            case "receive_atk_app_install":
                handleInstallResult(event);
                break;
            case "receive_atk_app_uninstall":
                handleUninstallResult(event);
                break;
            case "receive_atk_app_install_state_query":
                String states = (String) event.getData();
                // The list is rebuilt only on a change, and loadApps rereads the stored string
                // from preferences rather than using this event's data.
                if (!states.equals(installState)) {
                    loadApps();
                }
                break;
            case "receive_xky_app_install_or_uninstall":
                // Routes by the last operation started, which assumes only one is in flight, as
                // the busy flag enforces.
                if (installMode) {
                    handleInstallResult(event);
                } else {
                    handleUninstallResult(event);
                }
                break;
        }
    }
}
