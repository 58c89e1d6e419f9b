package app.queue;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base of the observers that turn an operation's packets into its results: results go to
 * downstream, and the end of the operation, by completion or error, releases the queue's gate.
 */
public abstract class ResultObserver<T> implements Observer<T> {

    protected final ObservableEmitter downstream;
    private final ReleaseGate releaseGate;
    private Disposable upstream;

    public ResultObserver(ObservableEmitter<?> downstream, ReleaseGate releaseGate) {
        this.downstream = downstream;
        this.releaseGate = releaseGate;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        downstream.setDisposable(d);
    }

    @Override
    public void onError(Throwable e) {
        releaseGate.release();
        downstream.tryOnError(e);
    }

    @Override
    public void onComplete() {
        releaseGate.release();
        downstream.onComplete();
    }

    /**
     * Ends the operation with the error, stopping the packets it was waiting for.
     */
    public void fail(Exception e) {
        if (upstream != null) {
            upstream.dispose();
        }
        onError(e);
    }
}
