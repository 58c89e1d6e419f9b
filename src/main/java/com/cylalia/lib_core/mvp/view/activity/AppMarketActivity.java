/*
 * Shows the watch applet catalogue and installs an applet by sending its downloaded file to the
 * connected watch. The presenter delivers the catalogue to onRequestAppsSuccess, and
 * refreshAppList maps each entry's number to local names, descriptions and icons. It marks entries
 * installed from a digit string stored in preferences. Pressing install downloads the file through
 * the presenter. Device types 9 and 10 then hand the file to AtkDfuController. Other types stream
 * it chunk by chunk, with each chunk sent only after the watch's "Applet_Downlaod_Response" event,
 * and a 10 s timeout that aborts the install if the watch goes quiet.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.AppMarketAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.appstore.AppInfo;
import com.cylalia.lib_core.bean.appstore.AppMarket;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.mvp.presenter.FirmwarePresenter2;
import com.cylalia.lib_core.tool.FileUtils2;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.AppDataView;
import app.contract.HealthCloudView;
import app.device.WearBleManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The shared installing and position fields let only one install run at a time, and tie every
 * progress or failure update to that single list row.
 */
public class AppMarketActivity extends BaseBluetoothDataActivity<HealthCloudView> implements AppDataView {
    private AppMarketAdapter adapter = new AppMarketAdapter();
    private Handler handler = new Handler();
    /**
     * Each chunk sent and each timeout failure path re-arms or clears this 10 s wait through the
     * one handler.
     */
    private final long timeoutMillis = 10000L;
    private List apps = null;
    private String installStates;
    /**
     * Blocks a second install and the back button until a success, failure or timeout clears it.
     */
    private boolean installing;
    /**
     * The whole downloaded file for the chunked path; it is set to null once an offset at or past
     * its end is requested.
     */
    private byte[] firmwareData;
    /**
     * Adapter row of the install in progress, used by progress redraws and by timeoutRunnable.
     */
    private int position;
    private int targetType;   //要安装的目标类型
    private boolean pending;

