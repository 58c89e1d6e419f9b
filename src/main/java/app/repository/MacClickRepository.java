/*
 * Reports a click count for a device MAC to the remote API. It sends {"mac", "count"} as a UTF-8
 * JSON body with the caller's token and returns the API Flowable after
 * RxSchedulers.ioToMainThread.
 */
package app.repository;

import android.content.Context;

import app.contract.WatchModel;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MacClickRepository extends ApiServiceBase implements WatchModel {

  public MacClickRepository(Context context) {
    super(context);
  }

  @Override public Flowable uploadMacClicks(String token, String mac, int count) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("mac", mac);
      jsonObject.put("count", count);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestBody body =
        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
    return getApi2().uploadMacClicks(token, body).compose(RxSchedulers.ioToMainThread());
  }
}
