/*
 * Reads watch faces two ways: a page of adapted faces from the client from getApi2(), and every
 * face saved in the local DAO.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DialServerApi;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

public class DialListRepository extends ApiServiceBase implements DialServerApi {
    public DialListRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable queryAdapterDialface(String token, int pageNo, int pageSize) {
        return getApi2().queryAdapterDialface(token, pageNo, pageSize).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryLocalSaveDialList() {
        List<WatchFaceData> watchFaceDataList = getDatabase().watchFaceDao().getAll();
        // Saved faces are sorted by ascending pos_index; for example, indexes 2, 0, 1 come out as
        // 0, 1, 2. The query and the sort run when the method is called, not on subscribe.
        watchFaceDataList.sort(Comparator
                .comparingLong(WatchFaceData::getPos_index));
        return Flowable.just(watchFaceDataList);
    }
}
