/*
 * An operation queue that also offers terminate, which takes a BleException.
 */
package ble.queue;

import com.polidea.rxandroidble2.exceptions.BleException;

import io.reactivex.Observable;

import operation.BleOperation;

public interface TerminableOperationQueue extends OperationQueue {

    Observable queue(BleOperation bleOperation);

    void terminate(BleException bleException);
}
