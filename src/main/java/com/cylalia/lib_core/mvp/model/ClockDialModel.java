/*
 * Loads clock dial data from the server in two levels: the group list for a token, then the dials
 * of one group by its id. Both calls apply the RxUtils scheduler transformer.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.ClockDialContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.base.BaseModel;

import io.reactivex.Flowable;

public class ClockDialModel extends BaseModel implements ClockDialContract {
    public ClockDialModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getClockDialGroupList(String token) {
        return getApiService().findClockDialGroup(token).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable getClockDialList(String token, Long groupId) {
        return getApiService().findClockDialByGroupId(token, groupId).compose(RxUtils.applySchedulers());
    }
}
