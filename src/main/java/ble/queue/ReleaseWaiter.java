/*
 * Blocks the caller until the matching release; implementations may throw when interrupted.
 */
package ble.queue;

public interface ReleaseWaiter {
    void awaitRelease() throws InterruptedException;
}
