/*
 * Sends queued packets as message 9 with at most 5 awaiting an ack, and sleeps 50 ms after each
 * post on the calling thread. An incoming ack with a matching sequence id frees a slot and
 * refills. A sweep every 10 s posts stale packets as message 11 but does not refill. receiveData
 * handles a packet with declared data length below 228 at once: message 12 when the sender wants
 * an ack, and message 10 for the data. A longer packet is held in pendingAtk, and later raw chunks
 * are appended until the length is reached, then it is posted as 10. None of these methods lock.
 */
package app.ble.queue;

import android.os.Handler;
import android.os.Message;

import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import app.ble.packet.AtkL1Packet;

public class AtkCommandQueue {

    private final int timeoutSeconds;
    private final int maxInFlight;
    private final List waitingQueue;
    private final List ackWaitQueue;
    private final Handler handler;
    /**
     * Chooses ack 1 or 0 for a small packet that is echoed as message 12. Large packets always get
     * 1.
     */
    private boolean ackEnabled = false;

    public static final String TAG = "a";

    /**
     * Null when no large packet is being assembled. It is set from a header packet and cleared
     * once the payload reaches its declared length.
     */
    private AtkL1Packet pendingAtk;  //大数据时处理

    public AtkCommandQueue(Handler handler) {
        this.handler = handler;
        this.timeoutSeconds = 10;
        this.maxInFlight = 5;
        this.waitingQueue = new ArrayList();
        this.ackWaitQueue = new ArrayList(this.maxInFlight);
        this.handler.postDelayed(this.timeoutRunnable, (long) this.timeoutSeconds * 1000L);
    }

    private final Runnable timeoutRunnable = new Runnable() {
        public void run() {
            AtkCommandQueue.this.removeTimeoutItems();
            // timeoutSeconds * 1000 is computed as an int, 10000, before the cast.
            AtkCommandQueue.this.handler.postDelayed(this, (long) (AtkCommandQueue.this.timeoutSeconds * 1000));
        }
    };

    /**
     * Removes the first match only, then refills even when nothing matched. Exceptions are logged
     * and swallowed.
     */
    private void removeAckItem(int serial) {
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
        }

    }

    private void sendPendingItems() {
        while (this.ackWaitQueue.size() < this.maxInFlight && this.waitingQueue.size() > 0) {
            AtkL1Packet item = (AtkL1Packet) this.waitingQueue.get(0);
            item.setSentMillis(System.currentTimeMillis());
            this.ackWaitQueue.add(item);
            this.waitingQueue.remove(item);
            this.postMessage(item, 9);
            try {
                // Blocks whichever thread called enqueue or receiveData. Five queued packets take
                // at least 250 ms.
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Freed slots stay empty until the next enqueue or ack, because no refill happens here. This
     * class keeps no timeout count and never reconnects.
     */
    private void removeTimeoutItems() {
        try {
            Iterator it = this.ackWaitQueue.iterator();
            long currentTime = System.currentTimeMillis();
            while (it.hasNext()) {
                AtkL1Packet item = (AtkL1Packet) it.next();
                if (currentTime - item.getSentMillis() >= this.timeoutSeconds * 1000) {
                    it.remove();
                    this.postMessage(item, 11);
                }
            }
        } catch (ConcurrentModificationException ex) {
            Logger.logWarning(TAG, "removeTimeoutAckCmdItem error");
        }
    }

    private void postMessage(AtkL1Packet obj, int what) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Leaves pendingAtk in place.
     */
    public void clearQueues() {
        this.waitingQueue.clear();
        this.ackWaitQueue.clear();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timeoutRunnable);
        }

    }


    public void receiveData(byte[] data) {
        Logger.logInfo(TAG, "receiveData " + ByteHexUtils.toLowerHex(data));
        AtkL1Packet atkL1Bean = AtkL1Packet.parseSingle(data);

        if (atkL1Bean != null) {
            Logger.logInfo(TAG, "atkL1Bean bean not null");

            if (atkL1Bean.getDataLength() < 228) {  //小数据处理
                if (atkL1Bean.getAck() == 1) {
                    Logger.logInfo(TAG, "no need send ack");
                    // The released packet is still posted below as message 10.
                    this.removeAckItem(atkL1Bean.getSequenceId());
                } else {
                    Logger.logInfo(TAG, "need send ack");
                    if (ackEnabled) {
                        atkL1Bean.setAck(1);
                    } else
                        atkL1Bean.setAck(0);
                    // The same object is posted twice, as 12 and then as 10, so both messages see
                    // the ack value set here.
                    this.postMessage(atkL1Bean, 12);
                }
                this.postMessage(atkL1Bean, 10);

            } else { //大数据处理
                // A new large header replaces any packet still being assembled, and its payload so
                // far is dropped. Message 10 waits until assembly completes.
                this.pendingAtk = atkL1Bean;
                if (atkL1Bean.getAck() == 1) {
                    Logger.logInfo(TAG, "no need send ack");
                    this.removeAckItem(atkL1Bean.getSequenceId());
                } else {
                    Logger.logInfo(TAG, "need send ack");
                    atkL1Bean.setAck(1);
                    this.postMessage(atkL1Bean, 12);
                }
            }
        } else if (this.pendingAtk != null) { //大数据处理
            //一直缓存处理
            int length = pendingAtk.getDataLength();
            byte[] curData = pendingAtk.getPayload();
            int curLen = curData.length;
            int len = data.length;
            Logger.logInfo(TAG, "length = " + length + "curLen = " + curLen + "len = " + len);
            // For example, with length 300 and curLen 180, a 100-byte chunk gives 280, which is
            // below 300, so it is appended. A later 40-byte chunk reaches 320, so only 20 bytes
            // are copied and the other 20 are dropped.
            if ((curLen + len) < length) {  //未加完
                byte[] temp = new byte[curLen + len];
                System.arraycopy(curData, 0, temp, 0, curLen);
                System.arraycopy(data, 0, temp, curLen, len);
                pendingAtk.setPayload(temp);
                Logger.logInfo(TAG, "not full");
            } else { //已加完
                byte[] temp = new byte[length];
                // Caps the head at length, so a payload already longer than declared is truncated.
                int head = Math.min(curLen, length);
                System.arraycopy(curData, 0, temp, 0, head);
                System.arraycopy(data, 0, temp, head, Math.min(len, length - head));
                pendingAtk.setPayload(temp);
                Logger.logInfo(TAG, "full" + ByteHexUtils.toLowerHex(pendingAtk.getPayload()));
                this.postMessage(pendingAtk, 10);
                // After this reset, a chunk without a header takes the "atk bean is null" branch.
                pendingAtk = null;
            }
        } else {
            Logger.logInfo(TAG, "atk bean is null");
        }
    }


    /**
     * Sends immediately, and may sleep as described above.
     */
    public void enqueue(AtkL1Packet packet) {
        this.waitingQueue.add(packet);
        this.sendPendingItems();
    }
}
