package app.device;

import android.app.Activity;

import app.ble.packet.AtkL1Packet;

import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.Logger;

/**
 * 给蓝牙设备发送命令
 */

public class CommandSender {
    public static final String TAG = "a";
    /**
     * Starts at 103 and goes up by one after each packet is handed to sendAlexaPacket.
     */
    public int sequence = 103;

    private void sendPacket(int mode, int cmd, int para, byte[] payload) {
        AtkL1Packet p = new AtkL1Packet((byte) 0x55, mode, cmd, para, sequence, payload);
        WearBleManager.getInstance().sendAlexaPacket(p);
        sequence++;
    }

    private void sendCommand(int command, int para, byte[] payload) {
        sendPacket(AtkL1Packet.DEFAULT_CHANNEL, command, para, payload);
    }

    public void requestStatus() {
        sendCommand(0x35, 0x00, null);
    }

    public void setMode(int mode) {
        // Mode 1 maps to para 0x01; any other value maps to 0x03.
        int para = 0x03;
        if (mode == 1) {
            para = 0x01;
        }
        sendCommand(0x30, para, null);
    }

    public void sendConnectState(int state) {
        // Only the low byte of state is sent, so 0x101 goes out as 0x01.
        byte[] data = new byte[]{(byte) (state & 0xFF)};
        Logger.logInfo(TAG, "connect state = " + state + " data = " + ByteHexUtils.toLowerHex(data));
        sendCommand(0x36, 0x00, data);
    }

    public void sendContent(String send) {
        if (send != null) {
            // Null content sends nothing. getBytes uses the platform default charset, which is
            // UTF-8 on Android.
            byte[] data = send.getBytes();
            Logger.logInfo(TAG, "content = " + ByteHexUtils.toLowerHex(data));
            sendCommand(0x32, 0x00, data);
        }
    }

    // ---- local state whose command id the tree never shows: kept, not sent ----

    private Activity boundActivity;

    /** Keeps the screen that is bound; no command for it is shown anywhere in the tree, so none is sent. */
    public void bindActivity(Activity activity) {
        boundActivity = activity;
    }
}
