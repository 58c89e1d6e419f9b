/*
 * Wraps a PriorityBlockingQueue of queued operations, ordered by their compareTo. The client
 * queue's subscribers add to it and its worker thread takes from it.
 */
package ble.queue;

import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

class OperationPriorityQueue {

    private final PriorityBlockingQueue<QueuedOperation> queue;

    OperationPriorityQueue() {
        queue = new PriorityBlockingQueue<>();
    }

    /**
     * enqueue一个操作
     */
    public void enqueue(QueuedOperation operation) {
        queue.add(operation);
    }

    /**
     * 返回队列是否为空
     */
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * 从操作队列中移除一个操作
     */
    public boolean remove(QueuedOperation operation) {
        // Matches by identity, so only this exact entry is removed. Returns false if the worker
        // has already taken it or it was removed before.
        Iterator<QueuedOperation> iterator = queue.iterator();
        while (iterator.hasNext()) {
            QueuedOperation current = iterator.next();
            if (current == operation) {
                return queue.remove(current);
            }
        }
        return false;
    }

    /**
     * 获取队列中的一个操作，当队列为空时，等待队列
     */
    public QueuedOperation take() throws InterruptedException {
        return queue.take();
    }

    /**
     * 获取队列中的一个操作，当队列为空时，返回null
     */
    public QueuedOperation poll() {
        return queue.poll();
    }
}
