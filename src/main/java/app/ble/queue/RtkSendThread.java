package app.ble.queue;

import android.os.Handler;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Paces the writes of the RTK family: one packet at a time goes to the main channel through the
 * handler (message 1); the next one waits until the write was reported done (setReady).
 */
public class RtkSendThread {

    private final Handler handler;
    private final Deque<byte[]> queue = new ArrayDeque<>();
    private boolean started;
    private boolean ready = true;

    public RtkSendThread(Handler handler) {
        this.handler = handler;
    }

    public synchronized void start() {
        started = true;
        sendNext();
    }

    public synchronized void addData(byte[] data) {
        queue.add(data);
        sendNext();
    }

    public synchronized void setReady(boolean ready) {
        this.ready = ready;
        sendNext();
    }

    public synchronized void clear() {
        queue.clear();
        ready = true;
    }

    private void sendNext() {
        if (!started || !ready) {
            return;
        }
        byte[] data = queue.poll();
        if (data == null) {
            return;
        }
        ready = false;
        handler.obtainMessage(1, data).sendToTarget();
    }
}
