/*
 * Restates Destroyable's onDestroy as this interface's only member.
 */
package app.contract;

import app.mvp.Destroyable;

public interface LifecycleCallbacks extends Destroyable {

    @Override
    void onDestroy();
}
