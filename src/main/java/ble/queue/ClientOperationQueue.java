/*
 * Runs BLE operations one at a time in priority order. queue returns a cold Observable. Each
 * subscription wraps the operation and its emitter in a QueuedOperation and adds it to the shared
 * priority queue. Disposing before the operation runs removes it again. A worker thread started in
 * the constructor takes the highest-priority entry, executes it on the given scheduler, and blocks
 * on a fresh ReleaseLatch, so the next operation never starts before the previous one releases.
 */
package ble.queue;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import com.caltenex.ble.util.BleLog;

import trace.OperationTrace;

import operation.BleOperation;

/**
 * 客户端操作队列
 */
public class ClientOperationQueue implements OperationQueue {

    final OperationPriorityQueue operations = new OperationPriorityQueue();

    public ClientOperationQueue(final Scheduler scheduler) {

        // The loop has no exit condition. An interruption is only logged, and the next take
        // follows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Blocks while the queue is empty.
                        QueuedOperation queuedOperation = operations.take();
                        BleOperation bleOperation = queuedOperation.request;

                        long startTime = System.currentTimeMillis();
                        OperationTrace.logOperationStarted(bleOperation);
                        OperationTrace.logOperationRunning(bleOperation);
                        //开始执行队列中的蓝牙操作
                        ReleaseLatch releaseLatch = new ReleaseLatch();
                        queuedOperation.execute(releaseLatch, scheduler);

                        //等待之前的那个操作执行完毕后，再继续执行后面的操作
                        releaseLatch.awaitRelease();
                        long finishTime = System.currentTimeMillis();
                        OperationTrace.logOperationFinished(bleOperation, startTime, finishTime);
                    } catch (InterruptedException e) {
                        BleLog.error(e, "Error while processing client operation queue");
                    }
                }
            }
        }).start();
    }


    @Override
    public Observable queue(final BleOperation operation) {
        // Nothing is enqueued until subscription, and each subscriber adds its own entry for the
        // same operation.
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                final QueuedOperation queuedOperation = new QueuedOperation(operation, emitter);
                //设置unsubscribe的动作
                emitter.setDisposable(Disposables.fromAction(new Action() {
                    @Override
                    public void run() {
                        // Removes the entry only if it is still waiting. An entry the worker has
                        // already taken is left alone, and the removal is traced only when it
                        // actually happened.
                        if (operations.remove(queuedOperation)) {
                            OperationTrace.logOperationRemoved(operation);
                        }
                    }
                }));

                OperationTrace.logOperationQueued(operation);
                //进入操作队列等待执行
                operations.enqueue(queuedOperation);
            }
        });
    }
}
