/*
 * Collects incoming bytes into fixed-size chunks and lets a reader block until enough bytes are
 * queued. A producer calls allocateBuffer and then appendData; a full fill buffer is queued under
 * the lock and wakes a waiting reader. readBlocking copies across chunk boundaries, waiting on
 * notEmpty whenever the current chunk runs out.
 */
package com.actions.ibluz.device;

import java.util.ArrayList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ReadDataBuffer {
    private String name = "ReadDataBuffer";

    public ReadDataBuffer() {
        chunks.clear();
    }

    final Lock lock = new ReentrantLock();
    final Condition notEmpty = lock.newCondition();
    ArrayList chunks = new ArrayList();
    byte[] currentChunk = null;
    int available = 0;
    int offset = 0;

    byte[] fillBuffer = null;
    int fillPos = 0;

    private void pushFillBuffer() {
        lock.lock();
        chunks.add(fillBuffer);
        notEmpty.signal();
        lock.unlock();
    }

    /**
     * Caller must hold the lock; drops the finished chunk and makes the queue head current. On the
     * first call currentChunk is null and nothing is removed.
     */
    private boolean advanceChunk() {
        chunks.remove(currentChunk);
        if (chunks.size() > 0) {
            currentChunk = (byte[]) chunks.get(0);
            available = currentChunk.length;
            offset = 0;
            return true;
        }
        return false;
    }

    public void allocateBuffer(int capacity) {

        fillBuffer = new byte[capacity];
        fillPos = 0;
    }

    /**
     * Copies outAvailable bytes after skipping skipBytes. Example: with 3 bytes left, a skip of 1
     * and 5 wanted, 2 bytes are copied, the next chunk is loaded (waiting if none), and the other
     * 3 come from its start. Returns the requested count.
     */
    public int readBlocking(byte[] output, int skipBytes, int outAvailable) throws InterruptedException {
        lock.lock();
        int outOffs = 0;
        int chunkOffs = skipBytes;
        int toCopy;
        int outSize = outAvailable;

        try {

            while (available < (chunkOffs + outAvailable)) {
                toCopy = available - chunkOffs;
                if (toCopy > 0) {
                    System.arraycopy(currentChunk, offset + chunkOffs, output, outOffs, toCopy);
                    chunkOffs = 0;
                    outOffs += toCopy;
                    outAvailable -= toCopy;
                } else if (available > 0) {
                    chunkOffs -= available;
                }
                while (!advanceChunk()) {
                    notEmpty.await();
                }
            }
            System.arraycopy(currentChunk, offset + chunkOffs, output, outOffs, outAvailable);

            offset += outAvailable;
            available -= outAvailable;
        } finally {

            lock.unlock();
        }
        return outSize;
    }

    /**
     * Throws if data does not fit in the remaining fill space; a buffer filled exactly is queued
     * at once.
     */
    public void appendData(byte[] data) {
        int length = data.length;

        System.arraycopy(data, 0, fillBuffer, fillPos, length);

        fillPos += length;

        if (fillPos >= fillBuffer.length) {
            pushFillBuffer();
        }
    }
}
