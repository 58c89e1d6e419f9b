/*
 * Fetches clock dial groups, and the dials in one group, from the remote API. Both calls pass the
 * API Flowable through the same RxSchedulers.ioToMainThread transformer before returning it, so
 * callers only have to subscribe.
 */
package app.repository;

import android.content.Context;

import app.contract.ClockDialView;
import app.mvp.BaseModel;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

public class ClockDialRepository extends BaseModel implements ClockDialView {
    public ClockDialRepository(Context context) {
        super(context);
    }

    /**
     * 分组查询
     * @param describe 描述
     */
    @Override
    public Flowable getClockDialGroupList(String describe) {
        return getApi2().findClockDialGroup(describe).compose(RxSchedulers.ioToMainThread());
    }

    /**
     * 查询表盘
     * @param describe 描述
     */
    @Override
    public Flowable getClockDialList(String describe,Long groupId) {
        // The group id is a boxed Long, so a null can reach the API call unchanged.
        return getApi2().findClockDialByGroupId(describe,groupId).compose(RxSchedulers.ioToMainThread());
    }



}
