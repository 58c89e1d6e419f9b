/*
 * Exposes two RxJava Flowable queries whose results come wrapped in BaseEntity: one maps a
 * DiscoverItemRequest to a list of HealthIntroduceResponse, the other maps an int to a single
 * HealthIntroduceInfo; onDestroy comes from Destroyable.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.DiscoverItemRequest;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.http.bean.HealthIntroduceResponse;

import app.mvp.Destroyable;

import io.reactivex.Flowable;

import java.util.List;

public interface HealthIntroduceView extends Destroyable {
    @Override
    void onDestroy();

    Flowable<BaseEntity<List<HealthIntroduceResponse>>> queryHealthIntroduce(DiscoverItemRequest value);

    Flowable<BaseEntity<HealthIntroduceInfo>> queryHealthIntroduceInfo(int value);
}
