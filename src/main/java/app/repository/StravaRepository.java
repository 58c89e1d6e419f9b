/*
 * Exchanges an authorization code for an OAuth access token. It posts a JSON body to an external
 * token endpoint through the externalLinks call of the client from getApi2().
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.AppConstants;

import app.contract.StravaAuthView;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.BaseModel;

public class StravaRepository extends BaseModel implements StravaAuthView{
    public StravaRepository(Context context){
        super(context);
    }

    @Override
    public Flowable getStravaOauthToken(String code) {
        JSONObject params = new JSONObject();
        try {
            // Client id and secret come from AppConstants. grant_type is fixed to
            // authorization_code, the OAuth 2.0 code grant, so only a code from that flow fits
            // here.
            params.put("client_id", AppConstants.appId);
            params.put("client_secret", AppConstants.appSecret);
            params.put("code", code);
            params.put("grant_type", "authorization_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        // The result is returned without the ioToMainThread transform used by the other
        // repositories.
        return getApi2().externalLinks("https://www.strava.com/api/v3/oauth/token", body);
    }
}
