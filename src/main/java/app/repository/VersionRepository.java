/*
 * Asks the remote API whether a newer app version exists. It sends app, platform, lang, from and
 * version as a UTF-8 JSON body along with the token.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.AppConfig2;

import app.contract.AppUpdateView;
import app.mvp.BaseModel;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionRepository extends BaseModel implements AppUpdateView {

  public VersionRepository(Context context) {
    super(context);
  }

  @Override public Flowable checkUpdate(String token, Integer project, String platform,
      String language, String version) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("app", project);
      jsonObject.put("platform", platform);
      jsonObject.put("lang", language);
      jsonObject.put("from", "gp");
      jsonObject.put("version", version);
      // "from" is first set to "gp" and overwritten with "cn" when AppConfig2.locked is true.
      // JSONObject.put replaces an existing key, so only one from value is sent.
      if (AppConfig2.locked) {
        jsonObject.put("from", "cn");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    RequestBody body =
        RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
    return getApi2().checkUpdateVersion(token, body).compose(RxSchedulers.ioToMainThread());
  }
}
