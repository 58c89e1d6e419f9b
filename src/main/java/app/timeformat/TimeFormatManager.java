/*
 * Serves the phone's 12/24-hour setting to a Bluetooth LE client as a GATT profile. One shared
 * instance registers a settings observer and caches the current format in timeFormat.
 * getHardCodeProfileServices builds the service whose characteristic carries that value, and
 * setBluetoothGattServer supplies the server used for responses and notifications.
 * TimeGattServerCallback and TimeFormatObserver read and write this instance's package-visible
 * fields directly, so the connected device, the notification flag and the characteristic are state
 * shared by all three classes.
 */
package app.timeformat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth.CharacteristicUuids;
import app.bluetooth.DescriptorUuids;
import app.bluetooth.GattProfile;
import app.bluetooth.ServiceUuids;

class TimeFormatManager implements GattProfile {
    private static TimeFormatManager instance;

    private Context context = null;
    private ContentObserver observer = null;

    private final BluetoothGattServerCallback gattServerCallback;
    BluetoothGattServer gattServer;

    /**
     * Cached format: 0 for 12-hour, 1 for 24-hour, sent to clients as a one-byte unsigned value.
     */
    int timeFormat = 0;
    boolean notificationsEnabled = false;
    BluetoothDevice connectedDevice = null;
    BluetoothGattCharacteristic timeCharacteristic = null;

    private TimeFormatManager(Context context) {
        this.gattServerCallback = new TimeGattServerCallback(this);

        this.context = context;
        // CallbackHandler uses the no-argument Handler constructor, so onChange is delivered on
        // the looper of the thread that first calls getInstance.
        observer = new TimeFormatObserver(this, new CallbackHandler(this));
        registerObserver();
    }

    final int readTimeFormat() {
        if (context != null) {
            ContentResolver cr = context.getContentResolver();

            if (cr != null) {
                String value = Settings.System.getString(cr, Settings.System.TIME_12_24);

                if ("12".equals(value)) {
                    return 0;
                } else if ("24".equals(value)) {
                    return 1;
                }
            }
        }

        // Any value other than "12" or "24", including an unset setting, falls through to 0, the
        // 12-hour format.
        return 0;
    }

    final int getTimeFormat() {
        return timeFormat;
    }

    private void registerObserver() {
        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            cr.registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, observer);
        }

        // Seeds the cache, so the observer reacts only to later changes that differ from this
        // value.
        timeFormat = readTimeFormat();
    }

    public static final TimeFormatManager getInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            instance = new TimeFormatManager(context);
        }

        return instance;
    }

    @Override
    public BluetoothGattServerCallback getGattServerCallback() {
        return gattServerCallback;
    }

    @Override
    public List getHardCodeProfileServices() {
        List<BluetoothGattService> services = new ArrayList<>();
        final BluetoothGattService service = new BluetoothGattService(ServiceUuids.TIME_FORMAT, BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // Each call builds a new characteristic and stores it in timeCharacteristic, which the
        // observer uses for notifications; its value starts at 0 until a read refreshes it.
        timeCharacteristic = new BluetoothGattCharacteristic(CharacteristicUuids.TIME_FORMAT,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        timeCharacteristic.setValue(0, BluetoothGattCharacteristic.FORMAT_UINT8, 0);

        BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(DescriptorUuids.CLIENT_CHARACTERISTIC_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);

        // The client configuration descriptor starts with notifications off; the write callback
        // changes it.
        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        timeCharacteristic.addDescriptor(descriptor);
        service.addCharacteristic(timeCharacteristic);
        services.add(service);

        return services;
    }

    @Override
    public void setBluetoothGattServer(BluetoothGattServer server) {
        this.gattServer = server;
    }
}
