/*
 * Implements the feedback calls by turning each argument into an OkHttp request body or form part
 * and sending it through the endpoint interface from getApi2(). Every method reads the current
 * token from UserOperationManager when it is called, so none of them takes a token from the
 * caller. Each one returns the endpoint's Flowable after applying the shared RxSchedulers
 * transformer, and no request runs until a subscriber attaches.
 */
package app.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.FeedBack;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.WearApi;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackServiceImpl extends HealthDataRepository2 implements WearApi {

    public FeedbackServiceImpl(Context context) {
        super(context);
    }

    @Override
    public Flowable addFeedBack(FeedBack feedBack) {
        // The FeedBack object is serialized with Gson and sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(feedBack));
        return getApi2().addFeedBack(UserOperationManager.get().getToken(), requestBody).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryFeedBack() {
        // The two numeric arguments are fixed, so callers cannot choose other values.
        return getApi2().queryFeedback(UserOperationManager.get().getToken(), 1, 1000).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryFeedBackInfo(int feedbackId) {
        return getApi2().queryFeedbackInfo(UserOperationManager.get().getToken(), feedbackId).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadImage(File file) {
        // The file is sent as the form field "file" under its own name. The token goes both as the
        // call's first argument and in the map.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserOperationManager.get().getToken());
        return getApi2().uploadImage(UserOperationManager.get().getToken(), map, fileBody).compose(RxSchedulers.ioToMainThread());
    }


    @Override
    public Flowable uploadLogFile(File file) {
        // Built exactly like uploadImage; only the endpoint method differs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserOperationManager.get().getToken());
        return getApi2().uploadLogFile(UserOperationManager.get().getToken(), map, fileBody).compose(RxSchedulers.ioToMainThread());
    }
}
