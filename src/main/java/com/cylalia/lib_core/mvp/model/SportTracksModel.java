/*
 * Builds JSON request bodies for the track endpoints and posts them with the current user's token.
 * It covers a paged, keyword-filtered track search, and a like or unlike of a single track by its
 * id.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.RxUtils;
import com.mgmobi.SportTracksContract;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SportTracksModel extends BaseModel implements SportTracksContract {
    public SportTracksModel(Context context) {
        super(context);
    }

    /**
     *  获取赛道数据
     * @param query 查询条件
     * @param sport_type 运动类型
     */
    @Override
    public Flowable sportTracksFindTracks(String query, String localte,Integer sport_type,int currentPage,int pageSize) {
        RequestBody requestBody;
        JSONObject mObject = new JSONObject();
        try {

            // The search order is fixed to DESC, and the localte argument is sent under the key
            // "prop".
            mObject.put("keyword", query);
            mObject.put("prop", localte);
            mObject.put("order", "DESC");
            // currentPage and pageSize are passed through unchanged, so paging follows whatever
            // page numbering the caller uses.
            mObject.put("currentPage", currentPage);
            mObject.put("pageSize", pageSize);
            new StringBuilder().append("sportType:").append(sport_type);
            // sport_type is an Integer. org.json's put removes the key when the value is null, so
            // a null type sends no sportType field at all.
            mObject.put("sportType", sport_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException is only printed, and the request still goes out with the fields added so
        // far.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().sportTracksFindTracks(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    /**
     *  点赞
     */
    @Override
    public Flowable sportTracksLikes(int trackId) {
        RequestBody requestBody;
        JSONObject mObject = new JSONObject();
        try {
            // Like and unlike build the same {"trackId": n} body and differ only in the endpoint
            // they call.
            mObject.put("trackId", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().sportTracksLikes(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }

    /**
     *  取消点赞
     */
    @Override
    public Flowable sportTracksNoLikes(int trackId) {
        RequestBody requestBody;
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("trackId", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mObject.toString());
        return getApiService().sportTracksNoLikes(UserOperationManager.get().getToken(), requestBody).compose(RxUtils.applySchedulers());
    }
}
