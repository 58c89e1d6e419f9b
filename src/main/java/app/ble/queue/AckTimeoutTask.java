/*
 * A Runnable that, once posted on the given Handler, runs every 3 s. Each run counts a send
 * timeout reported by the DataChannel, asks the channel to send again with an empty list, and
 * reposts itself. Ten counted timeouts without a reset clear the device's send data, disconnect
 * and reconnect. resetTimeoutCount and cancel only zero the count and leave the posted callback in
 * place.
 */
package app.ble.queue;

import android.os.Handler;

import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;

import app.device.WearBleManager;

public class AckTimeoutTask implements Runnable {

    private Handler handler;
    private DataChannel dataChannel;
    private DeviceSession deviceSession;
    /**
     * Counts timeouts across runs and returns to 0 after a reconnect or a reset.
     */
    private int timeoutCount;

    private String tag = AckTimeoutTask.class.getSimpleName();

    public AckTimeoutTask(DataChannel dataChannel, DeviceSession deviceSession, Handler handler) {
        this.dataChannel = dataChannel;
        this.deviceSession = deviceSession;
        this.handler = handler;
    }


    public void resetTimeoutCount() {
        this.timeoutCount = 0;
    }

    /**
     * The watch answered: the timeouts counted so far no longer lead to a disconnect.
     */
    public void cancel() {
        resetTimeoutCount();
    }

    @Override
    public void run() {
        // With no channel nothing happens and the task is not reposted, which ends the chain.
        // deviceSession must be non-null whenever dataChannel is.
        if (dataChannel != null) {
            // the check stops rescheduling itself once the session is stopped
            if (deviceSession.getState().stopped) {
                return;
            }
            if (dataChannel.hasSendTimeout()) {
                Logger.logInfo(tag, "Send timeout data:" + dataChannel.getSendingData());
                this.timeoutCount += 1;
            }
            dataChannel.send(false, new ArrayList());
            // The repost comes before the reconnect check, so the task keeps running across a
            // reconnect.
            handler.postDelayed(this, 3000);

            if (this.timeoutCount == 10) {
                Logger.logInfo(tag, "send time out do disconnect");
                WearBleManager.getInstance().clearSendData();
                WearBleManager.getInstance().disconnectDevice();

                DeviceConnectManager.getInstance().connect();

                this.timeoutCount = 0;
            }
        }


    }
}
