/*
 * Declares sport-track actions that return RxJava Flowable streams of BaseEntity results, plus
 * onDestroy from Destroyable.
 */
package app.contract;

import app.mvp.Destroyable;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.SportTracksRequest;

import io.reactivex.Flowable;

public interface SportTracksPresenter extends Destroyable{
    public Flowable<BaseEntity<Integer>> sportTracksLikes(int sportDataId);

    public Flowable<BaseEntity<Integer>> sportTracksNoLikes(int sportDataId);


    /**
     * longitude is a boxed Integer and may be null, while millime and pageSize are plain ints.
     */
    public Flowable<BaseEntity<SportTracksRequest>> sportTracksFindTracks(String mUserId, String friends, Integer longitude, int millime,int pageSize);

    @Override
    public void onDestroy();
}
