package app.repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.DiscoverItemRequest;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.http.bean.SleepMusicResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.contract.SleepMusicPresenter;
import app.mvp.BaseModel;
import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sleep music: a page of the audio list and one track's details, with the user's token.
 */
public class SleepMusicModel extends BaseModel implements SleepMusicPresenter {

    public SleepMusicModel(Context context) {
        super(context);
    }

    @Override
    public Flowable<BaseEntity<SleepMusicResponse>> querySleepMusic(DiscoverItemRequest params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(params));
        return getApi2().querySleepMusic(UserOperationManager.get().getToken(), body);
    }

    @Override
    public Flowable<BaseEntity<SleepMusicInfo>> querySleepMusicInfo(int musicId) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", musicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().querySleepMusicInfo(UserOperationManager.get().getToken(), body);
    }
}
