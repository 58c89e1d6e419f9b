/*
 * Builds multipart upload requests that create a custom watch face, and queries the user's custom
 * faces. Each call goes to getApi2 and is composed with RxSchedulers.ioToMainThread before being
 * returned as a Flowable. The two create overloads wrap image files as form-data parts. They send
 * the theme id, device plan, model number and dial center in a separate parameter map beside those
 * parts, and the list overload also sends a type.
 */
package app.repository;

import android.content.Context;

import app.contract.ServerDataApi;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 创建表盘Repository
 *
 */
public class DialfaceCreateRepository extends WatchFaceRepositoryBase implements ServerDataApi {
    public DialfaceCreateRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable createDialface(String token, File file, Long themeId, int devicePlan,int number, int newDialCenter) {
        // The single file goes under the part name "image", with the file's own name used as the
        // upload filename.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", themeId);
        params.put("devicePlan", devicePlan);
        params.put("number", number);
        params.put("newDialCenter", newDialCenter);
        // The parameter map and the single part are handed to the API together with the token.
        return getApi2().createDialface(token, params, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable queryDialfaceCustomData(String token, int page, int pageSize) {
        return getApi2().queryDialfaceCustomData(token, page, pageSize).compose(RxSchedulers.ioToMainThread());
    }

    /**
     * 创建表盘
     */
    @Override
    public Flowable createDialface(String token, File bitmap, List<File> filePaths, Long themeId, int deviceSchemeId, int number, int newDialCenter, int type) {
        // The first part is always the main "image" part, so the server receives it ahead of any
        // extra files.
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bitmap);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", bitmap.getName(), requestFile);
        parts.add(body);
        // Each extra file becomes its own part under the shared name "images". An empty list sends
        // only the "image" part.
        for (File file : filePaths) {
            RequestBody imageListFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("images", file.getName(), imageListFile);
            parts.add(filePart);
        }
        // Unlike the single-file overload, this map also carries the type field.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", themeId);
        params.put("devicePlan", deviceSchemeId);   //设备方案id
        params.put("number", number);  //设备型号
        params.put("newDialCenter", newDialCenter);//表盘中心
        // This calls the list-of-parts form of createDialface on the API rather than the
        // single-part form.
        return getApi2().createDialface(token, params, parts).compose(RxSchedulers.ioToMainThread());
    }
}
