/*
 * Builds a list of the connected device's file-transfer features and opens the screen for
 * whichever one is tapped. initSavedState reads the current DeviceAdapterData and adds one
 * icon-and-label Pair for each enabled capability. initData2 binds that same adapter to the
 * RecyclerView and sends item taps to onFeatureSelected. Before any feature screen opens, the tap
 * is checked first against the BLE connect state and then against HealthSyncManager. The icon
 * resource id doubles as the item's key, so the list building and the tap handling must use the
 * same ids.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.PublicListAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.List;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

public class TransferListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Created along with the activity, so initSavedState can fill it and initData2 can attach it,
     * whichever of the two runs first.
     */
    private PublicListAdapter adapter = new PublicListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party_list;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Raw list of Pair items. It stays empty when no DeviceAdapterData is available or no
        // capability flag is set, and the screen then shows no rows.
        List dataList = new ArrayList<>();
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            // The order of these checks sets the row order: video, images, music, e-book.
            if (deviceAdapterData.isConvertVideo()) {
                dataList.add(new Pair(R.mipmap.equipment_video_icon2, getString(R.string.app_video_conversion)));
            }
            if (deviceAdapterData.isTransferImg()){
                dataList.add(new Pair(R.mipmap.equipment_photo_icon2, getString(R.string.app_image_transfer)));
            }
            if (deviceAdapterData.isMusicTransfer()) {
                dataList.add(new Pair(R.mipmap.transfer_music_icon2, getString(R.string.app_music_trans)));
            }
            if (deviceAdapterData.isBookTransfer()) {
                dataList.add(new Pair(R.mipmap.ebook_icon, getString(R.string.app_ebook)));
            }
        }
        // Replaces whatever the adapter held, so calling this again rebuilds the list instead of
        // appending duplicates.
        adapter.setItems(dataList);
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_video_conversion));
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The listener returns the tapped row's icon resource id, which onFeatureSelected matches
        // against the same ids used in initSavedState.
        adapter.setListener(this::onFeatureSelected);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, TransferListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Dispatches on the icon id. Every branch first refuses with a toast when the connect state is
     * anything other than 2, then refuses with a wait toast when isSynced returns true. An id that
     * matches no branch does nothing.
     */
    private void onFeatureSelected(int resId) {
        if (resId == R.mipmap.equipment_video_icon2) {//视频转换
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()){
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            // Video conversion needs both the device model and the watch screen size. If either
            // object is null, the tap ends silently with no toast.
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            if (deviceAdapterData != null) {
                WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();
                if (watchInfo != null) {
                    AppConfigData appConfigData = UserOperationManager.get().getAppConfigData();
                    String videoConversion = null;
                    if (appConfigData != null) {
                        videoConversion = appConfigData.getVideoConversion();
                    }
                    // A missing AppConfigData, or an empty configured address, falls back to the
                    // built-in conversion page.
                    if (TextUtils.isEmpty(videoConversion)) {
                        videoConversion = "https://www.converter.example/video_conversion.html";
                    }
                    Logger.logWarning("TransferListActivity", "veido transfer url:" + videoConversion);
                    // Appends the model and resolution as query parameters. For model name M on a
                    // 240 by 280 screen, the tail is ?model=M&resolution=240*280.
                    WebActivity.launchWithUrl(context, 10, videoConversion + "?model=" + deviceAdapterData.getName() +
                            "&resolution=" +   watchInfo.getWidth() + "*" + watchInfo.getHeight());
                }
            }
        } else if (resId == R.mipmap.equipment_photo_icon2) {//图片传输
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()){
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            ImageTransferActivity.startImageTransferActivity(context);
        } else if (resId == R.mipmap.transfer_music_icon2) {//音乐传输
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()){
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            MusicTransActivity.start(context);
        } else if (resId == R.mipmap.ebook_icon) {//电子书传输
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()){
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }
            EBookTransActivity.start(context);
        }
    }

    /**
     * Returns no presenter; all work is done by the activity's own methods.
     */
    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

}
