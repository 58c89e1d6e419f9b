/*
 * Wraps the feedback endpoints: sending feedback as JSON, listing and reading it, and uploading an
 * image or log file as multipart form data. No method takes a token parameter. Each one reads the
 * token from UserOperationManager when it is called and composes RxUtils.applySchedulers onto the
 * service Flowable.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.mgmobi.FeedBackContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.FeedBack;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackModel extends BluetoothDataModel implements FeedBackContract {


    public FeedBackModel(Context context) {
        super(context);
    }

    /**
     * Serializes the whole FeedBack object with Gson, so the request fields follow that object's
     * field names.
     */
    @Override
    public Flowable addFeedBack(FeedBack data) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(data));

        return getApiService().addFeedBack(UserOperationManager.get().getToken(),requestBody)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Requests page 1 with a page size of 1000, so a single call returns at most 1000 feedback
     * entries.
     */
    @Override
    public Flowable queryFeedBack() {
        return getApiService().queryFeedback(UserOperationManager.get().getToken(), 1, 1000)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryFeedBackInfo(int id) {
        return getApiService().queryFeedbackInfo(UserOperationManager.get().getToken(),id)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * The file's own name is used as the upload file name. The token goes once as its own argument
     * and again inside the part map under "token".
     */
    @Override
    public Flowable uploadImage(File imageFile) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        // MultipartBody.Part用于FormData上传，第一个参数是请求参数名称file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);

        // 添加 token 参数
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("token", UserOperationManager.get().getToken());

        return getApiService().uploadImage(UserOperationManager.get().getToken(), requestBodyMap, body)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Builds the same multipart request as uploadImage, with the part named "file" and the token
     * in the map, but sends it to the log-file endpoint.
     */
    @Override
    public Flowable uploadLogFile(File logFile) {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), logFile);
        // MultipartBody.Part用于FormData上传，第一个参数是请求参数名称file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", logFile.getName(), requestFile);

        // 添加 token 参数
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("token", UserOperationManager.get().getToken());

        return getApiService().uploadLogFile(UserOperationManager.get().getToken(), requestBodyMap, body)
                .compose(RxUtils.applySchedulers());
    }
}
