/*
 * Contract for a queued task that builds its stream from a ReleaseGate.
 */
package app.queue;

import io.reactivex.Observable;

public interface Operation {

    Observable<Object> toObservable(ReleaseGate releaseGate);
}
