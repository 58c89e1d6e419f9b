package app.ble.queue;

import android.os.Handler;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Sending side of the raw-data link: packets go out one at a time through the handler
 * (message 1 writes them to the main channel). The next one goes when the watch answered the
 * one in flight or when it waited longer than the send timeout. Each sent packet is also posted
 * as message 5 after the timeout, so the manager can resend it once if it is still pending.
 */
public class DataChannel {

    private static final long SEND_TIMEOUT_MS = 3000L;

    private final Handler handler;
    private final Deque<byte[]> queue = new ArrayDeque<>();
    private byte[] sendingData;
    private long sendTime;
    private boolean started;

    public DataChannel(Handler handler) {
        this.handler = handler;
    }

    public synchronized void start() {
        started = true;
        send(false, null);
    }

    public synchronized void addData(byte[] data) {
        queue.add(data);
        send(false, null);
    }

    /**
     * Whether the packet in flight has waited for its answer longer than the send timeout.
     */
    public synchronized boolean hasSendTimeout() {
        return sendingData != null && System.currentTimeMillis() - sendTime > SEND_TIMEOUT_MS;
    }

    public synchronized byte[] getSendingData() {
        return sendingData;
    }

    /**
     * Queues the given packets first, then sends the next packet if none is in flight, or if the
     * one in flight timed out, or when forced.
     */
    public synchronized void send(boolean force, List packets) {
        if (packets != null) {
            for (Object packet : packets) {
                queue.add((byte[]) packet);
            }
        }
        if (!started || (sendingData != null && !force && !hasSendTimeout())) {
            return;
        }
        sendingData = queue.poll();
        if (sendingData == null) {
            return;
        }
        sendTime = System.currentTimeMillis();
        handler.obtainMessage(1, sendingData).sendToTarget();
        handler.sendMessageDelayed(handler.obtainMessage(5, sendingData), SEND_TIMEOUT_MS);
    }

    /**
     * The watch answered: the packet in flight is done, and is dropped from the given pending
     * list; the next one goes.
     */
    public synchronized void onReply(boolean sendNext, List pending) {
        if (pending != null && sendingData != null) {
            pending.remove(sendingData);
        }
        sendingData = null;
        if (sendNext) {
            send(false, null);
        }
    }

    /**
     * Writes the packet again at once.
     */
    public synchronized void resend(boolean immediately, byte[] data) {
        sendTime = System.currentTimeMillis();
        if (immediately) {
            handler.obtainMessage(1, data).sendToTarget();
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(1, data), SEND_TIMEOUT_MS);
        }
    }

    /**
     * Gives up waiting for the packet in flight and sends the next one.
     */
    public synchronized void refresh() {
        sendingData = null;
        send(false, null);
    }

    public synchronized void clear() {
        queue.clear();
        sendingData = null;
    }
}
