package app.contract;

import app.mvp.Lifecycle2;

/**
 * getClockDialList takes a boxed Long, so a null id compiles.
 */
public interface ClockDialView2 extends Lifecycle2 {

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
     * get clock dial group list
     */
    void getClockDialGroupList();

    /**
     * get clock dial list
     */
    void getClockDialList(Long id);
}
