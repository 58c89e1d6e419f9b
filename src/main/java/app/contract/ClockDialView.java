/*
 * Destroyable contract for fetching clock dial data as Flowables: a list of dials for one app
 * config id, and a list of dial groups that needs only a token.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerClockDialBean;
import com.cylalia.lib_core.http.bean.ServerClockDialGroupBean;

import io.reactivex.Flowable;

import java.util.List;

import app.mvp.Destroyable;

public interface ClockDialView extends Destroyable {
    @Override
    void onDestroy();

    Flowable<BaseEntity<List<ServerClockDialBean>>> getClockDialList(String token, Long appConfigId);

    Flowable<BaseEntity<List<ServerClockDialGroupBean>>>getClockDialGroupList(String token);

}
