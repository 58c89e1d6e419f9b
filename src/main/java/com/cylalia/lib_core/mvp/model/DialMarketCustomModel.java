/*
 * Uploads images to the server to build a custom dial face, and queries custom dial data. Each
 * upload sends the files as multipart parts and the numeric settings as a separate map, both with
 * the token, through the RxUtils scheduler transformer.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DialMarketCustomContract;
import com.mgmobi.RxUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DialMarketCustomModel extends DialMarketBaseModel implements DialMarketCustomContract {
    public DialMarketCustomModel(Context context) {
        super(context);
    }

    @Override
    public Flowable createDialface(String token, File file, Long resImageId, int devicePlan, int size, int newDialCenter) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named image and keeps the file's own name. The file is read when the request
        // is written, so it must still exist at that point.
        MultipartBody.Part formData = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", resImageId);
        hashMap.put("devicePlan", devicePlan);
        // The size argument is sent under the number key.
        hashMap.put("number", size);
        hashMap.put("newDialCenter", newDialCenter);
        return getApiService().createDialface(token, hashMap, formData)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable queryDialfaceCustomData(String token, int count, int id) {
        return getApiService().queryDialfaceCustomData(token, count, id).compose(RxUtils.applySchedulers());
    }

    @Override
    public Flowable createDialface(String token, File file, List imagesFile, Long resImageId,
                                   int devicePlan, int size, int newDialCenter, int type) {
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        //背景图
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The background always goes first, as the single part named image.
        MultipartBody.Part formData = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        parts.add(formData);
        //碎片图
        for (File imageFile : (List<File>) imagesFile) {
            // Each fragment becomes its own part, all sharing the name images, in list order. An
            // empty list sends only the background, and a non-File element throws
            // ClassCastException in the loop.
            RequestBody requestBodyImages = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            MultipartBody.Part formDataImages = MultipartBody.Part.createFormData("images", imageFile.getName(), requestBodyImages);
            parts.add(formDataImages);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // Sends the same fields as the single-image overload, plus type.
        hashMap.put("type", type);
        hashMap.put("id", resImageId);
        hashMap.put("devicePlan", devicePlan);
        hashMap.put("number", size);
        hashMap.put("newDialCenter", newDialCenter);
        return getApiService().createDialface(token, hashMap, parts)
                .compose(RxUtils.applySchedulers());
    }
}
