package app.queue;

import java.util.concurrent.TimeUnit;

import command.Command;
import io.reactivex.ObservableEmitter;
import protocol.Packet;

/**
 * Writes the command with the given key to the response type's command id and gives back the
 * first packet of that response type the device answers with.
 */
public class SendCommandSingleOperation extends QueueOperation {

    private static final long RESPONSE_TIMEOUT_SECONDS = 10;

    private final byte key;
    private final Command.ResponseType responseType;

    public SendCommandSingleOperation(QueuedDevice connection, byte key, Command.ResponseType responseType) {
        super(connection);
        this.key = key;
        this.responseType = responseType;
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, ReleaseGate releaseGate) {
        PassThroughObserver observer = new PassThroughObserver(subscriber, releaseGate);
        connection.observePackets()
                .filter(responseType::matches)
                .take(1)
                .timeout(RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(connection.getScheduler())
                .subscribe(observer);
        try {
            connection.writePacket(new Packet(responseType.getCommandId(), key), releaseGate);
        } catch (Exception e) {
            observer.fail(e);
        }
    }
}
