package app.contract;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;

/**
 * Presenter of the device tab: the data requests plus the new dial faces and the bound device's
 * stored adapter data.
 */
public interface SyncView extends DataRequestPresenter {

    void queryDialfaceNew();

    DeviceAdapterData queryLocalDeviceAdapterData();
}
