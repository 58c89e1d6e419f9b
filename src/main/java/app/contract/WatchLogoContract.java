/*
 * Contract with Lifecycle2 attach and detach hooks and one void, no-argument request for the watch
 * logo list.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface WatchLogoContract extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    void getWatchLogoList();
}
