/*
 * Searches shared sport tracks and likes or unlikes a track through the client from getApi2().
 * Each call sends a JSON body with the current user's token, read at call time, and is composed
 * with RxSchedulers.ioToMainThread().
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.SportTracksPresenter;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.BaseModel;

public class SportTracksRepository extends BaseModel implements SportTracksPresenter {
    public SportTracksRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable sportTracksFindTracks(String keyword, String prop, Integer type, int currentPage, int pageSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("keyword",keyword);
            params.put("prop",prop);
            // Results are always requested in descending order by the given prop. Callers cannot
            // change the direction through this method.
            params.put("order","DESC");
            params.put("currentPage",currentPage);
            params.put("pageSize",pageSize);
            // type is a boxed Integer. When it is null, put removes the key, so the search goes
            // out with no sportType at all. The same holds for a null keyword or prop.
            params.put("sportType",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().sportTracksFindTracks(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable sportTracksLikes(int trackId) {
        JSONObject params = new JSONObject();
        try {
            // The like and unlike calls send the same one-field body, for example {"trackId":7},
            // and differ only in the endpoint they call.
            params.put("trackId",trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().sportTracksLikes(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable sportTracksNoLikes(int trackId) {
        JSONObject params = new JSONObject();
        try {
            params.put("trackId",trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().sportTracksNoLikes(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }
}
