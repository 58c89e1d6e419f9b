/*
 * One-shot latch that lets a thread block until release is called.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicBoolean;

import common.AppLog;

public class ReleaseGate {
    private final AtomicBoolean released = new AtomicBoolean(false);

    public synchronized void await() {
        while (!released.get()) {
            try {
                wait();
            } catch (InterruptedException e) {
                if (!released.get()) {
                    AppLog.error(e, "Queue's awaitRelease() has been"
                            + " interrupted abruptly while it wasn't released"
                            + " by the release() method.");
                }
            }
        }
    }

    public synchronized boolean isReleased() {
        return released.get();
    }

    public synchronized void release() {
        // Only the first call flips the flag and wakes one waiter; later calls do nothing.
        if (released.compareAndSet(false, true)) {
            notify();
        }
    }
}
