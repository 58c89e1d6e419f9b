/*
 * Starts the device's G-sensor stream and forwards its raw byte packets unchanged. execute
 * subscribes for the 0x05/0x33 reply before writing the 0x05/0x31 start packet; the first reply
 * must arrive within 10 seconds and carry status 1, or the stream errors. A successful reply
 * enables raw data, and that stream then runs with no practical time limit until the subscriber
 * disposes or an error occurs. Either way, raw data is turned off and the 0x05/0x32 stop packet is
 * written.
 */
package app.queue;

import com.htsmart.wristband2.exceptions.GSensorStartFailedException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import device.BleDevice;
import protocol.Packet;

public class GSensorStartOperation extends QueueOperation {

    private class GSensorObserver extends ResultObserver<byte[]> {
        public GSensorObserver(ObservableEmitter<?> emitter, ReleaseGate releaseGate) {
            super(emitter, releaseGate);
        }

        /**
         * A non-fatal exception thrown while delivering a packet ends the operation through
         * onError; fatal ones are rethrown.
         */
        public void emitPacket(byte[] values) {
            try {
                downstream.onNext(values);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }

        @Override
        public void onNext(byte[] bytes) {
            emitPacket(bytes);
        }
    }

    public GSensorStartOperation(BleDevice connection) {
        super(connection);
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, final ReleaseGate releaseGate) {
        final GSensorObserver observer = new GSensorObserver(subscriber, releaseGate);

        connection.observePackets()
                .filter(new Predicate<Packet>() {
                    @Override
                    public boolean test(Packet packet) {
                        return packet.getCommandId() == 0x05 && packet.getKey() == 0x33;
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .firstOrError()
                .observeOn(connection.getScheduler())
                .flatMapObservable(new Function<Packet, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Packet packet) throws GSensorStartFailedException {
                        byte[] data = packet.getData();
                        // Any status other than 1 fails the stream with the start-failure
                        // exception before raw data is enabled.
                        if (data[0] != 0x01) {
                            throw new GSensorStartFailedException();
                        }
                        connection.setRawDataEnabled(true);

                        // Long.MAX_VALUE seconds keeps the take from ever expiring in practice.
                        return connection.observeRawData().take(Long.MAX_VALUE, TimeUnit.SECONDS);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        connection.setRawDataEnabled(false);
                        connection.writePacket(new Packet((byte) 0x05, (byte) 0x32), releaseGate);
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        connection.setRawDataEnabled(false);
                        connection.writePacket(new Packet((byte) 0x05, (byte) 0x32), releaseGate);
                    }
                })
                .subscribe(observer);

        try {
            // The write comes after subscribing so the reply cannot be missed; a failing write
            // goes to the observer's fail method.
            connection.writePacket(new Packet((byte) 0x05, (byte) 0x31), releaseGate);
        } catch (Exception e) {
            observer.fail(e);
        }
    }
}
