/*
 * Declares sleep-music queries: querySleepMusic takes a DiscoverItemRequest and
 * querySleepMusicInfo takes a single music id. Each returns an RxJava Flowable of a BaseEntity,
 * alongside Destroyable's onDestroy.
 */
package app.contract;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.DiscoverItemRequest;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.http.bean.SleepMusicResponse;

import io.reactivex.Flowable;

import app.mvp.Destroyable;

public interface SleepMusicPresenter extends Destroyable {

    void onDestroy();

    Flowable<BaseEntity<SleepMusicResponse>> querySleepMusic(DiscoverItemRequest params);

    Flowable<BaseEntity<SleepMusicInfo>> querySleepMusicInfo(int musicId);
}
