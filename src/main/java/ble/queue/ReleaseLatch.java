/*
 * One-shot latch between a running operation and the queue worker. The worker blocks in
 * awaitRelease until release is called, and every operation gets a fresh instance.
 */
package ble.queue;

import java.util.concurrent.atomic.AtomicBoolean;

import com.caltenex.ble.util.BleLog;

/**
 * 队列操作的释放锁：操作执行完毕后被释放，唤醒队列继续执行后面的操作
 */
public class ReleaseLatch implements DeviceController, ReleaseWaiter {

    private final AtomicBoolean released;

    ReleaseLatch() {
        released = new AtomicBoolean(false);
    }

    /**
     * 阻塞进程的执行并等待Latch被释放
     */
    @Override
    public synchronized void awaitRelease() {
        // The loop guards against spurious wakeups. An interrupt is logged if the latch is
        // unreleased and waiting resumes, so this method never throws InterruptedException.
        while (!released.get()) {
            try {
                wait();
            } catch (InterruptedException e) {
                //check on release status
                if (!released.get()) {
                    BleLog.warn(e,
                            "Queue's awaitRelease() has been interrupted abruptly while it wasn't released by the release() method.");
                }
            }
        }
    }

    /**
     * 释放Latch，唤醒阻塞中的队列进程，继续后面的操作
     */
    @Override
    public synchronized void release() {
        //注意：只能释放一次
        if (released.compareAndSet(false, true)) {
            //唤醒阻塞中的队列进程，继续后面的操作
            notify();
        }
    }
}
