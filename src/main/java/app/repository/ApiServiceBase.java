package app.repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The repositories' base under the name they extend: HealthDataRepository2's WearDataRepository
 * calls on the API clients, the map client and the Room database of app.mvp.BaseModel, released
 * when the presenter detaches; the user's token and the JSON bodies its subclasses send.
 */
public abstract class ApiServiceBase extends HealthDataRepository2 {

    public ApiServiceBase(Context context) {
        super(context);
    }

    protected static String token() {
        return UserOperationManager.get().getToken();
    }

    protected static JSONObject object(String key, Object value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    protected static RequestBody json(JSONObject object) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
    }

    protected static RequestBody gson(Object request) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(request));
    }
}
