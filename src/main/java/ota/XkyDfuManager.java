package ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.UUID;

import app.device.WearBleManager;

/**
 * Plain stand-in for the firmware upgrade of device type 10 over its OTA service: it cuts the
 * firmware image into packets no larger than the link allows and writes them one after another
 * through the device manager's OTA channel, each after the previous one is sent, and reports
 * start, progress and the end to its listener. The vendor's service UUIDs are not known here, so
 * they are null and no band is taken to offer the OTA service.
 */
public final class XkyDfuManager {

    public static final UUID SERVICE_UUID = null;
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = null;
    public static final UUID WRITE_CHARACTERISTIC_UUID = null;

    private static final XkyDfuManager INSTANCE = new XkyDfuManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private OtaSdk.OtaListener listener;
    private byte[] firmware;
    private int mtu = 23;
    private int packetSize = 20;
    private int offset;
    private boolean running;

    private XkyDfuManager() {
    }

    public static XkyDfuManager getInstance() {
        return INSTANCE;
    }

    public void init(BluetoothGatt gatt, BluetoothGattService service,
                     BluetoothGattCharacteristic notifyCharacteristic, BluetoothGattCharacteristic writeCharacteristic) {
        this.gatt = gatt;
        this.writeCharacteristic = writeCharacteristic;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

    public void setFirmwareData(byte[] firmware) {
        this.firmware = firmware;
    }

    public void setOtaListener(OtaSdk.OtaListener listener) {
        this.listener = listener;
    }

    /**
     * Ready once the link's write characteristic and a firmware image are known.
     */
    public boolean isReady() {
        return gatt != null && writeCharacteristic != null && firmware != null;
    }

    public void prepareOta() {
        offset = 0;
        running = false;
    }

    public void resetStatus() {
        running = false;
    }

    /**
     * Drops the packets of a run in progress: a later send report no longer advances it.
     */
    public void clearQueue() {
        running = false;
    }

    public void resetFirmwareParse() {
        offset = 0;
    }

    public void startOta() {
        running = true;
        offset = 0;
        notifyListener(l -> l.onOtaStart());
        sendNext();
    }

    /**
     * The device manager reports that the last packet went out; the next one follows.
     */
    public void onPacketSent() {
        if (running) {
            sendNext();
        }
    }

    /**
     * Notifications of the OTA characteristic; the packet flow does not wait for them.
     */
    public void onNotify(byte[] data) {
    }

    public void release() {
        running = false;
        listener = null;
        firmware = null;
        offset = 0;
    }

    private void sendNext() {
        if (firmware == null) {
            return;
        }
        if (offset >= firmware.length) {
            running = false;
            notifyListener(l -> {
                l.onOtaProgress(100);
                l.onOtaOneFinish();
                l.onOtaAllFinish();
            });
            return;
        }
        int size = Math.min(packetSize, mtu - 3);
        int end = Math.min(firmware.length, offset + size);
        byte[] packet = Arrays.copyOfRange(firmware, offset, end);
        offset = end;
        int progress = (int) (offset * 100L / firmware.length);
        notifyListener(l -> l.onOtaProgress(progress));
        WearBleManager.getInstance().sendToPChannel(packet);
    }

    private void notifyListener(ListenerCall call) {
        mainHandler.post(() -> {
            if (listener != null) {
                call.on(listener);
            }
        });
    }

    private interface ListenerCall {
        void on(OtaSdk.OtaListener listener);
    }
}
