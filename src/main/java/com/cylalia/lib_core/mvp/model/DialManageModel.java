/*
 * Reads dial faces adapted to a device from the server, and lists the dial faces saved in the
 * local database.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DialManageContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.bean.dao.WatchFaceData;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

public class DialManageModel extends BluetoothDataModel implements DialManageContract {
    public DialManageModel(Context context) {
        super(context);
    }


    @Override
    public Flowable queryAdapterDialface(String token, int count, int id) {
        return getApiService().queryAdapterDialface(token, count, id).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryLocalSaveDialList() {
        // getAll takes no user or device filter, and it runs at call time on the calling thread.
        List<WatchFaceData> allWatchFaceData = getAppDatabase().watchFaceDao().getAll();
        Collections.sort(allWatchFaceData, (left, right) ->
                (int) (left.getPos_index() - right.getPos_index()));
        return Flowable.just(allWatchFaceData);
    }


}
