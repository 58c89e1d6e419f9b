/*
 * Exchanges a Strava authorisation code for a token through StravaRepository, using the same
 * schedule-and-addDisposable pattern, and gives the StravaView either the raw response body text
 * or a failure callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.StravaAuthView;
import app.contract.StravaAuthView2;
import app.contract.StravaView;

import app.repository.StravaRepository;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.mvp.BasePresenter;

public class StravaPresenter extends BasePresenter implements StravaAuthView2 {

    public StravaPresenter(StravaView view) {
        super(view);
    }

    /**
     * Any response Retrofit does not count as successful goes to failure. On success the body is
     * read once as a string, and an IOException from that read is passed by RxJava to
     * handleStravaError.
     */
    private void handleStravaResponse(Response<ResponseBody> response) throws IOException {
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (view != null) {
                ((StravaView) view).onResponseStravaSuccess(responseBody.string());
            }
        } else {
            if (view != null) {
                ((StravaView) view).onResponseStravaFail();
            }
        }
    }

    private void handleStravaError(Throwable throwable) {
        if (view != null) {
            ((StravaView) view).onResponseStravaFail();
        }
    }

    @Override
    protected StravaAuthView createModel() {
        return new StravaRepository(context);
    }

    @Override
    public void getStravaOauthToken(String code) {
        addDisposable(((StravaAuthView) model).getStravaOauthToken(code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleStravaResponse, this::handleStravaError));
    }
}
