package app.queue;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableEmitter;
import protocol.Packet;

/**
 * Writes a request packet and gives back the first packet the device sends with the command id
 * and key of the expected response packet.
 */
public class SendPairOperation extends QueueOperation {

    private static final long RESPONSE_TIMEOUT_SECONDS = 10;

    private final Packet request;
    private final Packet response;

    public SendPairOperation(QueuedDevice connection, Packet request, Packet response) {
        super(connection);
        this.request = request;
        this.response = response;
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, ReleaseGate releaseGate) {
        PassThroughObserver observer = new PassThroughObserver(subscriber, releaseGate);
        connection.observePackets()
                .filter(packet -> packet.getCommandId() == response.getCommandId() && packet.getKey() == response.getKey())
                .take(1)
                .timeout(RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(connection.getScheduler())
                .subscribe(observer);
        try {
            connection.writePacket(request, releaseGate);
        } catch (Exception e) {
            observer.fail(e);
        }
    }
}
