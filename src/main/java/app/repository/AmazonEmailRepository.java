/*
 * Builds two JSON request bodies for the client from getApi2(), each composed with
 * RxSchedulers.ioToMainThread(). One asks for an email verification code to be sent. The other
 * checks a code against an email address.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.VerifyCodePresenter;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.BaseModel;

public class AmazonEmailRepository extends BaseModel implements VerifyCodePresenter {
    public AmazonEmailRepository(Context context){
        super(context);
    }

    @Override
    public Flowable getCode(String token, long shopId, long merchantId, long userId, String shopName, String shopEmail) {
        JSONObject params = new JSONObject();
        try {
            params.put("merchantId",shopId);
            params.put("shopId",merchantId);
            params.put("userId",userId);
            params.put("macAddress",shopName);
            params.put("email",shopEmail);
        } catch (JSONException e) {
            // With these value types, put throws only for a null key. With the fixed keys used
            // here, this branch is not reached.
            e.printStackTrace();
        }
        // The body is the JSON object's text sent with a UTF-8 JSON media type. The token travels
        // as its own argument, not inside the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().getAmzEmailCode(token, body).compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable verifyCode(String token, String email, String code) {
        // The body holds only the email and the code. A null value makes put drop that key instead
        // of sending a JSON null.
        JSONObject params = new JSONObject();
        try {
            params.put("email",email);
            params.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),params.toString());
        return getApi2().verifyAmzEmailCode(token, body).compose(RxSchedulers.ioToMainThread());
    }
}
