/*
 * Manages a single Bluetooth classic serial (SPP) link to the device the BLE manager is connected
 * to, and sends framed packets over it. sendFile wraps a payload in an AtkL1Packet, numbering it
 * from a sequence counter it shares with the BLE manager's ack sender, and appends the encoded
 * bytes to a pending queue. If the link is up, the queue is drained at once. Otherwise a
 * connection to the BLE device's address is started, and the queue is drained 200 ms after it
 * succeeds. Incoming packets with command 0x8020 go to the file transfer manager as a handshake.
 */
package app.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import cn.wandersnail.bluetooth.BTManager;
import cn.wandersnail.bluetooth.ConnectCallback;
import cn.wandersnail.bluetooth.Connection;
import cn.wandersnail.bluetooth.EventObserver;
import cn.wandersnail.bluetooth.UUIDWrapper;

import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.Logger;

import app.ble.packet.AtkL1Packet;

import java.util.ArrayDeque;
import java.util.UUID;

/**
 * SPP 连接管理
 */
public class SppConnectionManager {
    private final String tag = SppConnectionManager.class.getSimpleName();
    private static SppConnectionManager instance;
    private boolean connecting = false;
    /**
     * The current SPP connection. It is null before the first connect, after a failed connect,
     * after createConnection returns null, and after the link reports state 0.
     */
    private Connection connection;
    /**
     * Main-thread handler, used only to delay the flush after a successful connect.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    //最大数据缓存
    private int maxBufferSize = 102400; // 100KB 缓冲区
    /**
     * Encoded packets waiting to be written, oldest first. A write that throws puts its packet
     * back at the head, so send order is kept across retries.
     */
    private ArrayDeque<byte[]> pendingData = new ArrayDeque<>();

    private SppConnectionManager() {
    }

