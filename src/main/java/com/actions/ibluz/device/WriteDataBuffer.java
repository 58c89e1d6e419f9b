/*
 * Queues outgoing byte arrays and slices the current one into pieces sized for transmission.
 * enqueue makes the first array current when the queue was empty, and dropChunk advances to the
 * next; each time, the listener is notified so a sender can pull pieces with takeChunk or
 * readPacket until isEmpty. A limit set through setMtu only applies once the next array is loaded,
 * so an array already being sliced keeps its piece size.
 */
package com.actions.ibluz.device;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WriteDataBuffer {
    public WriteDataBuffer(WriteBufferListener cb) {
        chunks.clear();
        callback = cb;
    }

    private String name = "WriteDataBuffer";

    private WriteBufferListener callback;
    final Lock lock = new ReentrantLock();
    ArrayList chunks = new ArrayList();
    private byte[] currentChunk = null;
    private int available = 0;
    private int offset = 0;
    /**
     * Starts at 240 bytes and is replaced by mtu on the next load after setMtu.
     */
    private int chunkLimit = 240;
    private boolean mtuPending = false;
    private int mtu = 20;

    private void loadNextChunk() {
        currentChunk = (byte[]) chunks.get(0);
        available = currentChunk.length;
        offset = 0;
        if (mtuPending) {
            chunkLimit = mtu;
            mtuPending = false;
        }
        if (callback != null) {
            callback.onChunkReady();
        }
    }

    public boolean enqueue(byte[] data) {
        lock.lock();
        if (chunks == null) chunks = new ArrayList();
        boolean empty = chunks.size() == 0;
        int tail = data.length;
        chunks.add(data);

        // Only an empty queue loads here; otherwise the new array waits until dropChunk removes
        // the ones ahead of it.
        if (empty) loadNextChunk();
        lock.unlock();
        return true;
    }

    public byte[] takeChunk() {
        // Example: 500 bytes left with a 240 limit yields 240, 240, then 20.
        int chunkSize = available < chunkLimit ? available : chunkLimit;
        byte[] chunk = new byte[chunkSize];
        System.arraycopy(currentChunk, offset, chunk, 0, chunkSize);
        available -= chunkSize;
        offset += chunkSize;
        return chunk;
    }

    public byte[] readPacket(boolean allow512) {
        // allow512 raises the limit to 512 whatever the MTU.
        int packetLimit = allow512 ? 512 : chunkLimit;
        int packetSize = available < packetLimit ? available : packetLimit;
        byte[] chunk = new byte[packetSize];
        System.arraycopy(currentChunk, offset, chunk, 0, packetSize);
        available -= packetSize;
        offset += packetSize;
        return chunk;
    }

    public boolean isEmpty() {
        return available == 0;
    }

    /**
     * Removes the head array; if more remain, the next is loaded and announced, otherwise the
     * current slicing state is left unchanged.
     */
    public void dropChunk() {
        lock.lock();
        chunks.remove(0);

        if (chunks.size() > 0) {
            loadNextChunk();
        }
        lock.unlock();
    }

    public void setMtu(int newMtu) {
        lock.lock();
        mtu = newMtu;
        mtuPending = true;
        lock.unlock();
    }
}
