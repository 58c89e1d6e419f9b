package device;

import com.htsmart.wristband2.bean.ConnectionState;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.queue.ReleaseGate;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import protocol.Packet;

/**
 * The packet link to a HeTang band. A subclass gives the link itself (writeBytes, the connected
 * address) and hands each frame the band sends to receive(): while raw data is enabled frames go
 * out as they are, otherwise as packets. Results are handled on one thread of its own.
 */
public abstract class BleDevice {

    private final PublishSubject<Packet> packets = PublishSubject.create();
    private final PublishSubject<byte[]> rawData = PublishSubject.create();
    private final Scheduler scheduler = Schedulers.from(new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>()));
    private volatile boolean rawDataEnabled;

    protected BleDevice() {
    }

    public Observable<Packet> observePackets() {
        return packets;
    }

    public Observable<byte[]> observeRawData() {
        return rawData;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public void setRawDataEnabled(boolean enabled) {
        rawDataEnabled = enabled;
    }

    /**
     * Writes the packet and waits until the link has taken it. A failed write releases the gate
     * of the running operation, so the queue goes on, and is thrown.
     */
    public void writePacket(Packet packet, ReleaseGate releaseGate) {
        try {
            writeBytes(packet.toBytes()).blockingAwait();
        } catch (RuntimeException e) {
            releaseGate.release();
            throw e;
        }
    }

    public abstract Completable writeBytes(byte[] bytes);

    /**
     * The address of the connected band, or null.
     */
    public abstract String getConnectedAddress();

    /**
     * Told each change of the link's state.
     */
    protected void onConnectionStateChanged(ConnectionState connectionState) {
    }

    protected void receive(byte[] frame) {
        if (rawDataEnabled) {
            rawData.onNext(frame);
        } else {
            packets.onNext(Packet.parse(frame));
        }
    }
}