    /**
     * Lazily creates the one shared instance. The second null check, inside the class lock, stops
     * two threads that both saw null from each creating one.
     */
    public static SppConnectionManager getInstance() {
        if (instance == null) {
            synchronized (SppConnectionManager.class) {
                if (instance == null) {
                    instance = new SppConnectionManager();
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void connect(String mac) {

        // A connection object that exists but is not yet connected counts as an attempt in
        // progress, so nothing new is started. Queued data goes out when that attempt succeeds.
        if (connection != null && !connection.isConnected()) {
            // 已有连接正在进行，缓存数据将在连接成功后发送
            return;
        }
        // getRemoteDevice expects a valid MAC address string.
        BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // Creates the link on a fixed custom service UUID. The observer reacts to state changes
        // and incoming data.
        connection = BTManager.getInstance().createConnection(bluetoothDevice, UUIDWrapper.useCustom(UUID.fromString("5e3b7a4c-9ef1-2d6b-8c5a-3e921d7b4fa3")), new EventObserver() {
            @Override
            public void onBluetoothAdapterStateChanged(int i) {
                EventObserver.super.onBluetoothAdapterStateChanged(i);
            }

            @Override
            public void onConnectionStateChanged(BluetoothDevice device, UUIDWrapper serviceUUID, int state) {
                EventObserver.super.onConnectionStateChanged(device, serviceUUID, state);
                // State 0 is handled as disconnected. Clearing the field lets the next connect or
                // sendFile build a fresh connection.
                if (state == 0){
                    //spp已断开
                    connection=null;
                }
            }

            @Override
            public void onRead(BluetoothDevice device, UUIDWrapper serviceUUID, byte[] value) {
                String str=ByteHexUtils.toLowerHex(value);
                // Each read is parsed as one packet. If parsing yields null, or the command is
                // anything but 0x8020, the data is dropped.
                AtkL1Packet p =AtkL1Packet.parse(value);
                if (p!=null&&p.getCmd()==0x8020){
                    //桥连成功
                    FileTransferManager.getInstance().onHandshake(p);
                }
            }

            @Override
            public void onWrite(BluetoothDevice device, UUIDWrapper serviceUUID, String uuid, byte[] value, boolean success) {
                EventObserver.super.onWrite(device, serviceUUID, uuid, value, success);
            }
        });
        // With no connection object there is nothing to connect or release.
        if (connection == null) {
            Logger.logWarning(tag, "\u8fde\u63a5\u5931\u8d25: createConnection \u8fd4\u56de null");
            return;
        }
        try {
            // onSuccess schedules a main-thread flush 200 ms later. onFail releases the half-built
            // connection without events and clears the field, so a later send can start over.
            connection.connect(new ConnectCallback() {
                @Override
                public void onSuccess() {
                    // 连接后延迟发送缓存数据
                    handler.postDelayed(() -> flushPendingData(), 200);
                }

                @Override
                public void onFail(String errMsg, Throwable t) {
                    if (t != null) {
                        String info = t.getMessage();
                    }
                    if (connection != null) {
                        try {
                            connection.releaseNoEvent();
                        } catch (Exception ignore) {
                            Logger.logWarning(tag, "releaseNoEvent \u5f02\u5e38:" + ignore.getMessage());
                        }
                        connection = null;
                    }
                }

                // Drains the pending queue in order and stops at the first write that throws,
                // putting that packet back at the head for the next flush. It checks only for
                // null, not isConnected.
                private void flushPendingData() {
                    if (connection != null) {
                        while (!pendingData.isEmpty()) {
                            byte[] data = pendingData.removeFirst();
                            try {
                                connection.write("", data, null);
                            } catch (Exception e) {
                                Logger.logWarning(tag, "\u53d1\u9001\u6570\u636e\u5f02\u5e38:" + e.getMessage());
                                pendingData.addFirst(data);
                                break;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // 捕获连接时抛出的异常防止崩溃，并释放、清空 connection
            Logger.logWarning(tag, "\u8fde\u63a5\u5f02\u5e38 (BluetoothSocket NPE):" + e.getMessage());
            if (connection != null) {
                try {
                    connection.releaseNoEvent();
                } catch (Exception ignore) {
                }
                connection = null;
            }
        }
    }

    public Connection currentConnection() {
        return connection;
    }

    /**
     * Same as currentConnection; it may return null when no link exists.
     */
    public Connection getConnection() {
        return currentConnection();
    }

    /**
     * Sends a command over the SPP link, as sendFile does.
     */
    public void sendCommand(int mode, int para, byte[] send) {
        sendFile(mode, para, send);
    }

    public void sendFile(int mode, int para, byte[] send) {
        // The sequence comes from the BLE manager's ack sender and is then advanced, so packets
        // sent here and by that sender draw from one counter. Example: with the counter at 103,
        // this packet carries 103 and the next packet on either path carries 104.
        AtkL1Packet p = new AtkL1Packet((byte) 0x55, AtkL1Packet.defaultVersion, mode, para, WearBleManager.getInstance().getAlexaAckSender().sequence, send);
        WearBleManager.getInstance().getAlexaAckSender().sequence++;
        byte[] data = p.encodePacket();
        Logger.logTagged(tag, "spp file send: cmd:" + Integer.toHexString(p.getCmd()) + ",key:" + Integer.toHexString(p.getKey()) + ",size:" + data.length + ",isConnected:" + (connection != null && connection.isConnected()));
        // The packet is always queued first, behind anything already waiting. It goes out either
        // in the drain below or in a later flush.
        pendingData.addLast(data);

        // When connected, the whole queue is drained oldest first, including packets left over
        // from earlier failed writes.
        if (connection != null && connection.isConnected()) {
            while (!pendingData.isEmpty()) {
                byte[] sendData = pendingData.removeFirst();
                try {
                    connection.write("", sendData, null);
                } catch (Exception e) {
                    Logger.logWarning(tag, "\u53d1\u9001\u6570\u636e\u5f02\u5e38:" + e.getMessage());
                    // 发送失败，将数据重新放回队列头部，等待重连后发送
                    pendingData.addFirst(sendData);
                    break;
                }
            }

        } else {
            Logger.logTagged(tag, "spp connection \u5f00\u59cb\u8fde\u63a5");
            // When not connected, an SPP connection to the BLE-connected device's address is
            // started, and the new packet waits for the post-connect flush. Without a BLE device
            // only a toast is shown, and the packet stays queued.
            BluetoothDevice bluetoothDevice = WearBleManager.getInstance().getConnectDevice();
            if (bluetoothDevice != null) {
                SppConnectionManager.getInstance().connect(bluetoothDevice.getAddress());
            } else {
                AppUtils.showToast("ble disConnection");
            }

        }
    }

    public interface Listener{

    }
}
