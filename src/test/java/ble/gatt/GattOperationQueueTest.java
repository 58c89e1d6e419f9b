package ble.gatt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The GATT operation queue issues its reads and writes one at a time, in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GattOperationQueueTest {

    /** A read the stack rejects (the characteristic cannot be read) gets no callback; the write queued after it still goes out. */
    @Test
    public void aRejectedReadDoesNotHoldUpTheNextWrite() {
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        List<BluetoothGattCharacteristic> written = new ArrayList<>();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.add(c);
            }
        });
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notifyOnly = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        BluetoothGattCharacteristic writable = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notifyOnly);
        service.addCharacteristic(writable);
        writable.setValue(new byte[] {1});

        GattOperationQueue queue = GattOperationQueue.getInstance();
        queue.setListener((GattEventListener) Proxy.newProxyInstance(GattEventListener.class.getClassLoader(),
                new Class<?>[] {GattEventListener.class}, (proxy, method, args) -> null));
        queue.getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        queue.readCharacteristic(gatt, notifyOnly);
        queue.writeCharacteristic(gatt, writable);

        assertEquals(Collections.singletonList(writable), written);
    }
}
