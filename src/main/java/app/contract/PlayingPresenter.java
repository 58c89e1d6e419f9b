/*
 * Presenter contract whose two request methods return RxJava Flowables of BaseEntity-wrapped
 * results, a banner list and a paged info object; onDestroy re-declares the Destroyable hook.
 */
package app.contract;

import com.cylalia.lib_core.bean.palying.BannerPalying;
import com.cylalia.lib_core.bean.palying.PalyingInfo;
import com.cylalia.lib_core.http.BaseEntity;

import app.mvp.Destroyable;

import io.reactivex.Flowable;

import java.util.List;

public interface PlayingPresenter extends Destroyable {

    Flowable<BaseEntity<List<BannerPalying>>> onRequestPalyingBanner(String position);

    Flowable<BaseEntity<PalyingInfo>> onRequestPalyingList(String token, int currentPage, int limit);

    @Override
    void onDestroy();
}
