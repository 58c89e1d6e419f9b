/*
 * Serves a Bluetooth LE current-time service from this device. It declares a service with current
 * time, time zone and reference time characteristics, fills each one with fresh local-time data
 * when a client reads it, and pushes current-time notifications when the clock changes. A time
 * change travels from TimeZoneObserver to TimeChangeSink, which posts to the handler, which calls
 * handleTimeEvent and then notifyTimeChange. This class shares gattServer, connectedDevice and
 * notificationsEnabled with the callback. setBluetoothGattServer must be called before any
 * response or notification can be sent.
 */
package app.timesync;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;

import app.bluetooth.CharacteristicUuids;
import app.bluetooth.DescriptorUuids;
import app.bluetooth.GattProfile;
import app.bluetooth.ServiceUuids;

class TimeSyncService implements GattProfile {
    private final int serviceFlags = BluetoothGattService.SERVICE_TYPE_PRIMARY;
    /**
     * Holds the time of the last reason-2 event, or 0 after any other event. readReferenceTime
     * works out the days and hours since the reference from this field.
     */
    private long lastSyncMillis=0;
    BluetoothGattServer gattServer;
    Handler handler;
    private final BluetoothGattServerCallback gattCallback;
    boolean notificationsEnabled = false;
    BluetoothDevice connectedDevice = null;
    private static TimeSyncService instance ;
    private Context context;
    private final int initialFlags = 0;
    private final CurrentTimeCharacteristic currentTimeCharacteristic = new CurrentTimeCharacteristic();
    private final TimeZoneCharacteristic timeZoneCharacteristic = new TimeZoneCharacteristic();
    private final ReferenceTimeCharacteristic referenceTimeCharacteristic = new ReferenceTimeCharacteristic();
    private TimeZoneObserver timeChangeObserver = null;
    private TimeListener timeListener = new TimeChangeSink(this);

    @Override
    public BluetoothGattServerCallback getGattServerCallback() {
        return gattCallback;
    }

    /**
     * The handler is bound to the calling thread, so the first getInstance call must run on a
     * thread that has a Looper. The observer registers its receiver right away using this context.
     */
    private TimeSyncService(Context context) {
        gattCallback = new TimeGattCallback(this);
        this.context = context;
        initHandler();
        timeChangeObserver = new TimeZoneObserver(this.context, timeListener);
    }

