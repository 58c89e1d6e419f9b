package app.ble.queue;

import android.os.Handler;

/**
 * Receiving side of the raw-data link: every notified packet is handed to the listeners through
 * the handler (message 2) and counts as the watch's answer to the packet in flight. The state
 * tells the ack timer whether the session runs: from start until clear.
 */
public class DeviceSession {

    private final Handler handler;
    private final State state = new State();

    public DeviceSession(Handler handler) {
        this.handler = handler;
        state.stopped = true;
    }

    public State getState() {
        return state;
    }

    public void start() {
        state.stopped = false;
    }

    public void clear() {
        state.stopped = true;
    }

    /**
     * Passes the packet to the listeners; true when it answers the packet in flight, which every
     * non-empty packet does.
     */
    public boolean isReply(byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        handler.obtainMessage(2, data).sendToTarget();
        return true;
    }

    /**
     * Whether the session was stopped; the ack timer stops with it.
     */
    public static class State {
        public volatile boolean stopped;
    }
}
