package app.queue;

import java.util.concurrent.TimeUnit;

import command.Command;
import io.reactivex.ObservableEmitter;

/**
 * Waits for the first packet of the given response type that the device sends on its own, and
 * gives it back.
 */
public class SendSingleOperation extends QueueOperation {

    private static final long RESPONSE_TIMEOUT_SECONDS = 10;

    private final Command.ResponseType responseType;

    public SendSingleOperation(QueuedDevice connection, Command.ResponseType responseType) {
        super(connection);
        this.responseType = responseType;
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, ReleaseGate releaseGate) {
        connection.observePackets()
                .filter(responseType::matches)
                .take(1)
                .timeout(RESPONSE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(connection.getScheduler())
                .subscribe(new PassThroughObserver(subscriber, releaseGate));
    }
}
