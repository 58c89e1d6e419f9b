/*
 * Starts an ECG measurement and turns the device's raw data into arrays of sample values. execute
 * subscribes to control packets first and only then writes the real-time start command, so the
 * 0x41 reply cannot arrive before anyone is listening. The first reply with status 1 produces a
 * sampling-interval array, enables raw data and streams it for up to 33 seconds through
 * EcgObserver, which converts byte pairs to ints. When that stream ends, fails or is disposed, raw
 * data is switched off and the stop command is written.
 */
package app.queue;

import com.htsmart.wristband2.exceptions.EcgStartFailedException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import command.CommandFactory;
import util.ByteUtils;
import device.BleDevice;
import device.PacketCodec;
import protocol.Packet;

public class EcgStartOperation extends QueueOperation {

    private class EcgObserver extends ResultObserver<byte[]> {
        /**
         * Holds back an 8-byte start packet for one step, so that it can be dropped, or used for
         * the closing sequence number, if the next packet is the 0x41 end packet.
         */
        private byte[] cached;

        private EcgObserver(ObservableEmitter<?> emitter, ReleaseGate releaseGate) {
            super(emitter, releaseGate);
        }

        private void emitByte(byte[] values) {
            // Integer division drops a trailing odd byte, so a 15-byte packet gives 7 values.
            int[] ints = new int[values.length / 2];
            for (int i = 0; i < ints.length; i++) {
                ints[i] = ByteUtils.toInt(values, i * 2, 2, true);
            }
            downstream.onNext(ints);
        }

        private boolean isStartPacket(byte[] values) {
            return values.length == 8
                    && values[0] == (byte) 0xAB
                    && values[1] == 0x00
                    && values[2] == 0x00
                    && values[3] == 0x0F;
        }

        private boolean isEcgPacket(byte[] values) {
            return values.length == 15
                    && values[0] == 0x05
                    && values[1] == 0x00
                    && values[2] == 0x41
                    && values[3] == 0x00
                    && values[4] == 0x0A;
        }

        private void handleData(byte[] values) {
            // 缓存的包后面紧跟 0x41 结束包时，按缓存包里的序号回写并结束
            if (cached != null && isEcgPacket(values)) {
                // Byte 5 equal to 1 discards the held packet without emitting it and keeps the
                // stream open.
                if (values[5] == 1) {
                    cached = null;
                    return;
                }
                // Big-endian unsigned 16-bit value from bytes 6 and 7, masked against sign
                // extension; bytes 0x01 and 0x2C give 300.
                int expectSeq = (cached[6] << 8 & 0xFF00 | cached[7] & 0xFF) & 0xFFFF;
                connection.setRawDataEnabled(false);
                byte[] bytes = PacketCodec.encode(false, expectSeq);
                // Write errors are swallowed so the operation still completes.
                connection.writeBytes(bytes)
                        .onErrorComplete()
                        .subscribe();
                onComplete();
            } else {
                // Any other packet means the held packet was ordinary data, so it is flushed first
                // to keep the order.
                if (cached != null) {
                    emitByte(cached);
                    cached = null;
                }
                if (isStartPacket(values)) {
                    cached = values;
                } else {
                    emitByte(values);
                }
            }
        }

        @Override
        public void onNext(byte[] values) {
            try {
                handleData(values);
            } catch (Exception e) {
                // Fatal errors are rethrown; all others end the operation through onError.
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }
    }

    public EcgStartOperation(BleDevice connection) {
        super(connection);
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, final ReleaseGate releaseGate) {
        final EcgObserver observer = new EcgObserver(subscriber, releaseGate);

        //第一步：监听 0x41 回执（10s 超时）
        //只收 cmd=0x41 的包；byte[0] == 1 表示成功，byte[1] 为采样率
        //采样率 > 0 时先回调采样间隔 1000 / 采样率，否则回调 100
        connection.observePackets().filter(new Predicate<Packet>() {
                            @Override
                            public boolean test(Packet packet) {
                                return packet.getCommandId() == 0x05 && packet.getKey() == 0x41;
                            }
                        })
                .timeout(10, TimeUnit.SECONDS)
                .firstOrError()
                .observeOn(connection.getScheduler())
                .flatMapObservable(new Function<Packet, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Packet packet) throws EcgStartFailedException {
                        byte[] data = packet.getData();
                        if (data[0] != 0x01) {
                            throw new EcgStartFailedException();
                        }

                        byte sampling = data[1];
                        // The byte is signed, so stored rates above 127 read as negative and fall
                        // back to 100; a rate of 125 sends {8}.
                        if (sampling > 0) {
                            observer.downstream.onNext(new int[]{1000 / sampling});
                        } else {
                            observer.downstream.onNext(new int[]{100});
                        }

                        connection.setRawDataEnabled(true);

                        //第二步：接收原始数据流，最多 33s
                        return connection.observeRawData().take(33, TimeUnit.SECONDS);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run(){
                        connection.setRawDataEnabled(false);
                        connection.writePacket(CommandFactory.createRealTimeCommand(16, 0, false), releaseGate);
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        connection.setRawDataEnabled(false);
                        connection.writePacket(CommandFactory.createRealTimeCommand(16, 0, false), releaseGate);
                    }
                })
                .subscribe(observer);

        try {
            // A failing start write is passed to the observer's fail method.
            connection.writePacket(CommandFactory.createRealTimeCommand(16, 0, true), releaseGate);
        } catch (Exception e) {
            observer.fail(e);
        }
    }
}
