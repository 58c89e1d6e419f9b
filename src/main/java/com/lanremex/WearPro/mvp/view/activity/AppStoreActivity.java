/*
 * Lists the watch apps whose type numbers arrive in the launch extra and sends install or
 * uninstall commands for them to the connected device. Each row's install state is seeded from a
 * per-type character string kept in SpUtils, and the device's EventBus replies update both the row
 * and that stored string. A single installing flag and a 10-second Handler timeout allow one
 * pending command at a time. The timeout resets the row and shows a failure toast unless a reply
 * cancels it first. initData loads the list, asks the device for its install states and then
 * attaches the click listener.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.AppStoreAdapter;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.bean.appstore.AppInfo;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.manager.MessageEvent;
import com.lanremex.WearPro.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AppStoreActivity extends BaseActivity {

    private AppStoreAdapter adapter = new AppStoreAdapter();
    /**
     * Stored install string read in loadApps. A state-query reply that differs from it triggers a
     * reload.
     */
    private String installStateCache;
    /**
     * Allows only one install or uninstall at a time. It is cleared by any install or uninstall reply.
     */
    private boolean installing;
    /**
     * Main-thread handler that holds the pending timeout. Its callbacks are all cleared on replies
     * and in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Both actions require connect state 2, and any other state shows the not-connected toast.
     * While waiting, the row is in state 1. The timeout puts it back to 0 after a failed install
     * and to 2 after a failed uninstall, the same values a failure reply sets.
     */
    private void setAdapterListener() {
        adapter.setListener(new AppStoreAdapter.OnItemActionListener() {
            @Override
            public void onInstallClick(AppInfo app, int position) {
                if (DeviceManager.getInstance().getConnectState() == 2) {
                    if (!installing) {
                        installing = true;
                        adapter.updateInstallState(position, 1);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                installing = false;
                                showToast(getString(R.string.string_app_install_fail));
                                adapter.updateInstallState(position, 0);
                            }
                        }, 10000);
                        // The timeout is posted before the command is sent, so even an immediate
                        // reply finds it to cancel.
                        DeviceManager.getInstance().getCommandSender().installApp(app.getType());
                    } else {
                        showToast(getString(R.string.string_app_store_hint));
                    }

                } else {
                    showToast(getString(R.string.bluetooth_is_not_connect));
                }
            }

            @Override
            public void onUninstallClick(AppInfo app, int position) {
                if (DeviceManager.getInstance().getConnectState() == 2) {
                    if (!installing) {
                        installing = true;
                        adapter.updateInstallState(position, 1);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                installing = false;
                                showToast(getString(R.string.string_app_uninstall_fail));
                                adapter.updateInstallState(position, 2);
                            }
                        }, 10000);
                        DeviceManager.getInstance().getCommandSender().uninstallApp(app.getType());
                    } else {
                        showToast(getString(R.string.string_app_store_hint));
                    }

                } else {
                    showToast(getString(R.string.bluetooth_is_not_connect));
                }
            }
        });
    }

    private void queryInstallState() {
        if (DeviceManager.getInstance().getConnectState() == 2) {
            DeviceManager.getInstance().getCommandSender().queryAppInstallState();
        }
    }

    /**
     * Types are one-based, so type d uses entry d-1 of the name, description and icon arrays, and
     * types below 1 are skipped. The stored string is indexed by the type itself, so its first
     * character is never read. For example, with "01001", type 1 starts as 2 and type 2 as 0.
     * Types at or past the string's length keep the AppInfo default state.
     */
    private void loadApps() {
        int[] data = getIntent().getIntArrayExtra("data");
        if (data != null && data.length > 0) {
            String[] appNames = new String[]{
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
            };

            String[] appDesc = new String[]{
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
            };

            int[] appIcons = new int[]{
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
            };

            installStateCache = (String) SpUtils.get(context, "appstroe", "app_install_state", "");
            List<AppInfo> apps = new ArrayList<>();
            for (int d : data) {
                int index = d - 1;
                if (index >= 0) {
                    AppInfo app = new AppInfo(d, appNames[index], appDesc[index], appIcons[index]);
                    if (!TextUtils.isEmpty(installStateCache) && d < installStateCache.length()) {
                        app.setInstallState(installStateCache.charAt(d) == '1' ? 2 : 0);
                    }
                    apps.add(app);
                }
            }
            adapter.setDatas(apps);
        }
    }

    /**
     * Linear search by app type. It returns -1 when no row has that type, and the event handler
     * then skips the row updates.
     */
    private int findPositionByType(int type) {
        List<AppInfo> apps = adapter.getAppList();
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turning off change animations makes a row whose state changes redraw in place instead of
     * cross-fading.
     */
    @Override
    protected void initViews() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        ((DefaultItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_store;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter and talks to DeviceManager directly.
        return null;
    }

    /**
     * @param data 应用类型，取值 [1-11]
     */
    public static void start(Context context, int[] data) {
        Intent intent = new Intent(context, AppStoreActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.string_app_store));
        loadApps();
        queryInstallState();
        setAdapterListener();
    }

    /**
     * Clears a pending timeout so it cannot run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each install or uninstall reply clears installing. These replies carry a pair of result and
     * app type, where result 1 means success. On an install success for a listed type, the timeout
     * is cancelled, the row is set to 2, and the stored string gets "1" at index appType. Any
     * other result cancels the timeout, sets the row back to 0 and shows a failure toast.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String type = event.getType();
        if (type.equals("receive_atk_app_install")) {
            installing = false;
            Pair<Integer, Integer> msg = (Pair<Integer, Integer>) event.getData();
            int appType = msg.second;
            int position = findPositionByType(appType);
            if (msg.first == 1) {
                if (position >= 0) {
                    handler.removeCallbacksAndMessages(null);
                    adapter.updateInstallState(position, 2);
                    String installCache = (String) SpUtils.get(context, "appstroe", "app_install_state", "");
                    // The stored string is written only when it is longer than appType. For
                    // example, with a 12-character string and appType 5, character 5 becomes "1",
                    // while an empty string is left unchanged.
                    if (installCache.length() > appType) {
                        StringBuffer sb = new StringBuffer(installCache);
                        sb.replace(appType, appType + 1, "1");
                        SpUtils.put(context, "appstroe", "app_install_state", sb.toString());
                    }
                }
            } else {
                handler.removeCallbacksAndMessages(null);
                if (position >= 0) {
                    adapter.updateInstallState(position, 0);
                }
                showToast(getString(R.string.string_app_install_fail));
            }
        } else if (type.equals("receive_atk_app_uninstall")) {
            // Mirrors the install branch with opposite states: success sets the row to 0 and
            // writes "0", and failure restores 2.
            installing = false;
            Pair<Integer, Integer> msg = (Pair<Integer, Integer>) event.getData();
            int appType = msg.second;
            int position = findPositionByType(appType);
            if (msg.first == 1) {
                if (position >= 0) {
                    handler.removeCallbacksAndMessages(null);
                    adapter.updateInstallState(position, 0);
                    String installCache = (String) SpUtils.get(context, "appstroe", "app_install_state", "");
                    if (installCache.length() > appType) {
                        StringBuffer sb = new StringBuffer(installCache);
                        sb.replace(appType, appType + 1, "0");
                        SpUtils.put(context, "appstroe", "app_install_state", sb.toString());
                    }
                }
            } else {
                handler.removeCallbacksAndMessages(null);
                if (position >= 0) {
                    adapter.updateInstallState(position, 2);
                }
                showToast(getString(R.string.string_app_uninstall_fail));
            }
        } else if (type.equals("receive_atk_app_install_state_query")) {
            // A query reply carries the device's state string, and only a change from the cached
            // string reloads the list.
            String installState = (String) event.getData();
            if (!installState.equals(installStateCache)) {
                loadApps();
            }
        }
    }
}
