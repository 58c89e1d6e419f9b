/*
 * Fetches a paged list and a banner from the server, forwarding the arguments to getApi2 and
 * composing RxSchedulers.ioToMainThread.
 */
package app.repository;

import android.content.Context;

import app.contract.PlayingPresenter;

import io.reactivex.Flowable;

import app.mvp.BaseModel;

import com.cylalia.lib_core.tool.RxSchedulers;

public class PlayingRepository extends BaseModel implements PlayingPresenter {
    public PlayingRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable onRequestPalyingList(String request, int pageIndex, int pageSize) {
        // The String argument goes through unchanged as the API's first parameter, followed by the
        // page index and page size.
        return getApi2()
                .queryPalyingList(request, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainThread());
    }

    @Override
    public Flowable onRequestPalyingBanner(String request) {
        // Only the single String argument is sent for the banner request.
        return getApi2()
                .queryPalyingBanner(request)
                .compose(RxSchedulers.ioToMainThread());
    }

}
