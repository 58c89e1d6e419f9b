/*
 * Keeps downloaded music in the local database and queries the server's music catalogue. add,
 * delete and queryDownloadMusic run synchronously against musicDao on the calling thread.
 * queryMusic serializes a MusicRequest with Gson and returns a Flowable from the API service.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.mgmobi.MusicDataSource;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.http.bean.MusicRequest;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MusicModel extends BluetoothDataModel implements MusicDataSource{

    public MusicModel(Context context) {
        super(context);
    }

    @Override
    public void add(MusicData data) {
        getDatabase().musicDao().insert(data);
    }

    @Override
    public void delete(MusicData data){
        getDatabase().musicDao().delete(data);
    }

    @Override
    public List queryDownloadMusic(){
        // Returns every stored entry, with no filtering by user.
        return getDatabase().musicDao().getAll();
    }

    @Override
    public Flowable queryMusic(String token, MusicRequest musicRequest){
        String json = new Gson().toJson(musicRequest);
        // The token is passed as given, and the body is the Gson JSON of musicRequest.
        return getApiService().queryMusic(token, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)).compose(RxUtils.transformer());
    }


}