    private void initHandler() {
        handler = new TimeMessageHandler(this);
    }
    final void handleTimeEvent(long timeChange, int reason) {
        long lastSync = lastSyncMillis;
        // only reason 2 keeps a sync time
        if (2 != reason) {
            // Any other reason clears the sync time, so later reference-time reads report 255 for
            // days and hours.
            lastSyncMillis = 0;
        } else {
            lastSyncMillis = timeChange;
            if (0 != lastSync) {
                LocalDateTime oldTime = new LocalDateTime(lastSync);
                LocalDateTime newTime = new LocalDateTime(timeChange);
                Minutes mins = Minutes.minutesBetween(oldTime, newTime);
                // A reason-2 event less than one whole minute after the previous one is dropped
                // without a notification. For example, events at 10:00:00 and 10:00:45 are 0
                // minutes apart. lastSyncMillis has already moved to the new time when this
                // happens.
                if (1 > mins.getMinutes()) {
                    return;
                }
            }
        }
        notifyTimeChange(timeChange, reason);
    }
    /**
     * Returns the current epoch time shifted by the default zone's raw offset, plus its DST saving
     * when now falls in daylight time. A DateTime built from this value in UTC then shows local
     * wall-clock fields. Example: 12:00 UTC in a zone at +1 hour that is in summer time gives
     * 14:00.
     */
    private long getLocalTimeMillis() {
        long timeMs = System.currentTimeMillis();
        TimeZone defaultZone = TimeZone.getDefault();
        int offsetMs = defaultZone.getRawOffset();
        Date date = new Date(timeMs);
        String id = defaultZone.toString();
        if (defaultZone.inDaylightTime(date)) {
            offsetMs += defaultZone.getDSTSavings();
        }
        return timeMs + offsetMs;
    }
    public static TimeSyncService getInstance(Context context) {
        if (null == instance) {
            instance = new TimeSyncService(context);
        }
        return instance;
    }
    @Override
    public List getHardCodeProfileServices() {
        // Returns one primary service. The current-time characteristic can be read and notified
        // and carries a client configuration descriptor that starts at the disabled value; time
        // zone and reference time are read-only.
        List services = new ArrayList();
        BluetoothGattService service = new BluetoothGattService(
                ServiceUuids.CURRENT_TIME,
                serviceFlags);

        BluetoothGattCharacteristic currentTime = new BluetoothGattCharacteristic(
                CharacteristicUuids.CURRENT_TIME,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);

        BluetoothGattDescriptor cccd = new BluetoothGattDescriptor(DescriptorUuids.CLIENT_CHARACTERISTIC_CONFIG,
                 BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE
                );
        cccd.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        currentTime.addDescriptor(cccd);

        BluetoothGattCharacteristic timeZone = new BluetoothGattCharacteristic(
                CharacteristicUuids.TIME_ZONE,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);

        BluetoothGattCharacteristic refTime = new BluetoothGattCharacteristic(
                CharacteristicUuids.REFERENCE_TIME,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);

        service.addCharacteristic(currentTime);
        service.addCharacteristic(timeZone);
        service.addCharacteristic(refTime);
        services.add(service);

        return services;
    }
    void readCurrentTime(BluetoothGattCharacteristic characteristic) {
        // The lock on currentTimeCharacteristic keeps a read from interleaving its set and write
        // calls with a notification that fills the same shared object.
        synchronized(currentTimeCharacteristic) {
            DateTime dateTime = new DateTime(getLocalTimeMillis(), DateTimeZone.forOffsetHours(0));
            // Scales milliseconds to units of 1/256 second: 500 ms gives 128 and 999 ms gives 255.
            int fractions = 256 * dateTime.getMillisOfSecond() / 1000;
            int dayOfWeek = dateTime.getDayOfWeek();
            long millis = dateTime.getMillis();
            String time = dateTime.toString("yyyy-MM-dd E HH:mm:ss.SSS ZZZZ Z", Locale.ENGLISH);
            // A plain read always reports adjust reason 0; only notifications carry the event's
            // reason.
            currentTimeCharacteristic.setAdjustReason(0);
            currentTimeCharacteristic.setFractions(fractions);
            currentTimeCharacteristic.setDayOfWeek(dayOfWeek);
            currentTimeCharacteristic.setDateTime(dateTime);
            currentTimeCharacteristic.writeCurrentTime(characteristic);
        }
    }
    void notifyTimeChange(long timeChange, int reason) {
        synchronized(currentTimeCharacteristic) {
            BluetoothGattCharacteristic characteristic = null;
            if (null != gattServer) {
                characteristic = gattServer.getService(ServiceUuids.CURRENT_TIME)
                        .getCharacteristic(CharacteristicUuids.CURRENT_TIME);
            }

            if (null != characteristic) {
                DateTime dateTime = new DateTime(getLocalTimeMillis(), DateTimeZone.forOffsetHours(0));
                int fractions = 256 * dateTime.getMillisOfSecond() / 1000;
                int dayOfWeek = dateTime.getDayOfWeek();
                String time = dateTime.toString("yyyy-MM-dd E HH:mm:ss.SSS ZZZZ Z", Locale.ENGLISH);
                currentTimeCharacteristic.setAdjustReason(reason);
                currentTimeCharacteristic.setFractions(fractions);
                currentTimeCharacteristic.setDayOfWeek(dayOfWeek);
                currentTimeCharacteristic.setDateTime(dateTime);
                currentTimeCharacteristic.writeCurrentTime(characteristic);
                // With no connected device the value is still updated, but nothing is sent.
                if (null != connectedDevice) {
                    // Passing false sends a notification rather than an indication, so the client
                    // returns no confirmation.
                    boolean response = gattServer.notifyCharacteristicChanged(connectedDevice, characteristic, false);
                }
            }
        }
    }
    void readTimeZone(BluetoothGattCharacteristic characteristic) {
        TimeZone defaultZone = TimeZone.getDefault();
        // The raw offset does not include daylight saving. The characteristic converts both values
        // to 15-minute units.
        int utcOffsetMillis = defaultZone.getRawOffset();
        // getDSTSavings returns the zone's saving amount even when daylight time is not in effect
        // right now.
        int dstSavingsMillis = defaultZone.getDSTSavings();
        timeZoneCharacteristic.setUtcOffset(utcOffsetMillis);
        timeZoneCharacteristic.setDstSavings(dstSavingsMillis);
        timeZoneCharacteristic.writeTimeZone(characteristic);
    }

    void readReferenceTime(BluetoothGattCharacteristic characteristic) {
        int days = 255;
        int hours = 255;
        long lastSync = lastSyncMillis;
        // Both instants become local date-times before counting. Hours are the total elapsed
        // hours, not a remainder, so 30 hours after the sync gives 1 day and 30 hours. Each count
        // is capped at 255, the same value used when no sync is known.
        if (0 != lastSync) {
            LocalDateTime oldTime = new LocalDateTime(lastSync);
            LocalDateTime newTime = new LocalDateTime(System.currentTimeMillis());
            Days d = Days.daysBetween(oldTime, newTime);
            Hours h = Hours.hoursBetween(oldTime, newTime);
            days = d.getDays();
            hours = h.getHours();
            if (255 <= days) {
                days = 255;
            }
            if (255 <= hours) {
                hours = 255;
            }
        }

        referenceTimeCharacteristic.setTimeSource(1);
        referenceTimeCharacteristic.setReserved(0xFF);
        referenceTimeCharacteristic.setDaysSinceReference(days);
        referenceTimeCharacteristic.setHoursSinceReference(hours);

        referenceTimeCharacteristic.writeReferenceTime(characteristic);
    }

    @Override
    public void setBluetoothGattServer(BluetoothGattServer server) {
        gattServer = server;
    }

}