    private void setupListener() {
        adapter.setListener(new AppMarketAdapter.AppMarketActionListener() {
            @Override
            public void install(AppInfo data, int pos, ProgressBar progressBar, TextView progressText) {
                // A connect state of 2 equals BluetoothProfile.STATE_CONNECTED.
                int i = WearBleManager.getInstance().getConnectState();
                if (i != 2) {
                    showToast(getString(R.string.bluetooth_is_not_connect));
                    return;
                }
                if (installing) {
                    showToast(getString(R.string.string_app_market_hint));
                    return;
                }
                // The flag is set before the device type check, so the else branch below must
                // clear it again.
                installing = true;
                pending = true;
                // Only device types 3, 9 and 10 start a download; on any other type the press is
                // ignored after clearing the handler.
                if (WearBleManager.getInstance().getDeviceType() == 3 ||
                        WearBleManager.getInstance().getDeviceType() == 9 ||
                        WearBleManager.getInstance().getDeviceType() == 10) {
                    targetType = data.getType();
                    position = pos;
                    presenter.downloadFirmwareFile(data.getFile());
                } else {
                    handler.removeCallbacksAndMessages(null);
                    installing = false;
                }
            }

            @Override
            public void uninstall(AppInfo data, int pos) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * Asks the presenter for the catalogue, and if connected also asks the watch for install
     * states, with the query command chosen by device type.
     */
    private void requestApps() {
        presenter.onRequestApps();
        if (WearBleManager.getInstance().getConnectState() == BluetoothProfile.STATE_CONNECTED) {
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10)
                WearBleManager.getInstance().getAlexaAckSender().sendQuery800dSub0();
            else
                WearBleManager.getInstance().getSendCommand().queryAppletInstallState();
        }
    }

    /**
     * Rebuilds the adapter list from apps. The names, descri and icons arrays are parallel, so
     * index n in each describes catalogue number n, and all three must stay 18 long and in the
     * same order.
     */
    private void refreshAppList() {
        if (apps == null || apps.size() <= 0)
            return;
        String[] names = {
                getString(R.string.string_app_massor),
                getString(R.string.string_app_puzzle),
                getString(R.string.string_app_breathing_training),
                getString(R.string.string_app_countdown),
                getString(R.string.string_app_calculator),
                getString(R.string.string_app_tetris),
                getString(R.string.string_app_whack_a_mole),
                getString(R.string.string_app_pray),
                getString(R.string.string_app_snake),
                getString(R.string.string_app_2048),
                getString(R.string.string_app_dinosaur),
                getString(R.string.string_app_sokoban),
                getString(R.string.string_app_digital_flip),
                getString(R.string.string_app_agile_training),
                getString(R.string.string_app_drop_100),
                getString(R.string.string_app_quick_calculation),
                getString(R.string.string_app_talk_big),
                getString(R.string.string_app_oral_calculation),
        };
        String[] descri = {
                getString(R.string.string_app_massor_des),
                getString(R.string.string_app_puzzle_des),
                getString(R.string.string_app_breathing_training_des),
                getString(R.string.string_app_countdown_des),
                getString(R.string.string_app_calculator_des),
                getString(R.string.string_app_tetris_des),
                getString(R.string.string_app_whack_a_mole_des),
                getString(R.string.string_app_pray_des),
                getString(R.string.string_app_snake_des),
                getString(R.string.string_app_2048_des),
                getString(R.string.string_app_dinosaur_des),
                getString(R.string.string_app_sokoban_des),
                getString(R.string.string_app_digital_flip_des),
                getString(R.string.string_app_agile_training_des),
                getString(R.string.string_app_drop_100_des),
                getString(R.string.string_app_quick_calculation_des),
                getString(R.string.string_app_talk_big_des),
                getString(R.string.string_app_oral_calculation_des),
        };
        int[] icons = {
                R.mipmap.ic_app_12,
                R.mipmap.ic_app_9,
                R.mipmap.ic_app_2,
                R.mipmap.ic_app_6,
                R.mipmap.ic_app_7,
                R.mipmap.ic_app_market_5,
                R.mipmap.ic_app_11,
                R.mipmap.ic_app_14,
                R.mipmap.ic_app_market_8,
                R.mipmap.ic_app_market_9,
                R.mipmap.ic_app_market_10,
                R.mipmap.ic_app_market_11,
                R.mipmap.ic_app_market_12,
                R.mipmap.ic_app_market_13,
                R.mipmap.ic_app_market_14,
                R.mipmap.ic_app_market_15,
                R.mipmap.ic_app_market_16,
                R.mipmap.ic_app_market_17,
        };
        installStates = (String) SPUtils.getPreference(context, "appstroe", "app_install_state", "");
        // Sorts apps in place, using the long key that AppMarketNumberExtractor yields, so rows
        // appear in that order.
        apps.sort(Comparator.comparingLong(new AppMarketNumberExtractor()));
        List<AppInfo> list = new ArrayList<>();
        Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            AppMarket app = (AppMarket) iterator.next();
            int number = app.getNumber();
            // Numbers outside 0..17 have no local name or icon and are dropped instead of indexing
            // past the arrays.
            if (number >= 0 && number < 18) {
                AppInfo appInfo = new AppInfo(number, names[number], descri[number], icons[number], app.getFile());
                // The stored string holds one digit per number. For example, with "0100", number 1
                // gets state 2 (installed) and number 0 gets state 0; numbers past the string's
                // end keep the AppInfo default.
                if (!TextUtils.isEmpty(installStates) && number < installStates.length()) {
                    appInfo.setInstallState(installStates.charAt(number) == '1' ? 2 : 0);
                }
                list.add(appInfo);
            }
        }
        adapter.setDatas(list);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AppMarketActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends one chunk starting at offset; the watch's response event supplies the next offset,
     * which drives the loop.
     */
    private void sendFirmwareChunk(int offset) {
        int mtu = WearBleManager.getInstance().getMtuSize();
        if (firmwareData == null || firmwareData.length == 0)
            return;
        if (firmwareData.length <= offset) {
            firmwareData = null;
            return;
        }
        int fileSize = firmwareData.length;
        // The payload is the MTU minus 25 bytes of overhead, with 222 used if the MTU is below 25.
        // For example, MTU 247 gives 222; for a 500-byte file at offset 444 it becomes min(56,
        // 222) = 56, in a 64-byte buffer.
        int dataLen = mtu - 25;
        if (dataLen < 0)
            dataLen = 222;
        dataLen = Math.min(firmwareData.length - offset, dataLen);
        if (dataLen <= 0)
            return;
        // Each packet carries the total file size and this chunk's offset, both as 4-byte
        // little-endian values, followed by the payload.
        byte[] buffer = new byte[dataLen + 8];//4字节长度+4字节偏移
        //总字节数，小端模式
        buffer[0] = (byte) (fileSize & 0xFF);
        buffer[1] = (byte) ((fileSize >> 8) & 0xFF);
        buffer[2] = (byte) ((fileSize >> 16) & 0xFF);
        buffer[3] = (byte) ((fileSize >> 24) & 0xFF);
        //偏移，小端模式
        buffer[4] = (byte) (offset & 0xFF);
        buffer[5] = (byte) ((offset >> 8) & 0xFF);
        buffer[6] = (byte) ((offset >> 16) & 0xFF);
        buffer[7] = (byte) ((offset >> 24) & 0xFF);
        System.arraycopy(firmwareData, offset, buffer, 8, dataLen);
        // Percentage of the file already confirmed, e.g. offset 444 of 500 gives 88; the first
        // chunk posts nothing, so the row keeps its installing state.
        int progress = offset * 100 / fileSize;
        if (offset > 0)
            postProgress(progress);
        WearBleManager.getInstance().getSendCommand().sendAppletData(buffer);
        // Arms the failure timeout; the next response or completion event clears it with
        // removeCallbacksAndMessages.
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    /**
     * Shared failure path for a timeout, a download failure and a DFU error: it resets the row to
     * not installed and reloads the catalogue and states.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            installing = false;
            showToast(getString(R.string.string_app_install_fail));
            adapter.updateInstallState(position, 0);
            requestApps();
        }
    };

    //安装进度回调需要切换到UI
    private void postProgress(int progress) {
        runOnUiThread(() -> updateProgressUi(progress));
    }

    //刷新进度UI
    private void updateProgressUi(int progress) {
        adapter.setProgress2(progress);
        adapter.notifyItemChanged(position);
        // Keeps the screen on once progress starts, so the transfer is not cut by the display
        // sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_store;
    }

    @Override
    protected void initData2() {
        // Turning off change animations stops the row cross-fading on every notifyItemChanged
        // progress update.
        RecyclerView rvList = findViewById(R.id.rv_list);
        ((DefaultItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_app_store));
        requestApps();
        setupListener();
    }

    @Override
    public void onBackPressed() {
        // Leaving mid-install is refused, since the callbacks would keep writing to this
        // activity's fields and adapter.
        if (installing) {
            showToast(getString(R.string.string_app_market_hint));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected FirmwarePresenter2 createPresenter() {
        return new FirmwarePresenter2(this);
    }

    @Override
    public void onRequestAppsSuccess(List data) {
        apps = data;
        refreshAppList();
    }

    @Override
    public void onRequestAppsFail() {
    }

    @Override
    public void onDownloadFirmwareFileSuccess(String path) {
        // Types 9 and 10 install through the DFU controller in music mode; other types use the
        // chunked BLE path below.
        if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.updateInstallState(position, 1); //下载成功，切换为安装中状态。安装成功后会更新到UI
                }
            });
            // The adapter update runs on the UI thread, whatever thread this download callback
            // arrives on.
            AtkDfuController.getInstance().startFromFile(path, AtkDfuController.MODE_MUSIC, new AtkDfuController.OtaCallback() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onProgressChanged(int percent, int chunkIndex, int totalChunks) {
                    // Overall percent across chunks: chunk 1 of 4 at 50% gives (100 + 50) / 4 =
                    // 37.
                    int progress = (int) ((chunkIndex * 100 + percent) / (float) totalChunks);
                    postProgress(progress);
                }

                @Override
                public void onSuccess() {
                    // Drops any pending timeout before releasing the lock and refreshing states
                    // from the watch.
                    handler.removeCallbacksAndMessages(null);
                    installing = false;
                    requestApps();
                }

                @Override
                public void onError(int status) {
                    handler.post(timeoutRunnable);
                }
            });
        } else {
            // The whole file is read into memory before the first chunk at offset 0 is sent.
            firmwareData = FileUtils2.readBytes(new File(path));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.updateInstallState(position, 1); //下载成功，切换为安装中状态。安装成功后会更新到UI
                }
            });
            sendFirmwareChunk(0);
        }
    }

    @Override
    public void onDownloadFirmwareFileFail() {
        // A failed download takes the same path as a timeout.
        handler.post(timeoutRunnable);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        switch (event.getType()) {
            case "Applet_Downlaod_Response":
                // Clears the armed timeout whenever the watch answers, even when no install is
                // active.
                handler.removeCallbacksAndMessages(null);
                if (installing) {
                    // The event data is the next offset the watch expects; sending stops after the
                    // offset reaches the file length.
                    sendFirmwareChunk((Integer) event.getData());
                }
                break;
            // Ends the chunked install; a non-zero status is shown raw, and the list is refreshed
            // either way.
            case "Applet_Downlaod_Over":
                handler.removeCallbacksAndMessages(null);
                installing = false;
                int status = (int) event.getData();
                if (status != 0)
                    showToast("error code:" + status);
                requestApps();
                break;
            case "receive_atk_app_install_state_query":
                String states = (String) event.getData();
                // The list is rebuilt only if the reported string differs from the cached one;
                // refreshAppList rereads the value from preferences, not from this event.
                if (!states.equals(installStates)) {
                    refreshAppList();
                }
                break;
        }
    }
}
