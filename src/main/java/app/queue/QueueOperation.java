/*
 * Base for queued device operations: toObservable wraps the subclass's execute in a cold
 * Observable. execute therefore runs again for each subscription, always with the same gate.
 */
package app.queue;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import common.AppLog;
import device.BleDevice;

public abstract class QueueOperation implements Operation {

    protected BleDevice connection;

    public QueueOperation(BleDevice connection) {
        this.connection = connection;
    }

    @Override
    public final Observable toObservable(final ReleaseGate releaseGate) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter subscriber) {
                try {
                    execute(subscriber, releaseGate);
                } catch (Throwable e) {
                    // tryOnError does not throw if the emitter is already terminated or disposed,
                    // so an escaping Throwable is reported at most once and is always logged.
                    subscriber.tryOnError(e);
                    AppLog.error(e, "QueueOperation terminated with an unexpected exception");
                }
            }
        });
    }

    protected abstract void execute(ObservableEmitter<?> subscriber, ReleaseGate releaseGate);

}
