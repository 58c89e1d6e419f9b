package app.contract;

import app.mvp.Lifecycle2;

/**
 * Adds checkUpdate, which takes no arguments, to the Lifecycle2 attach and detach pair.
 */
public interface UpdateView extends Lifecycle2 {

    /**
     * on attach
     */
    @Override
    void onAttach();

    /**
     * on detach
     */
    @Override
    void onDetach();

    /**
     * check update
     */
    void checkUpdate();
}
