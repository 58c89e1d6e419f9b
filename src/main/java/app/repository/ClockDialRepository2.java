/*
 * Caches pages of watch dials in the local database and fetches them from the remote API,
 * converting between stored ClockDialData rows and DialXkyData items. saveClockDialToDao clears
 * the rows returned for a pageIndex/pageSize pair and inserts new ones built with that same pair,
 * and getDialListFromDb reads with the same pair, so a read and the save it should match must use
 * identical page arguments. The network call is composed with RxSchedulers.ioToMainThread, while
 * both database methods do their work synchronously on the caller's thread.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.ClockDialData;
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthDataModel4;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ClockDialRepository2 extends ApiServiceBase implements HealthDataModel4 {
    public ClockDialRepository2(Context context) {
        super(context);
    }

    @Override
    public Flowable getDialListFromDb(int pageIndex, int pageSize) {
        // The query runs when the method is called, not on subscription, so the caller's thread
        // does the database work; Flowable.just only emits the finished list.
        List<ClockDialData> clockDialList = getDatabase().clockDialDao().query(pageIndex, pageSize);

        List<DialXkyData> dialList = new ArrayList<>();
        for (ClockDialData clockDial : clockDialList) {
            DialXkyData dialData = new DialXkyData();
            // The item id comes from getOriginId, and adapter id and name are set to null, so
            // these items carry only the fields copied in this loop.
            dialData.setId(clockDial.getOriginId());
            dialData.setAdapterId(null);
            dialData.setAppDisplayImage(clockDial.getAppDisplayImage());
            dialData.setName(null);
            dialData.setBackgroundHeight(clockDial.getBackgroundHeight());
            dialData.setBackgroundWidth(clockDial.getBackgroundWidth());
            dialData.setThumbnailHeight(clockDial.getThumbnailHeight());
            dialData.setThumbnailWidth(clockDial.getThumbnailWidth());
            dialData.setEditable(clockDial.getEditable());
            dialData.setUpgradeFile(clockDial.getUpgradeFile());
            dialList.add(dialData);
        }
        // An empty page yields a Flowable that emits one empty list, not an empty stream.
        return Flowable.just(dialList);
    }

    @Override
    public Flowable getDialXkyList(String userToken, int pageIndex, int pageSize) {
        return getApi2().getClockDials(userToken, pageIndex, pageSize).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public void saveClockDialToDao(int pageIndex, int pageSize, List dialList) {
        // The page's earlier rows are deleted before anything is inserted, so a null or empty
        // dialList simply clears that page.
        List<ClockDialData> clockDialListOld = getDatabase().clockDialDao().query(pageIndex, pageSize);
        getDatabase().clockDialDao().deleteAll(clockDialListOld);

        if (dialList != null && dialList.size() > 0) {
            List<ClockDialData> clockDialList = new ArrayList<>();
            // The raw List is cast unchecked; an element that is not DialXkyData throws
            // ClassCastException here, after the delete above has already run.
            for (DialXkyData dialData : (List<DialXkyData>) dialList) {
                clockDialList.add(new ClockDialData(pageIndex, pageSize, dialData));
            }

            getDatabase().clockDialDao().insertAll(clockDialList);
        }

    }

}
