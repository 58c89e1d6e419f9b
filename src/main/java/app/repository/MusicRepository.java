/*
 * Keeps downloaded music in the local database and queries the server's music list. add, delete
 * and queryDownloadMusic call the music DAO directly on the caller's thread with no scheduler.
 * queryMusic posts a request object as JSON and composes RxSchedulers.ioToMainThread.
 */
package app.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.http.bean.MusicRequest;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.UserServerRepository;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 音乐Repository
 *
 */
public class MusicRepository extends HealthDataRepository2 implements UserServerRepository {

    public MusicRepository(Context context) {
        super(context);
    }

    @Override
    public void add(MusicData musicData) {
        getDatabase().musicDao().insert(musicData);
    }

    @Override
    public void delete(MusicData musicData) {
        getDatabase().musicDao().delete(musicData);
    }

    @Override
    public List queryDownloadMusic() {
        // The stored rows are returned as the DAO gives them, with no sorting or filtering.
        return getDatabase().musicDao().getAll();
    }

    @Override
    public Flowable queryMusic(String token, MusicRequest musicRequest) {
        Gson gson = new Gson();
        // The request object is serialized whole by Gson and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(musicRequest));
        return getApi2().queryMusic(token, body).compose(RxSchedulers.ioToMainThread());
    }
}
