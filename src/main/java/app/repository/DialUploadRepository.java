/*
 * Sends watch-face edits to the server. upgradeWatchPanel posts the image references, face id and
 * newDial flag as a JSON body, and uploadImage sends one file as a multipart part with the face id
 * as an extra parameter. Both build their requests at call time and return getApi2() Flowables
 * composed with RxSchedulers.ioToMainThread.
 */
package app.repository;

import android.content.Context;

import app.contract.WearDataModel;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DialUploadRepository extends ApiServiceBase implements WearDataModel {

    public DialUploadRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable upgradeWatchPanel(String xUserId, String image, String displayImage, Long watchFaceId, int newDial) {
        JSONObject object = new JSONObject();
        try {
            object.put("originImage", image);
            object.put("appDisplayImage", displayImage);
            // JSONObject drops a key whose value is null, so a null watchFaceId, image or
            // displayImage is left out of the body rather than sent as null.
            object.put("id", watchFaceId);
            object.put("newDialCenter",newDial);
        }catch (JSONException e){
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().upgrade(xUserId, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable uploadImage(String xUserId, File file, Long id) {
        // The whole file becomes the body of the part named image, with the file's own name as its
        // filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        HashMap<String, Object> params = new HashMap<>();
        // The id travels in the params map beside the file part, not inside it.
        params.put("id", id);
        return getApi2().uploadClockDial(xUserId, params, part).compose(RxSchedulers.ioToMainThread());
    }

}
