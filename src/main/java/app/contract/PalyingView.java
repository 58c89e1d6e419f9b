/*
 * Declares the callbacks a screen receives for a Palying list request and a banner request,
 * alongside the loading, toast and context hooks it restates from BaseView.
 */
package app.contract;

import android.content.Context;

import com.cylalia.lib_core.bean.palying.BannerPalying;
import com.cylalia.lib_core.bean.palying.Palying;

import app.mvp.BaseView;

import java.util.List;

public interface PalyingView extends BaseView {

    void onRequestPalyingListSuccess(List<Palying> palyingList);

    /**
     * Failure carries no argument, so the view cannot tell error kinds apart through this
     * callback.
     */
    void onRequestPalyingListFail();

    void onRequestPalyingBannerSuccess(List<BannerPalying> list);

    void onRequestPalyingBannerFail();

    @Override
    void onRefreshData();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showToast(String message);

    @Override
    void showSuccessToast(String message);

    @Override
    void showFailToast(String message);

    @Override
    Context getViewContext();
}
