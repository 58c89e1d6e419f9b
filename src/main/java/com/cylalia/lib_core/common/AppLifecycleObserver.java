/*
 * Starts an automatic wearable data sync when the observed lifecycle reaches ON_START. It needs
 * stored device data with real-time sync switched on, an enabled Bluetooth adapter, no health sync
 * done yet, and a connect state of 2. It then posts a step-data start event, followed by a sync
 * event chosen by the device type code. Moving to the background does nothing.
 */
package com.cylalia.lib_core.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;

import app.device.WearBleManager;
import org.greenrobot.eventbus.EventBus;

public class AppLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // Without stored device data there is no sync preference to check, so nothing is posted.
        if (deviceAdapterData == null) {
            return;
        }
        // All three checks must pass. Once isSynced reports true, returning to the foreground does
        // not trigger another sync.
        if (deviceAdapterData.isRealTimeSync() && DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled() && !HealthSyncManager.getInstance().isSynced()) {
            // 2: connected
            if (WearBleManager.getInstance().getConnectState() == 2) {
                // Type codes map to sync events: 1, 3 or 7 give the BLE sync, and 9 or 10 share
                // the frk sync. For example, type 3 posts "auto_syn_ble_data". An unlisted code
                // such as 5 posts no event, not even the start event.
                if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3 || WearBleManager.getInstance().getDeviceType() == 7) {
                    // In every branch the start event is posted before the type-specific sync
                    // event, so subscribers receive them in that order.
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_ble_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 2) {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_mtk_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 6) {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_tjd_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_he_tang_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_frk_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_my_data"));
                }
            }
        }
    }

    /**
     * Leaving the foreground starts or stops nothing, so a sync started earlier is not interrupted
     * here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
    }
}
