/*
 * Shows two lists in one recycler view: offline map packages saved on the phone, stored as JSON
 * under a per-uid preference key, and the maps the connected watch reports, each in its own tab.
 * Pushing a local map runs in steps: onSync checks the device, opens the progress dialog, asks for
 * remaining capacity and arms timeoutTask. The capacity event cancels the timeout and, if there is
 * room, exportAndSendMap runs on a pool thread and hands files to FileTransferManager.
 * MapTransferCallback then moves each result onto the UI thread, records this device's mac on
 * selectedMap and saves the list. Watch-map deletion keeps the target in pendingWatchMap until a
 * status event arrives.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MapOfflineAdapter;
import com.cylalia.lib_core.adapter.MapOfflineWatchMapAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.map.MapConfig;
import com.cylalia.lib_core.bean.map.OfflineMap;
import com.cylalia.lib_core.bean.map.WatchMap;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.ZipUtil;
import com.cylalia.lib_core.widgets.InputDialog;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.ResultDialog;
import com.cylalia.lib_core.widgets.SlideRecyclerView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.device.WearBleManager;
import app.mvp.Lifecycle2;

public class MapOfflineActivity extends BaseActivity {
    private SlideRecyclerView recyclerView;
    private View optButton;
    private MapOfflineAdapter offlineAdapter = new MapOfflineAdapter();
    /**
     * Stays null until onStart loads it from preferences. Row types are 0 (not on this device), 1
     * (already pushed to this device) and 2 (the header row that refreshOfflineList inserts).
     */
    private ArrayList<OfflineMap> offlineMaps;
    /**
     * 1 while the list holds the type-2 header row, otherwise 0. It is subtracted from the list
     * size so the tab count covers real maps only.
     */
    private int pushRecordOffset;

    private MapOfflineWatchMapAdapter watchMapAdapter = new MapOfflineWatchMapAdapter();
    /**
     * When not empty, index 0 is a header WatchMap, so the device count shown is size - 1.
     */
    private ArrayList<WatchMap> watchMaps = new ArrayList<>();

    private Gson gson = new Gson();
    /**
     * uid and mac are read once, when the activity is created. uid forms the preference key and
     * mac marks which maps count as pushed.
     */
    private int uid = UserOperationManager.get().getUid();
    private String mac = UserOperationManager.get().getMac();
    /**
     * How long onSync waits for the capacity reply before timeoutTask closes the dialog.
     */
    private final long timeoutMillis = 10000L;

    private TextView localTab;
    private TextView deviceTab;
    private View dataLayout;
    private View emptyLayout;

    /**
     * 0 selects the local tab and 1 the watch tab. refreshOfflineList only changes visibility
     * while this is 0.
     */
    private int currentTab;

    /**
     * Set by onSync and then read by the capacity handler, exportAndSendMap and
     * MapTransferCallback, so it must stay in place for the whole transfer.
     */
    private OfflineMap selectedMap;
    private ResultDialog progressDialog;
    private ProgressDialogBuilder transferDialog;
    private InputDialog confirmDialog;

    /**
     * Set when a watch-map delete is confirmed and cleared when a success status comes back, so
     * the status event knows which entry to remove.
     */
    private WatchMap pendingWatchMap;

    /**
     * transferDialog is created lazily by showTransferProgressBar, so this can run before any
     * dialog exists.
     */
    private void dismissTransferDialog() {
        if (transferDialog != null) {
            transferDialog.dismiss();
        }
    }

    /**
     * Refuses unless the connect state is 2 and no health sync is running. It then asks for
     * confirmation before sending the delete request to the watch.
     */
    private void confirmDeleteWatchMap(WatchMap map, int position) {
        if (WearBleManager.getInstance().getConnectState() != 2) {
            Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
            return;
        }
        if (HealthSyncManager.getInstance().isSynced()) {
            Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new InputDialog(MapOfflineActivity.this).setConfirmText(getString(R.string.string_app_version_confirm));
        }
        // The dialog is shared with local-map deletion, so its listener is replaced each time the
        // dialog opens.
        confirmDialog.setListener(new InputDialog.InputDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm(String name) {
                MapOfflineActivity.this.pendingWatchMap = map;
                // Sends the map's path to the watch. The result comes back as a
                // "receiver_watch_map_del" event, which also hides the loading view.
                WearBleManager.getInstance().getAlexaAckSender().sendLengthPrefixed2(map.getPath());
                showLoadingForTimeout(30_000L);
            }
        });
        confirmDialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip2));
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Runs on a pool thread. It builds Downloads/file/map_<creatTime>/, writes map.name there,
     * unzips the package into it and sends every file in that folder. For example, creatTime 42
     * gives folder and transfer name map_42.
     */
    private void exportAndSendMap() {
        File downloadFolder = new File(FileUtils.getDirPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "file"));
        FileUtils.createDir(downloadFolder);

        File mapFolder = new File(downloadFolder, "map_" + selectedMap.getCreatTime());
        FileUtils.createDir(mapFolder);

        File mapNameFile = new File(mapFolder, "map.name");
        FileUtils.createFile(mapNameFile);

        MapConfig mapConfig = new MapConfig();
        mapConfig.setMapName(selectedMap.getName());
        double[] latlng = selectedMap.getCenterLatlng();
        // The center is written only when the array has at least two values, taking index 0 as
        // latitude and index 1 as longitude.
        if (latlng != null && latlng.length > 1) {
            mapConfig.setCenterLat(latlng[0]);
            mapConfig.setCenterLon(latlng[1]);
        }

        String jsonConfig = gson.toJson(mapConfig);
        FileUtils.writeString(mapNameFile.getAbsolutePath(), jsonConfig);

        try {
            ZipUtil.unzipAll(selectedMap.getPath(), mapFolder.getAbsolutePath());
            List<File> filePaths = FileUtils.listFiles(mapFolder.getAbsolutePath());
            // Transfer-manager state and queued BLE data are cleared before the new file list is
            // handed over.
            FileTransferManager.getInstance().reset();
            WearBleManager.getInstance().clearSendData();
            FileTransferManager.getInstance().listFiles(filePaths, "map_" + selectedMap.getCreatTime(), new MapTransferCallback(this));
        } catch (IOException e) {
            showToast(e.getMessage());
            dismissTransferDialog();
        }
    }

    /**
     * Rebuilds the local list in place. It drops old header rows, sorts, retags each map as 0 or 1
     * for this mac, and inserts one header before the first pushed map. For example, after
     * sorting, [A unsynced, B synced, C synced] becomes [A, header, B, C] and the tab shows 3.
     */
    private void refreshOfflineList() {
        Iterator<OfflineMap> iterator = offlineMaps.iterator();
        while (iterator.hasNext()) {
            OfflineMap map = iterator.next();
            // Header rows can be saved along with the list, so they are stripped here before
            // re-sorting.
            if (map.getType() == 2) {
                iterator.remove();
            }
        }

        sortOfflineMaps(offlineMaps);

        int pushRecordPosition = -1;
        for (int i = 0; i < offlineMaps.size(); i++) {
            OfflineMap map = offlineMaps.get(i);
            // A map with null macs counts as not pushed to this device.
            boolean isSynced = map.getMacs() != null && map.getMacs().contains(mac);
            if (isSynced) {
                if (pushRecordPosition == -1) {
                    pushRecordPosition = i;
                }
            }
            map.setType(isSynced ? 1 : 0);
        }

        // Header row placed before the first map already pushed to this device
        if (pushRecordPosition != -1) {
            pushRecordOffset = 1;
            OfflineMap pushRecord = new OfflineMap();
            pushRecord.setName(getString(R.string.app_offline_map_push_records));
            pushRecord.setType(2);
            offlineMaps.add(pushRecordPosition, pushRecord);
        } else {
            pushRecordOffset = 0;
        }

        offlineAdapter.setMaps(offlineMaps);
        localTab.setText(getString(R.string.app_offline_map_local, String.valueOf(offlineMaps.size() - pushRecordOffset)));

        // The watch tab manages its own empty and data views, so visibility changes only while the
        // local tab is shown.
        if (currentTab == 0) {
            emptyLayout.setVisibility(offlineMaps.size() > 0 ? View.GONE : View.VISIBLE);
            dataLayout.setVisibility(offlineMaps.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Swaps the adapter on the shared recycler view and sets the empty or data layout from the
     * chosen list.
     */
    private void switchTab(int tabIndex) {
        currentTab = tabIndex;
        localTab.setSelected(tabIndex == 0);
        deviceTab.setSelected(tabIndex == 1);

        if (tabIndex == 0) {
            recyclerView.setAdapter(offlineAdapter);
            // initData2 calls this before onStart has loaded offlineMaps, so the null case leaves
            // visibility unchanged.
            if (offlineMaps != null) {
                boolean isEmpty = offlineMaps.isEmpty();
                emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                dataLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
        } else {
            recyclerView.setAdapter(watchMapAdapter);
            boolean isEmpty = watchMaps.isEmpty();
            emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            dataLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Lazily builds a dialog that cannot be cancelled, then updates its progress and time. Any
     * exception thrown by show is printed and ignored.
     */
    private void showTransferProgressBar(int progress, int remainingTime) {
        if (transferDialog == null) {
            transferDialog = new ProgressDialogBuilder(MapOfflineActivity.this).build();
            transferDialog.setTitle(getString(R.string.app_watch_transmission));
            transferDialog.setDes(getString(R.string.string_transfer_image_hint));
            transferDialog.setCancelable(false);
        }
        transferDialog.setProgress(progress);
        transferDialog.setRemainingTime(remainingTime);
        try {
            transferDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MapOfflineActivity.class);
        context.startActivity(intent);
    }

    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ResultDialog(this);
        }
        progressDialog.setTip(message);
        progressDialog.show();
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_offline_map));
        recyclerView = findViewById(R.id.rv_list);
        optButton = findViewById(R.id.btn_opt);

        localTab = findViewById(R.id.tv_tab1);
        deviceTab = findViewById(R.id.tv_tab2);
        dataLayout = findViewById(R.id.ll_data);
        emptyLayout = findViewById(R.id.ll_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The watch count starts at 0 and rises as "receiver_watch_map" events arrive.
        deviceTab.setText(getString(R.string.app_offline_map_device, "0"));
        switchTab(0);

        optButton.setOnClickListener(this);
        localTab.setOnClickListener(this);
        deviceTab.setOnClickListener(this);

        offlineAdapter.setOnItemClickListener(new MapOfflineAdapter.OperationListener() {
            @Override
            public void onDelete(OfflineMap offlineMap, int position) {
                if (confirmDialog == null) {
                    confirmDialog = new InputDialog(MapOfflineActivity.this).setConfirmText(getString(R.string.string_app_version_confirm));
                }
                confirmDialog.setListener(new InputDialog.InputDialogListener() {
                    private void showDeleteSuccess() {
                        showProgress(getString(R.string.app_music_delete_success));
                        refreshOfflineList();
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm(String name) {
                        // Removes the map, saves the whole list under the per-uid key and closes
                        // the slid row. After 300 ms it shows success and rebuilds the list, which
                        // re-sorts it and re-inserts the header.
                        if (offlineMaps != null) {
                            offlineMaps.remove(offlineMap);
                            SPUtils.putValue(context, "offlinemap_file", "offlinemap_list_" + uid, gson.toJson(offlineMaps));
                            recyclerView.resetSlidingItem();
                            optButton.postDelayed(() -> showDeleteSuccess(), 300);
                        }
                    }
                });
                // Type-0 maps get one tip and every other type gets the other.
                if (offlineMap.getType() == 0) {
                    confirmDialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip2));
                } else {
                    confirmDialog.showSecondaryTitle(getString(R.string.app_offline_map_delete_tip1));
                }
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }

            @Override
            public void onSync(OfflineMap map, int index) {
                if (WearBleManager.getInstance().getConnectState() != 2) {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (HealthSyncManager.getInstance().isSynced()) {
                    Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    return;
                }

                // selectedMap is assigned before the path check, so a map with no path still
                // replaces the previous selection.
                selectedMap = map;
                if (TextUtils.isEmpty(map.getPath())) {
                    showToast("file is null");
                    return;
                }

                // Opens the dialog at 0 and requests capacity. timeoutTask is posted on
                // optButton's handler and removed when the capacity event arrives.
                showTransferProgressBar(0, 0);
                WearBleManager.getInstance().getAlexaAckSender().requestRemainingCapacity();
                optButton.postDelayed(timeoutTask, timeoutMillis);
            }
        });

        // Rows in the watch tab only offer delete.
        watchMapAdapter.setOnItemClickListener((map, index) -> confirmDeleteWatchMap(map, index));
    }

    @Override
    protected boolean isAltBackground() {
        return AppConfig2.connected;
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        int id = view.getId();
        if (id == R.id.btn_opt) {
            MapOfflineSearchActivity.launch(context);
        } else if (id == R.id.tv_tab1) {
            switchTab(0);
        } else if (id == R.id.tv_tab2) {
            switchTab(1);
        }
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        String type = event.getType();
        if ("cmd_remaining_capacity".equals(type)) {
            optButton.removeCallbacks(timeoutTask);
            // mapSizeKB is the uncompressed size divided by 1024, and 50 * 1024 is added to it.
            // For example, 2,097,152 bytes gives 2048, so the reply must exceed 53,248 for the
            // export to start.
            int remainingBytes = (int) event.getData();
            float mapSizeKB = ((float) selectedMap.getUncompressedSize() / 1024);
            if (remainingBytes > (50 * 1024 + mapSizeKB)) {
                // Unzipping and file writes happen off the UI thread.
                AppUtils.threadPool.execute(() -> exportAndSendMap());
            } else {
                showToast(getString(R.string.app_offline_map_device_capacity_tip));
                dismissTransferDialog();
            }
        } else if ("receiver_watch_map".equals(type)) {
            WatchMap newWatchMap = (WatchMap) event.getData();
            Objects.toString(newWatchMap);
            // The header row is added only before the first reported map, so later maps append
            // after it.
            if (watchMaps.isEmpty()) {
                watchMaps.add(new WatchMap(getString(R.string.app_offline_map_push_records)));
            }
            watchMaps.add(newWatchMap);
            watchMapAdapter.setWatchMaps(watchMaps);
            deviceTab.setText(getString(R.string.app_offline_map_device, String.valueOf(watchMaps.size() - 1)));
        } else if ("receiver_watch_map_del".equals(type)) {
            recyclerView.resetSlidingItem();
            byte status = (byte) event.getData();
            // Status 0 means success. Any other value is shown as an error code, and the loading
            // view is hidden either way.
            if (status == 0) {
                if (pendingWatchMap != null) {
                    watchMaps.remove(pendingWatchMap);
                    pendingWatchMap = null;
                    // When only the header row is left, the list is emptied so the header does not
                    // show on its own.
                    if (watchMaps.size() <= 1) {
                        watchMaps.clear();
                        deviceTab.setText(getString(R.string.app_offline_map_device, "0"));
                    } else {
                        deviceTab.setText(getString(R.string.app_offline_map_device, String.valueOf(watchMaps.size() - 1)));
                    }
                    watchMapAdapter.setWatchMaps(watchMaps);
                    showProgress(getString(R.string.app_music_delete_success));
                }
            } else {
                showToast("error code:" + status);
            }
            hideLoading();
        }
    }

    /**
     * The list is reloaded on every start, so changes saved under the same key while the screen
     * was away show up. A blank or unparsable value gives an empty list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String offlineMapsJson = (String) SPUtils.getPreference(this, "offlinemap_file", "offlinemap_list_" + uid, "");
        try {
            if (offlineMapsJson == null || offlineMapsJson.trim().isEmpty()) {
                offlineMaps = new ArrayList<>();
            } else {
                Type type = new TypeToken<List<OfflineMap>>() {
                }.getType();
                offlineMaps = gson.fromJson(offlineMapsJson, type);
            }
        } catch (Exception e) {
            offlineMaps = new ArrayList<>();
        }
        refreshOfflineList();
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_offline;
    }

    /**
     * Sorts in place. Maps not on this device get key -1 and pushed maps get key 1, so the
     * ascending sort puts unpushed maps first. Within each group the newest creatTime comes first.
     * The mac is read again here rather than taken from the field.
     */
    public void sortOfflineMaps(List<OfflineMap> mapList) {
        if (mapList == null || mapList.isEmpty()) {
            return;
        }
        String deviceMac = UserOperationManager.get().getMac();
        mapList.sort(Comparator
                .comparing((OfflineMap map) -> {
                    List<String> macs = map.getMacs();
                    if (macs != null && macs.contains(deviceMac)) {
                        return 1;
                    } else {
                        return -1;
                    }
                })
                .thenComparing(Comparator.comparing(OfflineMap::getCreatTime).reversed())
        );
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Sends a query to the watch at setup. onTransferComplete sends the same query after
        // clearing watchMaps.
        WearBleManager.getInstance().getAlexaAckSender().sendQuery8028Sub2();
    }

    /**
     * Fires only if no capacity reply removes it within timeoutMillis.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            dismissTransferDialog();
            showToast(getString(R.string.string_timeout));
        }
    };

    /**
     * Static nested class holding an explicit activity reference. Every transfer callback posts
     * its work to the UI thread.
     */
    private static class MapTransferCallback implements FileTransferManager.TransferCallback {
        final MapOfflineActivity activity;

        MapTransferCallback(MapOfflineActivity activity) {
            this.activity = activity;
        }

        private void showTransferError(int errorCode) {
            activity.dismissTransferDialog();
            FileTransferManager.getInstance().showError(errorCode, activity.getString(R.string.app_transmission_fail) + ",error " + errorCode);
        }

        private void updateProgress(int progress, int remainingTime) {
            activity.showTransferProgressBar(progress, remainingTime);
        }

        private void onTransferComplete() {
            activity.showProgress(activity.getString(R.string.app_transmission_successful));
            activity.refreshOfflineList();
            activity.watchMaps.clear();
            activity.deviceTab.setText(activity.getString(R.string.app_offline_map_device, "0"));
            WearBleManager.getInstance().getAlexaAckSender().sendQuery8028Sub2();
        }

        /**
         * Records the watch path and sync flag, appends this mac without checking for an existing
         * entry, and saves the whole list. After 300 ms it shows success and refreshes both tabs.
         */
        private void onTransferSuccess(String planPath) {
            WearBleManager.getInstance().getAlexaAckSender().finishMapTransfer();
            activity.dismissTransferDialog();
            activity.selectedMap.setWatchPath(planPath);
            activity.selectedMap.setSyncWatch(true);
            List<String> macs = activity.selectedMap.getMacs();
            if (macs == null) {
                macs = new ArrayList<>();
            }
            macs.add(activity.mac);
            activity.selectedMap.setMacs(macs);
            SPUtils.putValue(activity.context, "offlinemap_file", "offlinemap_list_" + activity.uid, activity.gson.toJson(activity.offlineMaps));
            activity.optButton.postDelayed(() -> onTransferComplete(), 300);
        }

        @Override
        public void onError(int errorCode) {
            activity.runOnUiThread(() -> showTransferError(errorCode));
        }

        @Override
        public void onProgressChanged(int current, int total, int progress, int remainingTime) {
            activity.runOnUiThread(() -> updateProgress(current, remainingTime));
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onSuccess(String planPath) {
            activity.runOnUiThread(() -> onTransferSuccess(planPath));
        }
    }
}
