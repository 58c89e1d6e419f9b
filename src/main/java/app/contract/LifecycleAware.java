/*
 * Re-declares the attach and detach callbacks of Lifecycle2 and adds no members.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface LifecycleAware  extends Lifecycle2{

    @Override
    void onAttach();

    @Override
    void onDetach();
}
