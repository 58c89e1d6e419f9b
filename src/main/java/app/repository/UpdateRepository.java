/*
 * Asks the server whether a newer app version exists. It posts the app, platform, language, source
 * and version as JSON along with the token.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.AppDataApi;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级Repository
 *
 */

public class UpdateRepository extends HealthDataRepository2 implements AppDataApi {
    public UpdateRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable checkUpdate(String token, Integer app, String platform, String lang, String version) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app", app);
            jsonObject.put("platform", platform);
            jsonObject.put("lang", lang);
            // from defaults to gp. When AppConfig2.locked is set it is replaced with cn, because
            // JSONObject.put overwrites the earlier value stored under the same key.
            jsonObject.put("from", "gp");
            jsonObject.put("version", version);
            if (AppConfig2.locked) {
                jsonObject.put("from", "cn");
            }
        } catch (JSONException e) {
            // A failed put is only printed, and the check still goes out with the fields set so
            // far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return getApi2().checkUpdateVersion(token, body).compose(RxSchedulers.ioToMainThread());
    }
}
