package app.contract;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;

import app.mvp.Destroyable;
import io.reactivex.Flowable;

/**
 * Model of the device tab's dial and adapter lookups: the server's new dial faces and the stored
 * adapter data of a device plan and chip.
 */
public interface DataSource2 extends Destroyable {

    Flowable queryDialfaceNew(String token, int pageNum, int pageSize);

    DeviceAdapterData requestDeviceAdapterInfo(int planId, int chipModel);
}
