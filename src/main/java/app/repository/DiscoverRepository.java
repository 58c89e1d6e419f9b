/*
 * Wraps the discover-section queries of the remote API. Each method reads the current token from
 * UserOperationManager when it is called and passes it first. Lookups by a single id wrap it in a
 * one-key JSON body, request objects are serialized with Gson, and the remaining calls pass plain
 * arguments. Every returned Flowable is composed with RxSchedulers.ioToMainThread, so the request
 * runs on an io thread and results arrive on the main thread.
 */
package app.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.http.bean.DiscoverRequest;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.SyncRepository;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverRepository extends ApiServiceBase implements SyncRepository {

    public DiscoverRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable queryAction(int actionId) {
        JSONObject object = new JSONObject();
        try {
            // Putting an int cannot throw, since JSONException is raised only for non-finite
            // numbers, so the body is always {"actionId": n}, for example {"actionId":7}.
            object.put("actionId", actionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().queryAction(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryActionList(ActionRequest request) {
        // A fresh Gson serializes every field of the request by its default rules, so null fields
        // are omitted from the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                new Gson().toJson(request));
        return getApi2().queryActionList(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryBreath(int breathId) {
        // breathId is passed as a plain argument, not in a JSON body as the other id lookups here
        // do.
        return getApi2().queryBreath(UserOperationManager.get().getToken(),breathId).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryCourseInfo(int courseId) {
        // Same pattern as queryAction, with the id under the key courseId.
        JSONObject object = new JSONObject();
        try {
            object.put("courseId", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().queryCourse(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDiscover(DiscoverRequest request) {
        // Serialized the same way as queryActionList.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                new Gson().toJson(request));
        return getApi2().queryDiscover(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDiscoverIndex() {
        // Takes no arguments besides the token; queryDiscoverIndex2 differs only in the API method
        // it calls.
        return getApi2().queryDiscoverIndex(UserOperationManager.get().getToken()).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDiscoverIndex2() {
        return getApi2().queryDiscoverIndex2(UserOperationManager.get().getToken()).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryHealthIntroduceInfo(int id) {
        // The body key here is plain id, while the plan and course lookups use foundId and
        // courseId, so each key must stay paired with its API call.
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().queryHealthIntroduceInfo(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryPlanInfo(int foundId) {
        JSONObject object = new JSONObject();
        try {
            object.put("foundId", foundId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().queryPlanInfo(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable querySleepMusicInfo(int sleepMusicId) {
        JSONObject object = new JSONObject();
        try {
            // sleepMusicId is sent under the key id, not under its parameter name.
            object.put("id", sleepMusicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().querySleepMusicInfo(UserOperationManager.get().getToken(), body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryTab() {
        return getApi2().queryTab(UserOperationManager.get().getToken()).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryTabInfo(int i,int num) {
       // i and num come from the caller, while the two trailing arguments are always 1 and 1000.
       return getApi2().queryTabInfo(UserOperationManager.get().getToken(),i,num,1,1000).compose(RxSchedulers.ioToMainThread());
    }
}
