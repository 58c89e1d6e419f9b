/*
 * Writes one packet to the device as a queued operation, releasing the gate before completing or,
 * if the write throws, before reporting the error.
 */
package app.queue;

import io.reactivex.ObservableEmitter;

import device.BleDevice;
import protocol.Packet;

public class WriteOperation extends QueueOperation {
    private Packet command;

    public WriteOperation(BleDevice connection, Packet command){
        super(connection);
        this.command = command;
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, ReleaseGate releaseGate) {
        try {
            connection.writePacket(command, releaseGate);
            releaseGate.release();
            subscriber.onComplete();
        } catch (Exception e) {
            releaseGate.release();
            subscriber.tryOnError(e);
        }
    }
}
