package operation;

import ble.queue.ReleaseLatch;
import io.reactivex.Observable;

/**
 * A BLE operation for the operation queues. The queue runs one operation at a time, in order of
 * priority (higher first, equal ones in arrival order), and starts the next one once the running
 * operation releases its latch.
 */
public abstract class BleOperation implements Comparable<BleOperation> {

    /**
     * The operation's results; the latch is released when the queue may go on.
     */
    public abstract Observable run(ReleaseLatch releaseLatch);

    /**
     * 0 unless a subclass says otherwise.
     */
    protected int priority() {
        return 0;
    }

    @Override
    public int compareTo(BleOperation other) {
        return Integer.compare(other.priority(), priority());
    }
}
