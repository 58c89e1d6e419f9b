/*
 * Pairs a BLE operation with the emitter of the subscriber waiting for it, and defines its order
 * in the priority queue. Each instance takes a process-wide increasing sequence number at
 * creation, and entries of equal priority run in that order. execute either skips a request that
 * was already disposed, releasing the latch at once, or runs the operation on the scheduler and
 * forwards its events to the emitter.
 */
package ble.queue;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicLong;

import operation.BleOperation;

import trace.OperationTrace;

/**
 * 队列中等待执行的蓝牙操作请求
 */
class QueuedOperation implements Comparable {
    final BleOperation request;
    final ObservableEmitter emitter;
    private final long sequence;
    private static final AtomicLong SEQUENCE = new AtomicLong(0);

    QueuedOperation(BleOperation request, ObservableEmitter emitter) {
        this.sequence = SEQUENCE.getAndIncrement();
        this.request = request;
        this.emitter = emitter;
    }

    public int compareOrder(QueuedOperation o) {
        int requestCompare = request.compareTo(o.request);
        // 优先级相同的不同操作按入队顺序排列
        if (requestCompare == 0 && o.request != request) {
            if (sequence < o.sequence) {
                return -1;
            }
            return 1;
        }
        return requestCompare;
    }

    public void execute(final ReleaseLatch queue, final Scheduler scheduler) {
        // A subscriber that disposed before its turn is skipped. The latch must still be released
        // here, or the worker would block forever.
        if (emitter.isDisposed()) {
            OperationTrace.logOperationSkipped(this.request);
            queue.release();
        } else {
            scheduler.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    // The operation receives the latch and is responsible for releasing it. Its
                    // Observable is unsubscribed on the same scheduler.
                    request.run(queue)
                            .unsubscribeOn(scheduler)
                            .subscribe(new Observer() {
                                @Override
                                public void onComplete() {
                                    emitter.onComplete();
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    // This replaces the dequeue action set in
                                    // ClientOperationQueue, so from now on, disposing the
                                    // subscriber disposes the running operation.
                                    emitter.setDisposable(d);
                                }

                                @Override
                                public void onNext(Object object) {
                                    emitter.onNext(object);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // tryOnError does not throw when the subscriber has already
                                    // disposed; the error is then dropped.
                                    emitter.tryOnError(e);
                                }
                            });
                }
            });
        }
    }

    @Override
    public int compareTo(Object o) {
        return compareOrder((QueuedOperation) o);
    }
}
