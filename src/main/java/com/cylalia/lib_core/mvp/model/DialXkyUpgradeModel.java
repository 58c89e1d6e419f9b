/*
 * Loads watch-face entries for one device plan and type from the server, and keeps a local copy in
 * the clock-dial table so they can be read back without the network. saveClockDialToDao replaces
 * the stored rows for one devicePlan and type pair. getDialListFromDb turns those rows back into
 * the DialXkyData shape that the server list uses.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DialXkyUpgradeContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.bean.dao.ClockDialData;
import com.cylalia.lib_core.bean.dial.DialXkyData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class DialXkyUpgradeModel extends BluetoothDataModel implements DialXkyUpgradeContract {


    public DialXkyUpgradeModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getDialXkyList(String token, int devicePlan, int type) {
        return getApiService().getClockDials(token, devicePlan, type).compose(RxUtils.applySchedulers());
    }

    /**
     * Runs the DAO query synchronously when called and wraps the converted list in a single-item
     * Flowable; an empty table yields an empty list, not an error.
     */
    @Override
    public Flowable getDialListFromDb(int devicePlan, int type) {

        List<ClockDialData> clockDialDataList = getDatabase().clockDialDao().query(devicePlan, type);
        List<DialXkyData> dataList = new ArrayList<>();

        for (ClockDialData dialData : clockDialDataList) {
            DialXkyData data = new DialXkyData();
            // The stored origin id becomes the item id, and the adapter id and name are set to
            // null here rather than read from the row.
            data.setId(dialData.getOriginId());
            data.setAdapterId(null);
            data.setAppDisplayImage(dialData.getAppDisplayImage());
            data.setName(null);
            data.setBackgroundHeight(dialData.getBackgroundHeight());
            data.setBackgroundWidth(dialData.getBackgroundWidth());
            data.setThumbnailHeight(dialData.getThumbnailHeight());
            data.setThumbnailWidth(dialData.getThumbnailWidth());
            data.setEditable(dialData.getEditable());
            data.setUpgradeFile(dialData.getUpgradeFile());
            dataList.add(data);
        }

        return Flowable.just(dataList);
    }

    @Override
    public void saveClockDialToDao(int devicePlan, int type, List list) {
        // Deletes every stored row for this devicePlan and type before inserting, so a null or
        // empty list leaves that pair with no rows. Each element of list must be a DialXkyData,
        // because the loop casts it to that type.
        List<ClockDialData> clockDialDataList = getDatabase().clockDialDao().query(devicePlan, type);
        getDatabase().clockDialDao().deleteAll(clockDialDataList);

        if (list != null && list.size() > 0) {
            List<ClockDialData> dialDataList = new ArrayList<>();
            List<DialXkyData> dialXkyDataList = list;
            for (DialXkyData data : dialXkyDataList) {
                dialDataList.add(new ClockDialData(devicePlan, type, data));
            }
            getDatabase().clockDialDao().insertAll(dialDataList);
        }
    }

}
