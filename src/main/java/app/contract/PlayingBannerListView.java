/*
 * Adds two parameterless void methods to Lifecycle2 and re-declares its onAttach and onDetach.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface PlayingBannerListView extends Lifecycle2 {
    public void onRequestPalyingList();
    public void onRequestPalyingBanner();
    @Override
    public void onAttach();
    @Override
    public void onDetach();
}
