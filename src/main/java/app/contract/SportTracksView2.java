/*
 * Extends BaseView, redeclaring its context, toast, loading and refresh members, and adds
 * callbacks for sport tracks: like counts, file download success, progress and failure, and found
 * tracks.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.http.bean.SportTracksRequest;

import app.mvp.BaseView;

public interface SportTracksView2 extends BaseView {

    @Override
    Context getViewContext();

    @Override
    void showSuccessToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showToast(String msg);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void onRefreshData();

    /**
     * Passes sportId, follow, likesNum and isLike together, so one call carries the whole like
     * state.
     */
    void onLikesNum(int sportId, int follow, int likesNum, boolean isLike);

    void onDownloadFileFail();

    void onDownloadFileSuccess(String response);

    void onResponseFindTracks(SportTracksRequest sportTracksRequest);

    void onResponseFindTracksFail();

    void onDownloadFileProgress(int progress);
}
