/*
 * Adds two health-introduction queries, one by DiscoverItemRequest and one by int type, to
 * Lifecycle2's attach and detach.
 */
package app.contract;

import com.cylalia.lib_core.http.bean.DiscoverItemRequest;

import app.mvp.Lifecycle2;

public interface HealthIntroduceView2 extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    void queryHealthIntroduce(DiscoverItemRequest request);

    void queryHealthIntroduceInfo(int type);
}
