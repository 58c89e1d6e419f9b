package watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for a smartwatch of family S (device type 1, or 3), the device the program pairs with. It
 * plays the watch's side through Robolectric's Bluetooth shadows: it advertises its name and the
 * service C3E6FEA0-... (C1A0 as type 3) to the phone's BLE scanner, serves that GATT service (write FEA1, notify
 * FEA2 with its CCC descriptor) to each connection the app opens, joins the app's 20-byte writes
 * into frames (8-byte header, then cmd 00 key lenHi lenLo value), keeps every frame and answers
 * each with one whole notification: the data the run gave it, or the bare header when it has
 * nothing to say. The run gives its data (firmware, steps, sleep, heart, a spot reading, the
 * configuration), reads what it received and has it send unasked frames or lose the link. While a link
 * is up it does not advertise; it advertises again when the link drops or the app ends it. Given a
 * Type10Frames, it plays a type-10 watch instead, whose frames that class serves.
 */
public final class StandInWatch {

    public static final UUID SERVICE = UUID.fromString("C3E6FEA0-E966-1000-8000-BE99C223DF6A");
    /** The service a type-3 watch of the family advertises in place of SERVICE. */
    public static final UUID TYPE_3 = UUID.fromString("0000C1A0-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE = UUID.fromString("C3E6FEA1-E966-1000-8000-BE99C223DF6A");
    public static final UUID NOTIFY = UUID.fromString("C3E6FEA2-E966-1000-8000-BE99C223DF6A");
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int HEADER = 8;
    private static final byte MARK = (byte) 0xBA;
    /** GATT_CONN_TIMEOUT: the status a link lost out of range reports. */
    private static final int LINK_LOST = 8;

    /** One frame: its sequence id, cmd, key and value. */
    public record Frame(int seq, int cmd, int key, byte[] value) {
        @Override
        public String toString() {
            return String.format("%02X %02X %s", cmd, key, hex(value));
        }
    }

    private final String name;
    private final String mac;
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic write;
    private final BluetoothGattCharacteristic notify;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Frame> received = new ArrayList<>();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final Map<LocalDate, int[]> steps = new HashMap<>();
    private final Map<LocalDate, List<int[]>> sleep = new HashMap<>();
    private final Map<LocalDate, ByteArrayOutputStream> heart = new HashMap<>();
    private byte[] firmware;
    private byte[] bloodPressure;
    private byte[] oxygen;
    private byte[] configuration;
    private UUID advertised = SERVICE;
    private ScanResult advertisement;
    private Type10Frames type10;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean notifying;
    private int seq;

    /** A watch with this advertised name and MAC address (upper-case, as Android gives them). */
    public StandInWatch(String name, String mac) {
        this.name = name;
        this.mac = mac;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        write.setValue(new byte[0]);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    // ---- the data it holds, given by the run

    /** Firmware version major.minor.patch, upgrade platform and 24-bit firmware code (answer to 02 2E). */
    public StandInWatch firmware(int major, int minor, int patch, int platform, int code) {
        firmware = new byte[]{(byte) major, (byte) minor, (byte) patch, (byte) platform,
                (byte) (code >> 16), (byte) (code >> 8), (byte) code};
        return this;
    }

    /** A day of steps, hour by hour (24 values); the watch keeps them as running totals. */
    public StandInWatch steps(LocalDate day, int... hourly) {
        int[] totals = new int[24];
        for (int h = 0, sum = 0; h < 24; h++) {
            sum += h < hourly.length ? hourly[h] : 0;
            totals[h] = sum;
        }
        steps.put(day, totals);
        return this;
    }

    /** The night that begins on day: phases as {mode, hour, minute}, the last one only ending the one before. */
    public StandInWatch sleep(LocalDate day, int[]... phases) {
        sleep.put(day, Arrays.asList(phases));
        return this;
    }

    /** One heart rate reading. */
    public StandInWatch heart(LocalDateTime at, int bpm) {
        heart.computeIfAbsent(at.toLocalDate(), d -> new ByteArrayOutputStream()).writeBytes(new byte[]{
                (byte) (at.getYear() - 2000), (byte) at.getMonthValue(), (byte) at.getDayOfMonth(),
                (byte) at.getHour(), (byte) at.getMinute(), (byte) at.getSecond(), (byte) bpm});
        return this;
    }

    /** What a blood pressure measurement (70 72, type 5) reads. */
    public StandInWatch bloodPressure(int systolic, int diastolic) {
        bloodPressure = new byte[]{(byte) systolic, (byte) diastolic};
        return this;
    }

    /** What an oxygen measurement (70 72, type 7) reads. */
    public StandInWatch oxygen(int percent) {
        oxygen = new byte[]{(byte) percent};
        return this;
    }

    /**
     * The full configuration (alarms, reminders, ...) it reports as 01 13 when asked with 01 12; the
     * alarms the app then sets (02 21) replace its first 25 bytes.
     */
    public StandInWatch configuration(byte... value) {
        configuration = value;
        return this;
    }

    /** Advertises as a type-3 watch (service C1A0); it serves and answers as before. */
    public StandInWatch type3() {
        advertised = TYPE_3;
        return this;
    }

    /** Plays a type-10 watch: advertises its manufacturer id (5760), serves that family's service and answers its frames. */
    public StandInWatch type10(Type10Frames frames) {
        type10 = frames;
        frames.mac(mac);
        return this;
    }

    // ---- the radio

    /**
     * Starts advertising: scans running now and scans started later see it, until an app links to it.
     * Bluetooth must be on.
     */
    public void advertise() {
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.writeBytes(new byte[]{2, 0x01, 0x06});
        if (type10 != null) {
            ad.writeBytes(new byte[]{3, (byte) 0xFF, (byte) type10.manufacturer(), (byte) (type10.manufacturer() >> 8)});
        }
        ad.writeBytes(new byte[]{17, 0x07});
        ad.writeBytes(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(advertised.getLeastSignificantBits()).putLong(advertised.getMostSignificantBits()).array());
        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        ad.write(label.length + 1);
        ad.write(0x09);
        ad.writeBytes(label);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(ad.toByteArray()), -58,
                SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadow = shadowOf(scanner);
        advertisement = result;
        shadow.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : shadow.getActiveScans()) {
            ScanCallback callback = scan.scanCallback();
            if (callback != null && (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /** Stops advertising while a link is up: scans started later don't see it. */
    private void withdraw() {
        if (advertisement != null) {
            Set<ScanResult> results = ReflectionHelpers.getField(
                    shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()), "scanResults");
            results.remove(advertisement);
        }
    }

    /** Advertises again once the link is down, if it advertised before. */
    private void advertiseAgain() {
        if (advertisement != null) {
            advertise();
        }
    }

    /** The device as the phone's adapter knows it. */
    public BluetoothDevice device() {
        return device;
    }

    public String mac() {
        return mac;
    }

    /** Whether an app's GATT link is up. */
    public boolean connected() {
        return gatt != null;
    }

    /** The link is lost (the watch went out of range): the app's GATT callback hears STATE_DISCONNECTED. */
    public void dropLink() {
        BluetoothGatt lost = gatt;
        BluetoothGattCallback callback = app;
        gatt = null;
        if (lost != null) {
            advertiseAgain();
            callback.onConnectionStateChange(lost, LINK_LOST, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    // ---- frames

    /** Every frame the app wrote, in order. */
    public synchronized List<Frame> received() {
        return new ArrayList<>(received);
    }

    /** The frames the app wrote with this cmd and key. */
    public synchronized List<Frame> received(int cmd, int key) {
        List<Frame> out = new ArrayList<>();
        for (Frame f : received) {
            if (f.cmd == cmd && f.key == key) {
                out.add(f);
            }
        }
        return out;
    }

    /** Sends an unasked frame (05 51 find phone, 04 46/47/48 camera, 0D 02..07 keys, 01 13 ...). */
    public void send(int cmd, int key, byte... value) {
        notifyFrame(seq++, 0, cmd, key, value);
    }

    private void accept(BluetoothGatt opened) {
        ShadowBluetoothGatt shadow = shadowOf(opened);
        BluetoothGattCallback callback = shadow.getGattCallback();
        shadow.addDiscoverableService(type10 != null ? type10.service() : service);
        shadow.allowCharacteristicNotification(type10 != null ? type10.characteristic() : notify);
        shadow.setGattCallback(new Link(callback));
        handler.post(() -> {
            synchronized (this) {
                gatt = opened;
                app = callback;
                notifying = false;
                pending.reset();
            }
            withdraw();
            shadow.notifyConnection(mac);
        });
    }

    private synchronized void onWrite(byte[] chunk) {
        pending.writeBytes(chunk);
        byte[] buffer = pending.toByteArray();
        int start = 0;
        while (buffer.length - start >= HEADER) {
            int total = HEADER + (((buffer[start + 2] & 0xFF) << 8) | (buffer[start + 3] & 0xFF));
            if (buffer.length - start < total) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(buffer, start, start + total);
            start += total;
            onFrame(frame);
        }
        pending.reset();
        pending.write(buffer, start, buffer.length - start);
    }

    private void onFrame(byte[] bytes) {
        int frameSeq = ((bytes[6] & 0xFF) << 8) | (bytes[7] & 0xFF);
        if (bytes.length < HEADER + 5) {
            received.add(new Frame(frameSeq, -1, -1, Arrays.copyOfRange(bytes, HEADER, bytes.length)));
            return;
        }
        int cmd = bytes[HEADER] & 0xFF;
        int key = bytes[HEADER + 2] & 0xFF;
        int length = ((bytes[HEADER + 3] & 0xFF) << 8) | (bytes[HEADER + 4] & 0xFF);
        byte[] value = Arrays.copyOfRange(bytes, HEADER + 5, Math.min(bytes.length, HEADER + 5 + length));
        received.add(new Frame(frameSeq, cmd, key, value));
        answer(frameSeq, cmd, key, value);
    }

    // ---- a face pushed through family S's own face screen: 16 05 announces it, 14 03 packets carry it

    private final Map<Integer, byte[]> facePackets = new TreeMap<>();
    private int faceLength;

    /** The face the app pushed, once all the length it announced has arrived; else null. */
    public synchronized byte[] face() {
        ByteArrayOutputStream face = new ByteArrayOutputStream();
        facePackets.values().forEach(face::writeBytes);
        return faceLength > 0 && face.size() == faceLength ? face.toByteArray() : null;
    }

    /**
     * Takes a frame of a face push and answers it: 16 05 [type mode length(4, little-endian)] with
     * 16 06 (ready), 14 03 [count index size crc (2 bytes each, little-endian) data] with 14 04
     * (packet kept, by its index). Other frames: false.
     */
    private boolean facePush(int frameSeq, int cmd, int key, byte[] value) {
        if (cmd == 0x16 && key == 0x05 && value.length >= 6) {
            facePackets.clear();
            faceLength = ByteBuffer.wrap(value, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            notifyFrame(frameSeq, 1, 0x16, 0x06, new byte[0]);
        } else if (cmd == 0x14 && key == 0x03 && value.length >= 8) {
            facePackets.put((value[2] & 0xFF) | (value[3] & 0xFF) << 8, Arrays.copyOfRange(value, 8, value.length));
            notifyFrame(frameSeq, 1, 0x14, 0x04, new byte[0]);
        } else {
            return false;
        }
        return true;
    }

    /** Answers one frame with one notification, or a spot measurement with its start, reading and end. */
    private void answer(int frameSeq, int cmd, int key, byte[] value) {
        if (facePush(frameSeq, cmd, key, value)) {
            return;
        }
        if (cmd == 0x02 && key == 0x21 && configuration != null) {
            // The alarms it was sent (5 × hour, minute, days, used, on) lead the configuration it reports.
            configuration = configuration.clone();
            System.arraycopy(value, 0, configuration, 0, Math.min(25, value.length));
        }
        if (cmd == 0x02 && key == 0x2E && firmware != null) {
            notifyFrame(frameSeq, 1, 0x02, 0x2F, firmware);
        } else if (cmd == 0x01 && key == 0x12 && configuration != null) {
            notifyFrame(frameSeq, 1, 0x01, 0x13, configuration);
        } else if (cmd == 0x0A && key == 0xA0 && value.length >= 4 && value[0] >= 1 && value[0] <= 3) {
            LocalDate day = LocalDate.of(2000 + (value[1] & 0xFF), value[2], value[3]);
            byte[] date = {value[1], value[2], value[3]};
            if (value[0] == 3) {
                int[] totals = steps.get(day);
                ByteBuffer b = ByteBuffer.allocate(totals == null ? 0 : 4 + 24 * 4).order(ByteOrder.LITTLE_ENDIAN);
                if (totals != null) {
                    b.put(date).put((byte) 0);
                    for (int t : totals) {
                        b.putInt(t);
                    }
                }
                notifyFrame(frameSeq, 1, 0x0A, 0xA3, b.array());
            } else if (value[0] == 2) {
                ByteArrayOutputStream readings = heart.get(day);
                notifyFrame(frameSeq, 1, 0x0A, 0xA4, readings == null ? new byte[0] : readings.toByteArray());
            } else {
                ByteArrayOutputStream night = new ByteArrayOutputStream();
                if (sleep.containsKey(day)) {
                    night.writeBytes(date);
                    for (int[] phase : sleep.get(day)) {
                        night.writeBytes(new byte[]{(byte) phase[0], (byte) phase[1], (byte) phase[2]});
                    }
                }
                notifyFrame(frameSeq, 1, 0x0A, 0xA2, night.toByteArray());
            }
        } else if (cmd == 0x70 && key == 0x72 && value.length >= 2) {
            byte[] reading = value[1] == 5 ? bloodPressure : value[1] == 7 ? oxygen : null;
            if (value[0] == 1) {
                notifyFrame(frameSeq, 1, 0x70, 0x72, new byte[]{1});
                if (reading != null) {
                    notifyFrame(frameSeq, 1, 0x0A, reading == bloodPressure ? 0xAC : 0xAB, reading);
                }
            }
            notifyFrame(frameSeq, 1, 0x70, 0x72, new byte[]{2});
        } else if (cmd == 0x70 && key == 0x84) {
            notifyFrame(frameSeq, 1, 0x05, 0x50, new byte[0]);
        } else {
            notifyHeader(frameSeq, 1, new byte[0]);
        }
    }

    private void notifyFrame(int frameSeq, int ack, int cmd, int key, byte[] value) {
        byte[] payload = new byte[5 + value.length];
        payload[0] = (byte) cmd;
        payload[2] = (byte) key;
        payload[3] = (byte) (value.length >> 8);
        payload[4] = (byte) value.length;
        System.arraycopy(value, 0, payload, 5, value.length);
        notifyHeader(frameSeq, ack, payload);
    }

    /** One notification: the 8-byte header (mark, flags, length, crc, sequence id) and the payload. */
    private void notifyHeader(int frameSeq, int ack, byte[] payload) {
        int crc = payload.length == 0 ? 0 : crc(payload);
        byte[] out = new byte[HEADER + payload.length];
        out[0] = MARK;
        out[1] = (byte) (ack << 4);
        out[2] = (byte) (payload.length >> 8);
        out[3] = (byte) payload.length;
        out[4] = (byte) (crc >> 8);
        out[5] = (byte) crc;
        out[6] = (byte) (frameSeq >> 8);
        out[7] = (byte) frameSeq;
        System.arraycopy(payload, 0, out, HEADER, payload.length);
        handler.post(() -> {
            BluetoothGatt link = gatt;
            if (link != null && notifying) {
                app.onCharacteristicChanged(link, notify, out);
            }
        });
    }

    /** 8-bit CRC, initial value 0xFF, reflected polynomial 0xB8, as the frame header carries it. */
    private static int crc(byte[] data) {
        int crc = 0xFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xB8 : crc >> 1;
            }
        }
        return crc;
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02X", b));
        }
        return s.toString();
    }

    /**
     * The app's GATT callback as the watch's side of one link sees it: it takes the app's writes
     * and CCC writes before they are acknowledged, and notes when the link goes down.
     */
    private final class Link extends BluetoothGattCallback {

        private final BluetoothGattCallback appCallback;

        Link(BluetoothGattCallback appCallback) {
            this.appCallback = appCallback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt from, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && from == gatt) {
                gatt = null;
                advertiseAgain();
            }
            appCallback.onConnectionStateChange(from, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt from, int status) {
            appCallback.onServicesDiscovered(from, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt from, BluetoothGattCharacteristic characteristic, int status) {
            if (from == gatt && WRITE.equals(characteristic.getUuid())) {
                onWrite(characteristic.getValue().clone());
            } else if (from == gatt && type10 != null && Type10Frames.CHARACTERISTIC.equals(characteristic.getUuid())) {
                type10.onWrite(characteristic.getValue().clone());
            }
            appCallback.onCharacteristicWrite(from, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt from, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            appCallback.onCharacteristicRead(from, characteristic, value, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt from, BluetoothGattCharacteristic characteristic, int status) {
            appCallback.onCharacteristicRead(from, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt from, BluetoothGattDescriptor descriptor, int status) {
            if (from == gatt && CCC.equals(descriptor.getUuid()) && NOTIFY.equals(descriptor.getCharacteristic().getUuid())) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else if (from == gatt && type10 != null && CCC.equals(descriptor.getUuid())) {
                type10.linked(out -> handler.post(() -> {
                    if (gatt == from) {
                        appCallback.onCharacteristicChanged(from, type10.characteristic(), out);
                    }
                }));
            }
            appCallback.onDescriptorWrite(from, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt from, int mtu, int status) {
            appCallback.onMtuChanged(from, mtu, status);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt from, int interval, int latency, int timeout, int status) {
            appCallback.onConnectionUpdated(from, interval, latency, timeout, status);
        }
    }
}
