/*
 * Declares the view contract for a sleep-music screen: the BaseView display hooks are restated,
 * and two success and fail pairs deliver a SleepMusicInfo and a SleepMusicResponse.
 */
package app.contract;

import android.content.Context;

import app.mvp.BaseView;

import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.http.bean.SleepMusicResponse;

public interface SleepMusicView2 extends BaseView {

    @Override
    Context getViewContext();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String msg);

    @Override
    void showFailToast(String msg);

    @Override
    void showSuccessToast(String msg);

    @Override
    void onRefreshData();

    /**
     * Both fail callbacks take no argument, so no failure reason reaches the view.
     */
    void onResponseMusicInfoData(SleepMusicInfo data);
    void onResponseMusicInfoFail();
    void onResponseMusicListData(SleepMusicResponse data);
    void onResponseMusicListFail();
}
