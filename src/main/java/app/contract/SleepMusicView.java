/*
 * Declares two void requests, one list query driven by a DiscoverItemRequest and one detail query
 * by id, plus attach and detach.
 */
package app.contract;

import com.cylalia.lib_core.http.bean.DiscoverItemRequest;

import app.mvp.Lifecycle2;

public interface SleepMusicView extends Lifecycle2 {
    void querySleepMusic(DiscoverItemRequest discoverItemRequest);

    void querySleepMusicInfo(int id);

    @Override
    void onAttach();

    @Override
    void onDetach();
}
