package ble.queue;

import com.caltenex.ble.util.BleLog;
import com.polidea.rxandroidble2.exceptions.BleException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import config.BleConfig;
import operation.BleOperation;

/**
 * Operation queue of one connection: like ClientOperationQueue it runs one operation at a time,
 * highest priority first, but its consumer runs on the connection's executor and it ends with
 * the connection. After terminate, queued and new operations fail with the reason given. The
 * configuration is taken for the factory's signature; the queue has no setting of its own.
 */
public class ConnectionOperationQueue implements TerminableOperationQueue {

    private final String deviceName;
    private final OperationPriorityQueue operations = new OperationPriorityQueue();
    private final Future<?> consumer;
    private volatile BleException terminationReason;

    public ConnectionOperationQueue(String deviceName, BleConfig config, ExecutorService executor, final Scheduler scheduler) {
        this.deviceName = deviceName;
        this.consumer = executor.submit(new Runnable() {
            @Override
            public void run() {
                while (terminationReason == null) {
                    try {
                        QueuedOperation queuedOperation = operations.take();
                        ReleaseLatch releaseLatch = new ReleaseLatch();
                        queuedOperation.execute(releaseLatch, scheduler);
                        releaseLatch.awaitRelease();
                    } catch (InterruptedException e) {
                        if (terminationReason == null) {
                            BleLog.error(e, "Error while processing connection operation queue of " + deviceName);
                        }
                    }
                }
                failPending();
            }
        });
    }

    @Override
    public Observable queue(final BleOperation operation) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                synchronized (ConnectionOperationQueue.this) {
                    if (terminationReason != null) {
                        emitter.tryOnError(terminationReason);
                        return;
                    }
                    final QueuedOperation queuedOperation = new QueuedOperation(operation, emitter);
                    emitter.setDisposable(Disposables.fromAction(new Action() {
                        @Override
                        public void run() {
                            operations.remove(queuedOperation);
                        }
                    }));
                    operations.enqueue(queuedOperation);
                }
            }
        });
    }

    @Override
    public synchronized void terminate(BleException bleException) {
        if (terminationReason != null) {
            return;
        }
        BleLog.d("Connection operation queue of " + deviceName + " terminated: " + bleException);
        terminationReason = bleException;
        consumer.cancel(true);
        failPending();
    }

    private void failPending() {
        QueuedOperation queuedOperation;
        while ((queuedOperation = operations.poll()) != null) {
            queuedOperation.emitter.tryOnError(terminationReason);
        }
    }
}
