/*
 * Turns a Bluetooth LE peripheral into a byte stream. Outgoing bytes are queued in WriteQueue and
 * sent chunk by chunk to a write characteristic. Notifications from a read characteristic are
 * pushed into ReadQueue, where the blocking read methods pick them up. A connection runs from
 * connect or connectEdr into connectToDevice and then through gattCallback. findCharacteristics
 * locates both characteristics, enableNotification writes the notification descriptor, and
 * onDescriptorWrite negotiates the MTU and reports the service as connected. The static UUIDs are
 * shared by every instance, and setUUID replaces them. In stress mode each disconnect schedules a
 * reconnect one second later, and after ten attempts the connection is torn down instead.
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

import com.mgmobi.BluzDeviceBase;
import com.mgmobi.ReadQueue;
import com.mgmobi.ScanCallback;
import com.mgmobi.ScanError;
import com.mgmobi.ServiceConnectionManager;
import com.mgmobi.WriteQueue;
import com.mgmobi.WriteQueueListener;
import com.mgmobi.Logger2;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("unused")
public class BluzDeviceEdrNew extends BluzDeviceBase
{
    /**
     * Used as the log tag for every outgoing chunk in writeNextChunk.
     */
    public String tag = "BluzDeviceEdrNew";

    public int connectCount = 0;

    /**
     * Set by findCharacteristics. handleCharacteristicChanged and readIndicator dereference it, so
     * it must be found before any notification arrives.
     */
    public BluetoothGattCharacteristic readCharacteristic;

    /**
     * Every chunk from writeQueue is written here. findCharacteristics sets its write type to
     * no-response.
     */
    public BluetoothGattCharacteristic writeCharacteristic;

    public WriteQueue writeQueue = null;

    public ReadQueue readQueue = null;

    public BluetoothDevice device = null;

    public BluetoothGatt gatt;

    /**
     * Counts stress-mode reconnect attempts. When it reaches 10, the next disconnect resets it and
     * tears the link down instead of reconnecting.
     */
    public int reconnectCount = 0;

    /**
     * True when connectServiceAndCharacteristic started the lookup. In that case
     * enableNotification reports onServiceConnected itself and onDescriptorWrite skips it, so the
     * listener is notified on only one path.
     */
    public boolean serviceConnectPending = false;

    public volatile boolean isClosing = false;
    /**
     * Set in connectToDevice and cleared in closeNotify. Because of this, the descriptor write
     * done during teardown is ignored by onDescriptorWrite instead of reporting a connection. It
     * is read on the GATT callback thread.
     */
    public volatile boolean connectionActive = false;

    /**
     * Usable payload size derived in onMtuChanged, for example 512 becomes 507.
     */
    public int mtuSize = 512;

    /**
     * Scan results and scan failures are ignored.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // scan results are not used by this device
        }

        @Override
        public void onScanFailed(ScanError error) {
        }
    };

    public BluzDeviceEdrNew(Context context)
    {
        this(context,false,false);
    }

    /**
     * Takes the adapter from the system BluetoothManager. The write queue's listener calls
     * writeNextChunk, which starts sending. After that, completed writes keep the chunks flowing
     * through handleWriteComplete.
     */
    public BluzDeviceEdrNew(Context context, boolean support, boolean isStress)
    {
        super(context,support,isStress);
        reconnectCount = 0;
        BluetoothManager bluetoothManager = (BluetoothManager) this.context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        readQueue = new ReadQueue();
        writeQueue = new WriteQueue(new WriteQueueListener() {
            @Override
            public void onQueueEmpty() {
                writeNextChunk();
            }
        });
        serviceConnectPending = false;
        isClosing = false;
    }

    /**
     * Static, so setUUID on one instance changes the UUIDs every instance looks up.
     */
    public static UUID configurationUuid = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static UUID serviceUuid = UUID.fromString("e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1");
    public static UUID writeCharacteristicUuid = UUID.fromString("e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1");
    public static UUID readCharacteristicUuid = UUID.fromString("e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1");

    public Timer reconnectTimer;

    /**
     * Requires device to be non-null. Any pending stress-mode reconnect timer is cancelled first
     * so it cannot open a second connection alongside this one.
     */
    public final void connectToDevice() {

        connectionActive = true;
        setState(12);

        // cancel the reconnection timer, if any
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }
        String sysModel = Build.BRAND;
        connectCount = 0;

        // autoConnect false asks for a direct connection. The returned handle replaces gatt, and
        // all further events arrive in gattCallback.
        gatt = device.connectGatt(context, false, gattCallback);
    }

    @Override
    public void connectEdr(BluetoothGatt gatt) {
        this.gatt = gatt;
        device = gatt.getDevice();
        connectToDevice();
    }

    @Override
    public void connect() {
        super.connect();
        // If super.connect leaves no bluetoothDevice, nothing is connected.
        if(null == this.bluetoothDevice){
            return;
        }
        this.device = this.bluetoothDevice;
        connectToDevice();
    }

    @Override
    public void connectServiceAndCharacteristic(HashMap map, BluetoothGatt gatt, ServiceConnectionManager.ServiceConnectionListener l) {
        listener = l;
        List<BluetoothGattService> gattServices = gatt.getServices();
        if (gattServices.isEmpty()) {
            listener.onServiceConnectFail();
            return;
        }
        this.serviceConnectPending = true;
        this.gatt = gatt;
        setUUID(map);
        findCharacteristics(gatt);
    }

    @Override
    public void setUUID(Map map) {
        int size = map.size();
        Iterator iterator = map.entrySet().iterator();
        for (int i = 0; i < size; i++) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            UUID value = (UUID) entry.getValue();
            if (key.equals("keyConfigurationUUID")) {
                configurationUuid = value;
            } else if (key.equals("keyServiceUUID")) {
                serviceUuid = value;
            } else if (key.equals("keyReadCharacteristicUUID")) {
                readCharacteristicUuid = value;
            } else if (key.equals("keyWriteCharacteristicUUID")) {
                writeCharacteristicUuid = value;
            }
        }
    }

    public void setSpeedListener(SpeedListener l) {
        throw null;
    }

    @Override
    public void setMtu(int mtu) {
        writeQueue.setMtu(mtu);
    }

    @Override
    public void flush() {
    }

    @Override
    public int read() throws InterruptedException {
        byte[] buffer = new byte[1];
        read(buffer, 0, 1);
        int res = buffer[0] & 0xff;
        return res;
    }

    @Override
    public void write(byte[] buffer) {
        boolean res = writeQueue.enqueue(buffer);
        if (!res) {
            // too many commands queued
        }
    }

    @Override
    public void disconnect() {
        if (gatt != null) {
            refreshGattCache(gatt);
            // clear notify first
            closeNotify();
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }

        if (a2dp != null) {
            // Falls back to a2dp's own connected device when none was recorded here.
            a2dp.disconnect(this.connectedDevice == null ? a2dp.getConnectedDevice() : this.connectedDevice);
        }
    }

    @Override
    public void closeNotify()
    {
        if (gatt == null)
        {
            return;
        }

        if (readCharacteristic != null) {
            // Cleared before the descriptor write so that its onDescriptorWrite callback returns
            // early.
            connectionActive = false;
            BluetoothGattDescriptor descriptor = readCharacteristic
                    .getDescriptor(configurationUuid);
            // Disables notifications on the peripheral through the descriptor, then turns off
            // local delivery as well.
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
            gatt.setCharacteristicNotification(readCharacteristic, false);
        }
        if (writeCharacteristic != null) {
            gatt.setCharacteristicNotification(writeCharacteristic, false);
        }
    }


    @Override
    public int readInt() throws InterruptedException {

        byte[] buffer = new byte[4];
        read(buffer, 0, 4);

        int value = ByteBuffer.wrap(buffer).getInt();
        return value;
    }

    @Override
    public short readShort() throws InterruptedException {

        byte[] buffer = new byte[2];
        read(buffer, 0, 2);

        short value = ByteBuffer.wrap(buffer).getShort();
        return value;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws InterruptedException {

        // Blocking and return value both come from readQueue.
        int res = readQueue.read(buffer, byteOffset, byteCount);

        return res;
    }

    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            gatt.getDevice();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if(isStress){
                    // Discovery runs on the field handle, not on the callback's gatt parameter.
                    BluzDeviceEdrNew.this.gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if(isStress){
                    // Cancels the previous timer so that only one reconnect is ever pending.
                    if (reconnectTimer != null) {
                        reconnectTimer.cancel();
                    }
                    final Timer timer = new Timer();
                    reconnectTimer = timer;
                    timer.schedule(new TimerTask() {
                        public void run() {
                            // The timer cancels itself so its thread ends after this single run.
                            timer.cancel();
                            // Trace: disconnects one through ten find the count at 0..9, close the
                            // handles, increment and reconnect. The eleventh finds 10, resets it
                            // and disconnects fully.
                            if(reconnectCount == 10){
                                reconnectCount = 0;
                                closeNotify();
                                disconnect();
                            }else{
                                // Both the field handle and the callback's handle are closed
                                // before a new one is opened.
                                if(BluzDeviceEdrNew.this.gatt != null){
                                    BluzDeviceEdrNew.this.gatt.close();
                                }
                                if (gatt != null) {
                                    gatt.close();
                                }
                                reconnectCount++;
                                BluzDeviceEdrNew.this.gatt = device.connectGatt(context, false, gattCallback);
                            }
                        }
                    },1000);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On success, the characteristic lookup continues. Otherwise the listener is told the
            // service connection failed.
            if (status == BluetoothGatt.GATT_SUCCESS) {     //成功服务扫描回调
                findCharacteristics(gatt);

            } else {
                listener.onServiceConnectFail();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // Status 13 is treated as completion just like GATT_SUCCESS.
            if (status == BluetoothGatt.GATT_SUCCESS || status == 13) {
                handleWriteComplete(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            handleCharacteristicChanged(characteristic);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mtuSize = 20;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtuSize = mtu-5;
            }
            if (skipMtuCallback) {
                return;
            }

            writeQueue.setMtu(mtuSize);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            if(!connectionActive){
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Certain manufacturer and model combinations get a fixed size of 20, either set
                // on the queue directly or requested. All others ask for high priority and 512,
                // and the answer arrives in onMtuChanged.
                if (("Meizu").equals(android.os.Build.MANUFACTURER)) {
                    writeQueue.setMtu(20);
                } else if (("Xiaomi").equals(android.os.Build.MANUFACTURER) &&
                        ("Mi-4c").equals(android.os.Build.MODEL)) {
                    BluzDeviceEdrNew.this.gatt.requestMtu(20);
                } else if(("QiKU").equals(android.os.Build.MANUFACTURER) &&
                        ("8692-M02").equals(android.os.Build.MODEL)){
                    BluzDeviceEdrNew.this.gatt.requestMtu(20);
                } else {
                    BluzDeviceEdrNew.this.gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    BluzDeviceEdrNew.this.gatt.requestMtu(512);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluzDeviceEdrNew.this.connectedDevice = BluzDeviceEdrNew.this.bluetoothDevice;
                setState(11);
                // Skipped when enableNotification already reported success for the pending path.
                if (!serviceConnectPending) {
                    listener.onServiceConnected();
                }
            } else {
                listener.onServiceConnectFail();
            }


        }

        // These overrides only forward to the base callback.
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                     int status) {
            super.onDescriptorRead(gatt, descriptor, status);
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
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {
            super.onServiceChanged(gatt);
        }
    };


    /**
     * Looks up the read and write characteristics of the service and enables
     * notification on the read characteristic
     */
    private void findCharacteristics(BluetoothGatt gatt) {
        // service list
        List<BluetoothGattService> serviceList;

        // Walks the services and returns on the first one holding both characteristics. If none
        // does, the listener gets onServiceConnectFail.
        serviceList = gatt.getServices();


        for (BluetoothGattService service : serviceList) {
            BluetoothGattCharacteristic char1 = null;
            BluetoothGattCharacteristic char2 = null;

            List<BluetoothGattCharacteristic> chars = service
                    .getCharacteristics();
            if (service.getUuid().equals(serviceUuid)) {

                for (BluetoothGattCharacteristic characteristic : chars) {
                    UUID uuid = characteristic.getUuid();
                    if (uuid.equals(readCharacteristicUuid)) {
                        char1 = characteristic;
                        readCharacteristic = char1;
                    } else if (uuid.equals(writeCharacteristicUuid)) {
                        char2 = characteristic;
                        // Outgoing chunks are sent as write-without-response.
                        char2.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                        writeCharacteristic = char2;
                    }
                }
            }


            // Checked per service, so both characteristics must belong to the same one.
            if (char1 != null && char2 != null) {
                enableNotification(char1, gatt);
                return;
            }
        }

        // notify error if failed
        listener.onServiceConnectFail();
    }

    /**
     * The local notification switch and the descriptor write are both needed. The descriptor
     * result comes back in onDescriptorWrite.
     */
    private void enableNotification(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {

        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        // then enable the notification
        gatt.setCharacteristicNotification(characteristic, true);

        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(configurationUuid);
        descriptor
                .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);

        // On the pending path, success is reported here after a one-second sleep rather than from
        // onDescriptorWrite.
        if (serviceConnectPending) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            setState(11);
            this.listener.onServiceConnected();
        }
    }

    /**
     * Calls the BluetoothGatt "refresh" method by reflection. If it is missing or throws, the
     * exception is printed and false is returned.
     */
    private boolean refreshGattCache(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        boolean result = false;
        try {
            @SuppressWarnings("rawtypes")
            Method refrechGatt = gatt.getClass().getMethod("refresh");
            if (refrechGatt != null) {
                result = ((Boolean) refrechGatt.invoke(gatt)).booleanValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing until both gatt and writeCharacteristic exist. Each write's completion comes
     * back through onCharacteristicWrite or onWrite, which calls this again for the next chunk.
     */
    private void writeNextChunk(){
        if(gatt == null){
            return;
        }
        if(writeCharacteristic == null){
            return;
        }
        byte[] buffer = writeQueue.nextChunk(true);
        Logger2.log(tag, buffer);
        writeCharacteristic.setValue(buffer);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Compares UUID strings so that completions of other characteristics are ignored. Once the
     * queue reports done it is finished; otherwise the next chunk goes out.
     */
    private void handleWriteComplete(BluetoothGattCharacteristic characteristic) {
        // indicating write is complete, write the rest of the packets
        boolean isTargetCharacteristic = StringUtils.equals(
                characteristic.getUuid().toString(),
                writeCharacteristic.getUuid().toString());
        if (isTargetCharacteristic) {
            if (writeQueue.isDone()) {
                writeQueue.finish();
            } else {
                writeNextChunk();
            }
        }

    }

    @Override
    public void onWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status){
        if (status == BluetoothGatt.GATT_SUCCESS || status == 13) {
            handleWriteComplete(characteristic);
        }
    }

    @Override
    public void readIndicator(BluetoothGattCharacteristic characteristic)
    {
        boolean isTargetCharacteristic = StringUtils.equals(
                characteristic.getUuid().toString(),
                readCharacteristic.getUuid().toString());
        if (isTargetCharacteristic) {
            byte[] buffer = characteristic.getValue();
            readQueue.expectLength(buffer.length);
            readQueue.push(buffer);
        }
    }

    /**
     * Only the read characteristic feeds readQueue, and values from other characteristics are
     * dropped.
     */
    private void handleCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        boolean isTargetCharacteristic = StringUtils.equals(
                characteristic.getUuid().toString(),
                readCharacteristic.getUuid().toString());
        if (isTargetCharacteristic) {
            byte[] buffer = characteristic.getValue();
            readQueue.expectLength(buffer.length);
            readQueue.push(buffer);
        }
    }

    /**
     * Empty interface taken by setSpeedListener.
     */
    public interface SpeedListener {
    }
}
