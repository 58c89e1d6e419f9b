/*
 * Writes a list of packets to the device one after another as a single queued operation, then
 * releases the gate and completes the emitter.
 */
package app.queue;

import io.reactivex.ObservableEmitter;

import java.util.List;

import device.BleDevice;
import protocol.Packet;

public class BatchWriteOperation extends QueueOperation {
    private List<Packet> commands;

    public BatchWriteOperation(BleDevice connection, List<Packet> commands){
        super(connection);
        this.commands = commands;
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, ReleaseGate releaseGate) {
        try {
            // An exception from any write ends the loop, so the packets after it are not sent.
            for (Packet packet: commands) {
                connection.writePacket(packet, releaseGate);
            }

            releaseGate.release();
            subscriber.onComplete();
        } catch (Exception e) {
            releaseGate.release();
            subscriber.tryOnError(e);
        }
    }
}
