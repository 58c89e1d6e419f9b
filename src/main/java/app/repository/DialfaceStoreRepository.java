/*
 * Serves the watch face store: paying for a face, listing dynamic, hot, new, paid, owned and theme
 * faces, and reading the local download record. The network methods forward their arguments to
 * getApi2 and compose RxSchedulers.ioToMainThread. The variants ending in 2 also pass devicePlan
 * and number, so results can be narrowed to one device. Only queryDownloadRecord reads the local
 * database instead of the server, and it applies no scheduler.
 */
package app.repository;

import android.content.Context;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.contract.ServerApiFlowable;

import com.cylalia.lib_core.tool.RxSchedulers;

/**
 * 表盘商店Repository
 *
 */
public class DialfaceStoreRepository extends WatchFaceRepositoryBase implements ServerApiFlowable {


    public DialfaceStoreRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable payMyWatchFaces(String token, String watchFaceId, int devicePlan, int number) {
        // Only devicePlan and number go into the JSON body. The face id travels as a separate
        // argument to the API call.
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with whatever fields
            // were set.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().payMyWatchFaces(token, watchFaceId, body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfaceDynamic(String token, int pageIndex, int pageSize) {
        return getApi2()
                .queryDialfaceDynamic(token, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfaceDynamic2(String token, int devicePlan, int number, int pageIndex, int pageSize) {
        return getApi2()
                .queryDialfaceDynamic2(token, devicePlan, number, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfaceHot(String token, int pageIndex, int pageSize) {
        return getApi2()
                .queryDialfaceHot(token, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfaceHot2(String token, int devicePlan, int number, int pageIndex, int pageSize) {
        return getApi2()
                .queryDialfaceHot2(token, devicePlan, number, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfaceNew(String token, int type, int pageIndex) {
        // The page size is fixed at 100 here, whereas the paged variants take it from the caller.
        return getApi2()
                .queryDialfaceNew(token, type, pageIndex, 100)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfaceNew2(String token, int devicePlan, int number, int type, int pageSize) {
        // No page index is passed in this variant. The caller's last argument goes through as
        // pageSize.
        return getApi2()
                .queryDialfaceNew2(token, devicePlan, number, type, pageSize)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfacePay(String token, int type, int pageIndex) {
        // No page size is sent for this query, only the type and page index.
        return getApi2()
                .queryDialfacePay(token, type, pageIndex)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfacePay2(String token, int devicePlan, int number, int pageIndex, int pageSize) {
        return getApi2()
                .queryDialfacePay2(token, devicePlan, number, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryMyDialface(String token, int type, int pageIndex, boolean isPaid) {
        // The API takes isPaid before type and pageIndex, so the arguments are reordered from this
        // method's signature.
        return getApi2().queryMyWatchFaces(token, isPaid, type, pageIndex)
                .compose(RxSchedulers.ioToMainThread());
    }

    /**
     * 查询主题表盘
     */
    @Override
    public Flowable queryThemeDialface(int theme_id, String token, int type, int pageIndex) {
        // The theme id comes first in the API call, ahead of the token.
        return getApi2().queryThemeDialface(theme_id, token, type, pageIndex)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDownloadRecord(int devicePlan, int number, int pageIndex) {
        // The DAO query runs synchronously when this method is called, before anyone subscribes.
        // The resulting list is wrapped in Flowable.just with no scheduler, and a fixed 1 is
        // passed as the DAO query's fourth argument.
        return Flowable.just(getDatabase().watchFaceDao().query(devicePlan, number, pageIndex, 1));
    }
}
