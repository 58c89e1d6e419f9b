package app.queue;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the device's operations one at a time, in the order they were enqueued, on a consumer
 * thread that lives while the device is connected. Each operation holds the queue until it
 * releases its gate. Operations enqueued while disconnected, or still waiting at a disconnect,
 * fail with IllegalStateException.
 */
public class DefaultOperationQueue implements OperationQueue {

    private final BlockingQueue<Entry> entries = new LinkedBlockingQueue<>();
    private volatile Thread consumer;
    private volatile String connectedAddress;

    @Override
    public <T> Observable<T> enqueue(final Operation operation) {
        return Observable.create(emitter -> {
            if (connectedAddress == null) {
                emitter.tryOnError(new IllegalStateException("device is not connected"));
                return;
            }
            Entry entry = new Entry(operation, emitter);
            emitter.setCancellable(() -> entries.remove(entry));
            entries.add(entry);
        });
    }

    @Override
    public synchronized void connect(String connectedAddress) {
        this.connectedAddress = connectedAddress;
        if (consumer != null) {
            return;
        }
        consumer = new Thread(this::consume, "OperationQueue-" + connectedAddress);
        consumer.start();
    }

    @Override
    public synchronized void disconnect() {
        connectedAddress = null;
        if (consumer != null) {
            consumer.interrupt();
            consumer = null;
        }
        Entry entry;
        while ((entry = entries.poll()) != null) {
            entry.emitter.tryOnError(new IllegalStateException("device disconnected"));
        }
    }

    private void consume() {
        while (!Thread.currentThread().isInterrupted()) {
            Entry entry;
            try {
                entry = entries.take();
            } catch (InterruptedException e) {
                return;
            }
            if (entry.emitter.isDisposed()) {
                continue;
            }
            ReleaseGate releaseGate = new ReleaseGate();
            Disposable disposable = entry.operation.toObservable(releaseGate).subscribe(
                    value -> entry.emitter.onNext(value),
                    error -> {
                        releaseGate.release();
                        entry.emitter.tryOnError(error);
                    },
                    () -> {
                        releaseGate.release();
                        entry.emitter.onComplete();
                    });
            entry.emitter.setDisposable(disposable);
            releaseGate.await();
        }
    }

    /**
     * An operation waiting for its turn and the caller's emitter.
     */
    private static class Entry {
        final Operation operation;
        final ObservableEmitter emitter;

        Entry(Operation operation, ObservableEmitter emitter) {
            this.operation = operation;
            this.emitter = emitter;
        }
    }
}
