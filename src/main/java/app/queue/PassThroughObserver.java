/*
 * Result observer that forwards each received item unchanged to its downstream emitter, without
 * conversion or filtering.
 */
package app.queue;

import io.reactivex.ObservableEmitter;

public class PassThroughObserver extends ResultObserver<Object> {
    public PassThroughObserver(ObservableEmitter<?> emitter, ReleaseGate releaseGate) {
        super(emitter, releaseGate);
    }

    @Override
    public void onNext(Object o) {
        downstream.onNext(o);
    }
}
