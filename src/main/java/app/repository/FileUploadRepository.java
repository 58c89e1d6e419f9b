/*
 * Uploads files and track records with the current user's token, read at call time. Images and log
 * files go as multipart form data under the part name "file", while a track's details go as a JSON
 * body. Each request is composed with RxSchedulers.ioToMainThread().
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.UploadModel;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.BaseModel;

public class FileUploadRepository extends BaseModel implements UploadModel {
    public FileUploadRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable uploadImage(File file) {
        // The whole file becomes the request body with a generic multipart type. The part keeps
        // the file's own name, so photo.jpg stays photo.jpg.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The token goes both as its own argument and inside this map, which the API call also
        // receives.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserOperationManager.get().getToken());
        return getApi2().uploadImage(UserOperationManager.get().getToken(), map, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadLogFile(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserOperationManager.get().getToken());
        return getApi2().uploadLogFile(UserOperationManager.get().getToken(), map, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadTracks(long sportId, String title, String coverImage, int sportType, String filePath, int totalMileage, long totalTime, String pathLocation) {
         // Builds the track's JSON body. pathLocation is sent under the key "location", and a null
         // string drops its key instead of sending null.
         JSONObject params = new JSONObject();
        try {
            params.put("sportId",sportId);
            params.put("title",title);
            params.put("coverImage",coverImage);
            params.put("sportType",sportType);
            params.put("filePath",filePath);
            params.put("totalMileage",totalMileage);
            params.put("totalTime",totalTime);
            params.put("location",pathLocation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        // The token is read again here, so it is the one held when the request is built.
        return getApi2().uploadTracks(UserOperationManager.get().getToken(), body)
                .compose(RxSchedulers.ioToMainThread());
    }
}
