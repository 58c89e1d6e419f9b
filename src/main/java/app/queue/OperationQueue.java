/*
 * Queues operations and is told when a device connects or disconnects.
 */
package app.queue;

import io.reactivex.Observable;

public interface OperationQueue {
    <T> Observable<T> enqueue(Operation operation);
    void disconnect();
    void connect(String connectedAddress);
}
