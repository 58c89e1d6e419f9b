/*
 * Manages a Bluetooth Low Energy link to one device and presents it as a byte stream through the
 * read and write methods of the base class. Outgoing data goes into commandQueue and is sent in
 * chunks, one characteristic write at a time; each confirmed write sends the next chunk.
 * Notifications from the read characteristic are appended to receiveBuffer, where blocking reads
 * pick them up. A connection runs in this order: connectGatt, service discovery, picking the
 * characteristics, writing the notification descriptor, then MTU setup and the connected callback.
 * In stress mode, a dropped link is retried on a one-second timer.
 */
package com.actions.ibluz.device.bluzdevice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.actions.ibluz.device.BluzDeviceA2dpBase;
import com.mgmobi.BluzDeviceBase;
import com.mgmobi.Logger2;
import com.mgmobi.ReadQueue;
import com.mgmobi.ScanCallback;
import com.mgmobi.ScanError;
import com.mgmobi.ServiceConnectionManager;
import com.mgmobi.WriteQueue;
import com.mgmobi.WriteQueueListener;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BluzDeviceBle extends BluzDeviceBase {

    public String logTag = "BluzDeviceBle";

    /**
     * The active GATT handle. It is replaced on every connect or reconnect and set to null by
     * disconnect, so every use checks it for null first.
     */
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;
    public int connectAttempts = 0;
    /**
     * Descriptor written with the enable or disable notification values on the read
     * characteristic. This field and the three UUIDs below are static, so setUUID on any instance
     * changes them for every instance.
     */
    public static UUID configurationUuid = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static UUID serviceUuid = UUID
            .fromString("e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1");
    public static UUID writeCharacteristicUuid = UUID
            .fromString("e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1");
    public static UUID readCharacteristicUuid = UUID
            .fromString("e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1");
    /**
     * Holds pending outgoing bytes and splits them into chunks whose size follows the negotiated
     * MTU or setMtu.
     */
    public WriteQueue commandQueue = null;
    /**
     * Collects notification payloads in arrival order until read drains them.
     */
    public ReadQueue receiveBuffer = null;
    public BluetoothDevice device = null;
    /**
     * Counts automatic reconnects made after disconnects in stress mode. The give-up branch is the
     * only place that resets it to zero after construction.
     */
    public int reconnectCount = 0;
    /**
     * Only one reconnect timer is kept. Any earlier one is cancelled before a new one is
     * scheduled, and openGattConnection cancels it too, so a manual connect overrides a pending
     * retry.
     */
    public Timer connectTimer;

    public BluzDeviceBle(Context context) {
        this(context, false, false);
    }

    /**
     * Gets the adapter from the system BluetoothManager and builds the read and write queues
     * before any connection exists.
     */
    public BluzDeviceBle(Context context, boolean isNew, boolean isStress) {
        super(context, isNew, isStress);
        reconnectCount = 0;
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();
        receiveBuffer = new ReadQueue();
        // When the queue fires onQueueEmpty, sending starts with the first chunk. Later chunks are
        // sent from the write-completion path, not from here.
        commandQueue = new WriteQueue(new WriteQueueListener() {
            @Override
            public void onQueueEmpty() {
                writeNextChunk();
            }
        });

        this.serviceConnectMode = false;
        this.closing = false;
    }

    /**
     * Set by connectServiceAndCharacteristic when a GATT handle comes from outside.
     * enableNotification then reports the connection itself instead of waiting for
     * onDescriptorWrite.
     */
    public boolean serviceConnectMode = false;
    public volatile boolean closing = false;
    /**
     * True from openGattConnection until closeNotify. onDescriptorWrite ignores callbacks while it
     * is false, so the disable-notification write in closeNotify does not report a second
     * connection.
     */
    public volatile boolean connecting = false;

    public interface SpeedListener {
    }

    /**
     * Receives all GATT events for connections opened by openGattConnection or by the stress-mode
     * reconnect.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            gatt.getDevice();
            // Service discovery is started here only in stress mode. Otherwise this callback does
            // nothing when the link comes up.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (mIsStress) {
                    BluzDeviceBle.this.gatt.discoverServices();//这里是调用了连接回调后发现了该设备提供的什么服务和种类的特征
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (mIsStress) {
                    if (connectTimer != null) {
                        connectTimer.cancel();
                    }
                    // The retry runs one second after the disconnect. Example: reconnectCount goes
                    // from 0 to 10 over ten retries; the eleventh disconnect resets it, turns
                    // notifications off and disconnects instead of retrying.
                    connectTimer = new Timer();
                    connectTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (reconnectCount == 10) {
                                reconnectCount = 0;
                                closeNotify();
                                disconnect();
                            } else {
                                // Both the field and the callback's handle are closed before a new
                                // connectGatt, so an old handle is not left open next to the new
                                // one.
                                if (BluzDeviceBle.this.gatt != null) {
                                    BluzDeviceBle.this.gatt.close();
                                }
                                if (gatt != null) {
                                    gatt.close();
                                }
                                ++reconnectCount;
                                // Same transport and PHY choice as openGattConnection: LE
                                // transport from API 23, also the 1M PHY mask from API 26.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    BluzDeviceBle.this.gatt = device.connectGatt(context, false, BluzDeviceBle.this.gattCallback, android.bluetooth.BluetoothDevice.TRANSPORT_LE,
                                            android.bluetooth.BluetoothDevice.PHY_LE_1M_MASK);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    BluzDeviceBle.this.gatt = device.connectGatt(context, false, BluzDeviceBle.this.gattCallback, android.bluetooth.BluetoothDevice.TRANSPORT_LE);
                                } else {
                                    BluzDeviceBle.this.gatt = device.connectGatt(context, false, BluzDeviceBle.this.gattCallback);
                                }
                            }
                        }
                    }, 1000);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On success, the characteristics are looked up, which in turn writes the notification
            // descriptor. Any other status reports failure to the listener.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                setupCharacteristics(gatt);

            } else {
                serviceListener.onServiceConnectFail();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            // A write counts as finished on GATT_SUCCESS or status 13. Any other status stops the
            // chunk chain, because no next chunk is sent.
            if (status == BluetoothGatt.GATT_SUCCESS || status == 13) {
                handleWriteCompletion(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            handleReadIndication(characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Skips descriptor writes that happen outside a connect, such as the disable write
            // from closeNotify.
            if (!connecting) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Certain manufacturer and model strings get a 20-byte chunk size or a 20-byte MTU
                // request. Every other device asks for high connection priority and an MTU of 512.
                // The result arrives later in onMtuChanged.
                if ("Meizu".equals(android.os.Build.MANUFACTURER)) {
                    commandQueue.setChunkSize(20);
                } else if ("Xiaomi".equals(android.os.Build.MANUFACTURER) && "Mi-4c".equals(android.os.Build.MODEL)) {
                    BluzDeviceBle.this.gatt.requestMtu(20);
                } else if ("QiKU".equals(android.os.Build.MANUFACTURER) && "8692-M02".equals(android.os.Build.MODEL)) {
                    BluzDeviceBle.this.gatt.requestMtu(20);
                } else {
                    BluzDeviceBle.this.gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    BluzDeviceBle.this.gatt.requestMtu(512);
                }
                // Blocks this callback thread for one second before reporting the connection, so
                // the MTU request has time to finish first.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                connectedDevice = selectedDevice;

                setState(11);
                serviceListener.onServiceConnected();
            } else {
                serviceListener.onServiceConnectFail();
            }

        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int newMtuSize, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Five bytes of each granted MTU are kept for overhead. Example: a granted 512
                // gives chunks of 507 bytes. A failed request falls back to 20.
                newMtuSize -= 5;
            } else {
                newMtuSize = 20;
            }
            mtuSize = newMtuSize;

            // mtuLocked stops a negotiated value from replacing a chunk size that was fixed
            // before, while mtuSize still records it.
            if (!mtuLocked) {
                commandQueue.setChunkSize(newMtuSize);
            }
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {
            super.onServiceChanged(gatt);
        }

        // Chains chunked writes: each confirmed write of writeCharacteristic either finishes the
        // queue or sends the next chunk, so only one write is ever in flight.
        public final void handleWriteCompletion(BluetoothGattCharacteristic characteristic) {
            if (characteristic == writeCharacteristic) {
                if (commandQueue.isComplete()) {
                    commandQueue.complete();

                } else {
                    writeNextChunk();
                }
            }
        }

        // expectLength is given the payload length before append, for every notification from
        // readCharacteristic. Notifications from other characteristics are ignored.
        public void handleReadIndication(BluetoothGattCharacteristic characteristic) {
            if (characteristic == readCharacteristic) {
                byte[] buffer = characteristic.getValue();
                receiveBuffer.expectLength(buffer.length);
                receiveBuffer.append(buffer);
            }
        }

    };


    /**
     * Starts at 512 and is overwritten by onMtuChanged with the usable payload size.
     */
    public int mtuSize = 512;
    /**
     * Requires device to be set. Marks the connection as in progress, cancels any pending stress
     * reconnect and opens a new GATT client without autoConnect. The rest of setup happens in
     * gattCallback.
     */
    public final void openGattConnection() {
        connecting = true;
        setState(12);
        if(connectTimer != null ){
            connectTimer.cancel();
        }
        String manufacturer = android.os.Build.BRAND;
        connectAttempts = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, false, gattCallback);
        }
    }

    /**
     * Takes the device from a handle opened elsewhere, then opens its own connection. The handle
     * stored in gatt is replaced by the one connectGatt returns.
     */
    @Override
    public void connectBle(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.device = gatt.getDevice();
        openGattConnection();
    }

    /**
     * Does nothing beyond the base connect when no device is selected.
     */
    @Override
    public void connect() {
        super.connect();
        if(selectedDevice == null){
            return;
        }
        device = selectedDevice;
        openGattConnection();
    }

    /**
     * Turns on local notification delivery, then writes the enable value to the configuration
     * descriptor so the remote side starts sending. In normal mode, completion continues in
     * onDescriptorWrite.
     */
    public final void enableNotification(BluetoothGattCharacteristic temp, BluetoothGatt gatt) {
        //这里控制notify到手机
        temp.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        gatt.setCharacteristicNotification(temp,true);
        BluetoothGattDescriptor descriptor = temp.getDescriptor(configurationUuid);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
        // Here the handle came from connectServiceAndCharacteristic, so the connection is reported
        // after a one-second wait instead of from onDescriptorWrite.
        if (serviceConnectMode) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            setState(11);
            serviceListener.onServiceConnected();
        }
    }

    /**
     * Looks through every discovered service for one matching serviceUuid that has both the read
     * and write characteristics. The first such service gets notifications enabled. If none has
     * both, the listener hears of failure once, after the loop.
     */
    public final void setupCharacteristics(BluetoothGatt gatt) {
        for (BluetoothGattService service : gatt.getServices()) {
            //得到notify的characteristic
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            BluetoothGattCharacteristic read = null;
            BluetoothGattCharacteristic write = null;
            // read and write are reset for each service, so both must come from the same service.
            // The fields, however, keep whatever was last matched.
            if (service.getUuid().equals(serviceUuid)) {
                for (BluetoothGattCharacteristic temp : characteristics) {
                    if (temp.getUuid().equals(readCharacteristicUuid)) {
                        read = readCharacteristic = temp;
                    } else if (temp.getUuid().equals(writeCharacteristicUuid)) {
                        // Chunks go out as writes without response, but completion is still taken
                        // from onCharacteristicWrite or onWrite.
                        temp.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                        write = writeCharacteristic = temp;
                    }
                }
            }

            if (read != null && write != null) {
                enableNotification(read, gatt);
                return;
            }
        }
        serviceListener.onServiceConnectFail();
    }

    /**
     * BluzDeviceBle 刷新缓存
     */
    public final boolean refreshGattCache(BluetoothGatt gatt) {
        // Calls the non-public refresh method by reflection to clear the cached services for this
        // handle. It returns false when gatt is null or when the lookup or call throws.
        if (gatt != null) {
            try {
                Method refresh = gatt.getClass().getMethod("refresh");
                if (null != refresh) {
                    boolean success = (Boolean) refresh.invoke(gatt);
                    return success;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * The order matters: the cache refresh and closeNotify need a live gatt, so they run before
     * disconnect and close release it. The A2DP link is dropped even when there is no GATT handle.
     */
    @Override
    public void disconnect() {
        if (gatt != null) {
            refreshGattCache(gatt);
            closeNotify();
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        if (a2dpDevice != null) {
            // Falls back to the device the A2DP side reports when no BLE device was recorded as
            // connected.
            BluetoothDevice device = (connectedDevice == null) ? a2dpDevice.getConnectedDevice() : connectedDevice;
            a2dpDevice.disconnect(device);
        }
    }

    /**
     * Path for a GATT handle opened and discovered elsewhere. It installs the listener and any
     * custom UUIDs before the characteristic lookup. An empty service list fails at once.
     */
    @Override
    public void connectServiceAndCharacteristic(HashMap map, BluetoothGatt gatt, ServiceConnectionManager.ServiceConnectionListener listener) {
        this.serviceListener = listener;
        if (gatt.getServices().isEmpty()) {
            serviceListener.onServiceConnectFail();
            return;
        }
        serviceConnectMode = true;
        this.gatt = gatt;
        setUUID(map);
        setupCharacteristics(gatt);
    }

    /**
     * Entry point for write completions delivered to a callback outside this class. It applies the
     * same status test and chunk chaining as gattCallback.
     */
    @Override
    public void onWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS || status == 13) {
            handleWriteComplete(characteristic);
        }
    }

    /**
     * Clears connecting before writing the disable value, so the resulting onDescriptorWrite is
     * ignored.
     */
    @Override
    public void closeNotify() {
        if (gatt != null && readCharacteristic != null) {
            connecting = false;
            BluetoothGattDescriptor descriptor = readCharacteristic.getDescriptor(configurationUuid);
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
            gatt.setCharacteristicNotification(readCharacteristic, false);
        }
        if (gatt != null && writeCharacteristic != null) {
            gatt.setCharacteristicNotification(writeCharacteristic, false);
        }
    }

    /**
     * Delegates to receiveBuffer and may block until data arrives, hence InterruptedException.
     */
    @Override
    public int read(byte[] bytes, int byteOffset, int byteCount) throws InterruptedException {
        return receiveBuffer.read(bytes, byteOffset, byteCount);
    }


    /**
     * Sends the next chunk from the queue. It does nothing before the characteristics are found or
     * after disconnect has cleared gatt.
     */
    public final void writeNextChunk() {
        if (gatt != null && writeCharacteristic != null) {
            byte[] buffer = commandQueue.nextChunk();
            Logger2.log(logTag, buffer);
            writeCharacteristic.setValue(buffer);
            gatt.writeCharacteristic(writeCharacteristic);
        }
    }

    public final void handleWriteComplete(BluetoothGattCharacteristic characteristic) {
        if (characteristic == writeCharacteristic) {
            if (commandQueue.isComplete()) {
                commandQueue.complete();
            } else {
                writeNextChunk();
            }
        }
    }

    /**
     * Only enqueues. Sending starts from the queue listener.
     */
    @Override
    public void write(byte[] data) {
        if (!commandQueue.enqueue(data)) {
            // the queue rejected the command; it is dropped
        }
    }

    /**
     * Does nothing, because writes already leave through the chunk queue as they are confirmed.
     */
    @Override
    public void flush() {
    }

    /**
     * Masks the byte to 0 to 255. Example: byte 0xFF becomes 255, not -1.
     */
    @Override
    public int read() throws InterruptedException {
        byte[] bytes = new byte[1];
        read(bytes, 0, 1);
        return (bytes[0]) & 0xff;
    }

    /**
     * ByteBuffer reads big-endian. Example: bytes 00 00 01 02 give 258.
     */
    @Override
    public int readInt() throws InterruptedException {
        byte[] bytes = new byte[4];
        read(bytes, 0, 4);
        int value = ByteBuffer.wrap(bytes).getInt();
        return value;
    }

    /**
     * Big-endian as in readInt. Example: bytes FF FE give -2.
     */
    @Override
    public short readShort() throws InterruptedException {
        byte[] bytes = new byte[2];
        read(bytes, 0, 2);
        short value = ByteBuffer.wrap(bytes).getShort();
        return value;
    }

    /**
     * Same as handleReadIndication, for notifications that reach this object from a callback
     * outside this class.
     */
    @Override
    public void readIndicator(BluetoothGattCharacteristic characteristic) {
        if (characteristic == readCharacteristic) {
            byte[] buffer = characteristic.getValue();
            receiveBuffer.expectLength(buffer.length);
            receiveBuffer
                    .append(buffer);
        }
    }

    public void setSpeedListener(BluzDeviceBle.SpeedListener listener) {
        throw null;
    }

    /**
     * Sets the chunk size directly, without any MTU request.
     */
    @Override
    public void setMtu(int mtu) {
        commandQueue.setChunkSize(mtu);
    }

    /**
     * Keys must be Strings and values UUIDs, or the casts throw. Unknown keys are skipped. Because
     * the targets are static, the new UUIDs apply to every instance.
     */
    @Override
    public void setUUID(Map map){
        int i = 0;
        int size = map.size();
        Iterator iterator = map.entrySet().iterator();
        while (i < size) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            UUID uuid = (UUID) entry.getValue();
            if (key.equals("keyConfigurationUUID")) {
                configurationUuid = uuid;
            } else if (key.equals("keyServiceUUID")) {
                serviceUuid = uuid;
            } else if (key.equals("keyReadCharacteristicUUID")) {
                readCharacteristicUuid = uuid;
            } else if (key.equals("keyWriteCharacteristicUUID")) {
                writeCharacteristicUuid = uuid;
            }
            i++;
        }
    }

    /**
     * Both scan callbacks ignore their events.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        }

        @Override
        public void onScanFailed(ScanError scanError) {

        }
    };
}
