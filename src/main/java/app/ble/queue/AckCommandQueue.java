/*
 * Keeps outgoing AtkL1Packet commands in a waiting list and hands them to the Handler as message
 * 6. At most maxInFlight tracked packets are outstanding at a time, and each stays in ackWaitQueue
 * until a parsed incoming packet with ack 1 carries its sequence id. A timer that reposts itself
 * on the same Handler sweeps ackWaitQueue every timeoutSeconds and reports stale packets as
 * message 8. On the tenth timeout since the last ack it clears the device's send data, disconnects
 * and reconnects. receiveData parses incoming bytes, sets a retry count by command and posts them
 * as message 7. The constructor starts the timer, clearQueues stops it and startTimer restarts it.
 */
package app.ble.queue;

import android.os.Handler;
import android.os.Message;

import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.device.WearBleManager;
import app.ble.packet.AtkL1Packet;

public class AckCommandQueue {
    /**
     * Serves as both the sweep period and the minimum age for a timeout, so a packet sent just
     * after a sweep is reported about 20 s later.
     */
    private final int timeoutSeconds;
    /**
     * Starts at 5, and sendPendingItems lowers it to 2 for device subtype 1. Nothing in this class
     * raises it again.
     */
    private int maxInFlight;
    private final List waitingQueue;
    private final List ackWaitQueue;
    private final Handler handler;
    /**
     * Taken in removeAckItem and around the add in sendPendingItems. The sweep iterates without it
     * and catches ConcurrentModificationException instead.
     */
    private final Lock queueLock;
    /**
     * Counts timeouts across sweeps. Any incoming ack resets it, and it is volatile because
     * receiveData and the timer both write it.
     */
    private volatile int timeoutCount;


    public static final String TAG = "b";

    /**
     * Holds packets enqueued with ack true. They are looked up with indexOf, so AtkL1Packet.equals
     * decides a match.
     */
    private final List pendingAckList = new ArrayList();

    /**
     * The handler must be non-null here, because postDelayed is called on it directly.
     * timeoutRunnable is a field initializer, so it already exists when it is posted.
     */
    public AckCommandQueue(Handler handler) {
        this.queueLock = new ReentrantLock();
        this.handler = handler;
        this.timeoutSeconds = 10;
        this.maxInFlight = 5;
        this.waitingQueue = new ArrayList();
        this.ackWaitQueue = new ArrayList(this.maxInFlight);
        this.handler.postDelayed(this.timeoutRunnable, (long) this.timeoutSeconds * 1000L);
    }

    /**
     * Reposts itself after every sweep, so a single post keeps the sweep running until clearQueues
     * removes it. Call startTimer only after clearQueues, or two chains run.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        public void run() {
            AckCommandQueue.this.removeTimeoutItems();
            AckCommandQueue.this.handler.postDelayed(this, (long) AckCommandQueue.this.timeoutSeconds * 1000L);
        }
    };

    /**
     * Releases only the first packet with that sequence id. An unknown id removes nothing but
     * still refills. The refill runs under the lock, and ReentrantLock lets sendPendingItems lock
     * again on the same thread.
     */
    private void removeAckItem(int serial) {
        queueLock.lock();
        try {
            Iterator it = this.ackWaitQueue.iterator();
            while (it.hasNext()) {
                AtkL1Packet item = (AtkL1Packet) it.next();
                if (item.getSequenceId() == serial) {
                    it.remove();
                    break;
                }
            }
            this.sendPendingItems();
        } catch (Exception ex) {
            Logger.logWarning(TAG, "removeAckCmdItem error");
        } finally {
            queueLock.unlock();
        }


    }

