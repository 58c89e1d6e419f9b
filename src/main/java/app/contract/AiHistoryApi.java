/*
 * Declares paged reads of AIData history as Flowable lists, one overload also taking a type, plus
 * a Completable save and an onDestroy release hook.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AIData;

import app.mvp.Destroyable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public interface AiHistoryApi extends Destroyable {
    Flowable<List<AIData>> queryHistory(int type,int page,int count);

    Flowable<List<AIData>> queryHistory(int page, int count);

    Flowable<List<AIData>> queryQAHistory(int page);

    Completable saveQAData(AIData aiData);

    @Override
    void onDestroy();
}
