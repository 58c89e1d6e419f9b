/*
 * Fetches stored records. It subscribes to packets keyed 0x51 to 0x57, writes 0x05/0x50, collects
 * their payloads in order and then reassembles them into a list of typed values. The timeout
 * restarts for every packet, so a gap of more than 10 seconds ends the operation with an error.
 */
package app.queue;

import com.htsmart.wristband2.exceptions.SyncTerminateException;

import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.AppLog;
import device.BleDevice;
import protocol.Packet;
import protocol.PacketParser;
import protocol.SyncParser;

public class SyncDataOperation extends QueueOperation {

    private class SyncObserver extends ResultObserver<Packet> {

        /**
         * Seven slots, one per key from 0x51 to 0x57.
         */
        private List<byte[]> buffer = new ArrayList<>(7);
        private byte lastSeq;

        private SyncObserver(ObservableEmitter<?> emitter, ReleaseGate releaseGate) {
            super(emitter, releaseGate);
        }

        private void handle(Packet packet) {
            byte seq = packet.getKey();
            // 0x51 starts the sequence only while nothing has been received yet. Each later key
            // must be exactly one above the last, so a repeat, a gap or a late start fails with
            // code 2.
            if ((seq == 0x51 && lastSeq == 0) || (seq - lastSeq) == 1) {
                buffer.add(packet.getData());
                lastSeq = seq;
                // 0x57 is the last key, so all seven payloads are now buffered and the records are
                // emitted once before completion.
                if (seq == 0x57) {
                    List<SyncParser.SyncRecord> records = reassemble(buffer);
                    downstream.onNext(records);
                    onComplete();
                }
            } else {
                fail(new SyncTerminateException(2));
            }
        }


        public void process(Packet packet) {
            try {
                handle(packet);
            } catch (Exception e) {
                Exceptions.throwIfFatal(e);
                onError(e);
            }
        }

        @Override
        public void onNext(Packet packet) {
            process(packet);
        }
    }

    public SyncDataOperation(BleDevice connection) {
        super(connection);
    }

    // 把分包数据拼接成记录：先读 8 字节头部，再按头部中的数量读若干个 2 字节数值
    private static List<SyncParser.SyncRecord> reassemble(List<byte[]> packets) {
        // Empty input gives null rather than an empty list.
        if (packets == null || packets.size() <= 0) {
            return null;
        }

        boolean first = true;
        int target = 8;
        int count = 0;
        byte[] buffer = new byte[8];
        List<SyncParser.SyncRecord> data = new ArrayList<>(870);
        SyncParser.SyncHeader header = null;
        // count carries over between packets, so a header or value split across two payloads is
        // still joined; a partial field left at the end is dropped.
        for (byte[] packet : packets) {
            if (packet == null || packet.length == 0) {
                continue;
            }
            for (byte b : packet) {
                buffer[count++] = b;
                if (count == target) {
                    if (first) {
                        header = PacketParser.parseSyncHeader(buffer, (byte) 0x7F, null);
                        // A header announcing zero values is skipped with a warning, and the next
                        // 8 bytes are read as a new header.
                        if (header.count == 0) {
                            AppLog.warn("数据无效(空数据包)");
                        } else {
                            first = false;
                            target = 2;
                        }
                    } else {
                        if (header == null) {
                            continue;
                        }

                        SyncParser.SyncRecord syncRecord = new SyncParser.SyncRecord();
                        syncRecord.type = header.getType();
                        // Big-endian unsigned: bytes 0x01 and 0xF4 give 500.
                        syncRecord.value = (buffer[0] & 0xFF) << 8 | (buffer[1] & 0xFF);
                        data.add(syncRecord);

                        header.index++;
                        // After the header's count of values, the next 8 bytes are treated as
                        // another header.
                        if (header.index == header.count) {
                            first = true;
                            target = 8;
                        }
                    }
                    count = 0;
                }
            }
        }

        return data;
    }

    @Override
    protected void execute(ObservableEmitter<?> subscriber, final ReleaseGate releaseGate) {
        final SyncObserver observer = new SyncObserver(subscriber, releaseGate);

        connection.observePackets()
                .filter(new Predicate<Packet>() {
                    @Override
                    public boolean test(Packet packet) {
                        return packet.getCommandId() == 0x05 && packet.getKey() >= 0x51 && packet.getKey() <= 0x57;
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(observer);

        try {
            connection.writePacket(new Packet((byte) 0x05, (byte) 0x50), releaseGate);
        } catch (Exception e) {
            observer.fail(e);
        }
    }
}
