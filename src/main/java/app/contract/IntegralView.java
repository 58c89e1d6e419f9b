/*
 * Destroyable contract for points features in which every query returns an RxJava Flowable of a
 * BaseEntity-wrapped response: discover tabs, the store, owned cards, the points log, receiving,
 * exchanging, the home page and task completion. Paged calls take pageNo and pageSize, and the
 * store, card and log calls add sort and sortType ints.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.DiscoverTab;
import com.cylalia.lib_core.http.bean.IntegralExchangeResponse;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.http.bean.IntegralLogResponse;
import com.cylalia.lib_core.http.bean.IntegralMineResponse;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.IntegralStoreResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;

import app.mvp.Destroyable;

public interface IntegralView extends Destroyable {
    @Override
    void onDestroy();

    Flowable<BaseEntity<ArrayList<DiscoverTab>>> queryTab();

    Flowable<BaseEntity<IntegralStoreResponse>> queryIntegralStore(int pageNo, int pageSize, int sort, int sortType);

    Flowable<BaseEntity<IntegralMineResponse>> queryIntegralMineCard(int pageNo, int pageSize, int sort, int sortType);

    Flowable<BaseEntity<IntegralLogResponse>> queryIntegralLog(int sort, int sortType);

    Flowable<BaseEntity<IntegralReceiveResponse>> pointReceive(int taskCode);

    Flowable<BaseEntity<IntegralExchangeResponse>> integralExchange(long rebateId);

    /**
     * needIntegralList lets the caller choose whether the home page response should include the
     * points list.
     */
    Flowable<BaseEntity<IntegralHomePageResponse>> queryIntegralHomePage(int pageNo, int pageSize, boolean needIntegralList);

    /**
     * Returns a Flowable here, whereas the pointComplete declared on DataRequestPresenter is void.
     */
    Flowable<BaseEntity<IntegralReceiveResponse>> pointComplete(int taskCode, int taskType);
}
