/*
 * Declares one code-for-token request that yields the Retrofit Response, so callers read status
 * and body themselves, plus onDestroy.
 */
package app.contract;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.mvp.Destroyable;

public interface StravaAuthView extends Destroyable {

    Flowable<Response<ResponseBody>> getStravaOauthToken(String code);

    @Override
    void onDestroy();
}
