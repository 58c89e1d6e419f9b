/*
 * Redeclares the destroy hook of Destroyable as the one member declared here.
 */
package app.contract;

import app.mvp.Destroyable;

public interface LifecycleView extends Destroyable {

    @Override
    void onDestroy();

}