    private void sendPendingItems() {
        if (WearBleManager.getInstance().getDeviceSubType() == 1)
            maxInFlight = 2;

        // Untracked packets never grow ackWaitQueue, so they keep the loop going. With 5 packets
        // already in flight, nothing leaves the waiting list, not even untracked ones.
        while (this.ackWaitQueue.size() < this.maxInFlight && this.waitingQueue.size() > 0) {
            AtkL1Packet item = (AtkL1Packet) this.waitingQueue.get(0);
            // A null entry is dropped and the loop stops, so later entries wait for the next call.
            if (item == null) {
                waitingQueue.remove(0);
                break;
            }
            // Stamped before posting, because the sweep measures age from this time.
            item.setSentMillis(System.currentTimeMillis());
            // items sent without waiting for an ack are not tracked for timeouts
            int pos = pendingAckList.indexOf(item);
            // A hit means the packet was enqueued with ack true. Its first equal entry is dropped
            // and it is posted without entering ackWaitQueue.
            if (pos != -1) {
                if (pendingAckList.size() > pos)
                    pendingAckList.remove(pos);

            } else {
                queueLock.lock();
                try {
                    this.ackWaitQueue.add(item);
                } finally {
                    queueLock.unlock();
                }
            }
            try {
                this.waitingQueue.remove(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted after the packet has left the waiting list.
            this.postMessage(item, 6);
        }
    }

    /**
     * Each timed-out packet is reported as message 8 and the freed slots are refilled once the sweep ends.
     */
    private void removeTimeoutItems() {
        try {
            Iterator it = this.ackWaitQueue.iterator();
            // Every packet in one sweep is compared against the same instant. For example, a
            // packet sent at t is timed out when the sweep runs at t + 10000 ms or later.
            long currentTime = System.currentTimeMillis();
            boolean refill = false;
            while (it.hasNext()) {
                AtkL1Packet item = (AtkL1Packet) it.next();
                if (item != null) {
                    if (currentTime - item.getSentMillis() >= this.timeoutSeconds * 1000) {
                        this.timeoutCount += 1;
                        it.remove();
                        this.postMessage(item, 8);
                        refill = true;
                        byte[] value = item.getPayload();
                        String strValue = "";
                        if (value != null && value.length > 0) {
                            strValue = ByteHexUtils.toLowerHex(value);
                        }
                        Logger.logInfo(TAG, "ATK time out data: cmd:" + Integer.toHexString(item.getCmd()) + ",key:" + item.getKey() + ",data:" + strValue);
                        // The check is for exactly 10 and the count is then reset, so each run of
                        // ten timeouts triggers one reconnect.
                        if (this.timeoutCount == 10) {
                            Logger.logInfo(TAG, "ATK : send time out do disconnect,The timeout data is greater than 10");

                            // The order is: clear pending send data, drop the link, then start a
                            // new connection.
                            WearBleManager.getInstance().clearSendData();
                            WearBleManager.getInstance().disconnectDevice();

                            DeviceConnectManager.getInstance().connect();

                            this.timeoutCount = 0;

                        }

                    }
                }
            }
            // The refill waits until iteration ends, because sendPendingItems changes ackWaitQueue
            // and would invalidate the iterator.
            if (refill) {
                this.sendPendingItems();
            }
        } catch (ConcurrentModificationException ex) {
            Logger.logWarning(TAG, "removeTimeoutAckCmdItem error");
        }
    }

    private void postMessage(AtkL1Packet obj, int what) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        this.handler.sendMessage(message);
    }

    /**
     * Drops both lists and stops the sweep. pendingAckList and timeoutCount keep their values.
     */
    public void clearQueues() {
        this.waitingQueue.clear();
        this.ackWaitQueue.clear();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timeoutRunnable);
        }

    }

    public void startTimer() {
        if (this.handler != null) {
            this.handler.postDelayed(this.timeoutRunnable, (long) this.timeoutSeconds * 1000L);
        }
    }

    /**
     * Unparsable data is logged and dropped. An ack releases its in-flight packet before the
     * packet is posted, and every parsed packet, acks included, goes out as message 7.
     */
    public void receiveData(byte[] data) {
        AtkL1Packet atkL1Bean = AtkL1Packet.parse(data);
        if (atkL1Bean == null) {
            Logger.logWarning(TAG, "receiveData error");
            return;
        }
        if (atkL1Bean.getAck() == 1) {
            this.timeoutCount = 0;
            this.removeAckItem(atkL1Bean.getSequenceId());
        }

        // Command 45057 gets retry count 2, command 45056 gets 1, and any other command gets 0.
        if (atkL1Bean.getCmd() == 45057) {
            atkL1Bean.setRetryCount(2);
        } else if (atkL1Bean.getCmd() == 45056) {
            atkL1Bean.setRetryCount(1);
        } else {
            atkL1Bean.setRetryCount(0);
        }
        this.postMessage(atkL1Bean, 7);
    }

    /**
     * Serialises callers on this monitor, which the timer and receiveData paths do not take. A
     * packet with ack true skips ackWaitQueue when it is sent.
     */
    public void enqueue(AtkL1Packet item, boolean ack) {
        synchronized (this) {
            this.waitingQueue.add(item);
            if (ack) {
                this.pendingAckList.add(item);
            }

            this.sendPendingItems();
        }
    }
}
