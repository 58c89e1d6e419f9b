package watch;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The GATT side of the stand-in watch when it plays a type-10 watch (the FRK/Atk frames): the
 * service 75728AE0-... with its one characteristic 75728AE1-... (the app writes and is notified on
 * it), the app's frames joined from its MTU-sized writes (12-byte header, flag 0x55, fields low byte
 * first, then the payload), kept, and each answered with one whole notification: flag 0xAA, the ack
 * bit set, the frame's sequence id, cmd and key, the payload's checksum (absolute sum of its signed bytes)
 * and length, then what the program's parser of that command reads. Once the app turns notifications on,
 * the watch reports its device information (0x8000/2), which starts the program's binding. It joins
 * the packets of a file transfer (0x8020) and keeps each file under the name the app then gives it
 * (a book 0x801B, a picture 0x8018/0x8023, a route 0x801A, a song 0x802A, which it also lists and
 * deletes), lists and deletes the offline maps a run gives it (0x8028), and installs the applets the
 * app asks for (0x800D); a run reads the frames, files, maps and applets it holds. It takes
 * AtkDfuController's transfers (0x800A/0x800B, a face's slot 0x800F) into its flash and keeps each
 * file; as a type-9 watch it answers the key step (0x8000/0) with its MAC.
 */
public final class Type10Frames {

    public static final UUID SERVICE = UUID.fromString("75728ae0-dfe6-4657-9427-178458b911a1");
    public static final UUID CHARACTERISTIC = UUID.fromString("75728ae1-dfe6-4657-9427-178458b911a1");
    /** The manufacturer id a type-10 watch advertises. */
    public static final int MANUFACTURER = 5760;
    /** The manufacturer id of the family's watches on platform 2 (type 10, subtype 2). */
    public static final int PLATFORM_2 = 6272;
    /** The manufacturer id a type-9 watch of the family advertises. */
    public static final int TYPE_9 = 5745;
    private static final int HEADER = 12;
    /** Packets a group of a file transfer holds before the watch acknowledges it. */
    private static final int GROUP = 8;
    /** Where the watch puts a face it is sent, in KB of its flash. */
    private static final int DIAL_SLOT = 2048;

    /** One frame the app wrote: its sequence id, cmd, key and payload. */
    public record Frame(int seq, int cmd, int key, byte[] payload) {
        @Override
        public String toString() {
            return String.format("%04X/%d %s", cmd, key, new java.math.BigInteger(1, payload).toString(16));
        }
    }

    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic characteristic;
    private final List<Frame> received = new ArrayList<>();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final byte[] info;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Set<Integer> applets = new TreeSet<>();
    private final List<String> songs = new ArrayList<>();
    /** The offline maps it holds by path: {type, size, path length, name length, path, name} as it lists them. */
    private final Map<String, byte[]> maps = new LinkedHashMap<>();
    private ByteArrayOutputStream upload;
    private String uploadName;
    private String photoName;
    private int uploads;
    /** The flash, by address, that AtkDfuController's transfers write and read. */
    private final Map<Integer, Byte> flash = new HashMap<>();
    private int dfuStart;
    private int dfuSize;
    private int dfus;
    private String dialName;
    private int manufacturer = MANUFACTURER;
    private String mac;
    private Consumer<byte[]> link;
    private int seq;

    /**
     * A watch with firmware version major.minor.patch and this firmware code, the model number the
     * app binds it with.
     */
    public Type10Frames(int major, int minor, int patch, int code) {
        info = new byte[]{(byte) major, (byte) minor, (byte) patch, 0,
                (byte) code, (byte) (code >> 8), (byte) (code >> 16), (byte) (code >> 24)};
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(StandInWatch.CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
    }

    /** Advertises another manufacturer id of the family, such as PLATFORM_2. */
    public Type10Frames advertising(int id) {
        manufacturer = id;
        return this;
    }

    int manufacturer() {
        return manufacturer;
    }

    /** The MAC of the watch that plays it, which a type-9 watch reports in its key step. */
    void mac(String address) {
        mac = address;
    }

    BluetoothGattService service() {
        return service;
    }

    BluetoothGattCharacteristic characteristic() {
        return characteristic;
    }

    /** A new link whose notifications go to sink: the app turned notifications on, so the watch reports itself. */
    synchronized void linked(Consumer<byte[]> sink) {
        link = sink;
        pending.reset();
        notifyFrame(seq++, 0, 0x8000, 2, info);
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

    /** The files it holds by name, as the transfers left them. */
    public synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(files);
    }

    /** The applets (by type) installed on it. */
    public synchronized Set<Integer> applets() {
        return new TreeSet<>(applets);
    }

    /** Holds an offline map of size bytes under path, which it lists as pushed (type 1) with its name. */
    public synchronized Type10Frames map(String path, String name, int size) {
        byte[] p = path.getBytes(StandardCharsets.UTF_8);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] entry = new byte[7 + p.length + n.length];
        entry[0] = 1;
        put32(entry, 1, size);
        entry[5] = (byte) p.length;
        entry[6] = (byte) n.length;
        System.arraycopy(p, 0, entry, 7, p.length);
        System.arraycopy(n, 0, entry, 7 + p.length, n.length);
        maps.put(path, entry);
        return this;
    }

    /** The paths of the offline maps it holds. */
    public synchronized Set<String> maps() {
        return new LinkedHashSet<>(maps.keySet());
    }

    /** Sends an unasked frame. */
    public synchronized void send(int cmd, int key, byte... payload) {
        notifyFrame(seq++, 0, cmd, key, payload);
    }

    synchronized void onWrite(byte[] chunk) {
        pending.writeBytes(chunk);
        byte[] buffer = pending.toByteArray();
        int start = 0;
        while (buffer.length - start >= HEADER) {
            int total = HEADER + short16(buffer, start + 10);
            if (buffer.length - start < total) {
                break;
            }
            onFrame(Arrays.copyOfRange(buffer, start, start + total));
            start += total;
        }
        pending.reset();
        pending.write(buffer, start, buffer.length - start);
    }

    private void onFrame(byte[] bytes) {
        Frame frame = new Frame(short16(bytes, 2), short16(bytes, 4), short16(bytes, 6),
                Arrays.copyOfRange(bytes, HEADER, bytes.length));
        received.add(frame);
        byte[] p = frame.payload;
        if (frame.cmd == 0x8020 && frame.key == 1) {
            // A file packet: {group index, checksum, last of its group, data}; only a group's last is acknowledged.
            upload.write(p, 7, p.length - 7);
            if (p[6] == 1) {
                notifyFrame(frame.seq, 1, 0x8020, 1, new byte[]{0, p[3], p[2], p[1], p[0], 0}); // {0, that group, high byte first, sleep ms}
            }
            return;
        }
        notifyFrame(frame.seq, 1, frame.cmd, frame.key, answer(frame));
        if (frame.cmd == 0x8018 && frame.key == 1) {
            // A picture is announced {length, crc, 0, 1, name}: the watch asks for it (0x8023/0, status 0).
            photoName = new String(p, 10, short16be(p, 8), StandardCharsets.UTF_8);
            notifyFrame(seq++, 0, 0x8023, 0, new byte[]{0});
        }
        if (frame.cmd == 0x800B && frame.key == 6) {
            restart();
        }
    }

    /** What the program's parser of this command reads in the watch's answer; empty for a bare acknowledgement. */
    private byte[] answer(Frame frame) {
        byte[] p = frame.payload;
        byte[] dfu = dfu(frame);
        if (dfu != null) {
            return dfu;
        }
        if (frame.cmd == 0x8000 && frame.key == 2) {
            return info;
        }
        if (frame.cmd == 0x8000 && frame.key == 0 && mac != null) {
            // A type-9 watch's key step {time, random}: {its signature of them, model number, -, its MAC}.
            byte[] key = new byte[28];
            try {
                System.arraycopy(java.security.MessageDigest.getInstance("MD5").digest(p), 0, key, 0, 16);
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            System.arraycopy(info, 4, key, 16, 4);
            for (int i = 0; i < 6; i++) {
                key[22 + i] = (byte) Integer.parseInt(mac.substring(3 * i, 3 * i + 2), 16);
            }
            return key;
        }
        if (frame.cmd == 0x800D && frame.key == 0) {
            // The applets installed, as a bit a type {byte count, bits}.
            byte[] bits = new byte[4];
            bits[0] = 3;
            for (int type : applets) {
                bits[1 + type / 8] |= (byte) (1 << type % 8);
            }
            return bits;
        }
        if (frame.cmd == 0x800D && (frame.key == 1 || frame.key == 2)) {
            // An applet installed (1) or removed (2) {type}: {status 1 done, type}.
            if (frame.key == 1) {
                applets.add(p[0] & 0xFF);
            } else {
                applets.remove(p[0] & 0xFF);
            }
            return new byte[]{1, p[0]};
        }
        if (frame.cmd == 0x8020 && frame.key == 0) {
            // A file transfer starts: the handshake {status, sleep ms, packets a group, group index, -, checksum, name}.
            upload = new ByteArrayOutputStream();
            uploadName = "upload" + ++uploads;
            byte[] name = uploadName.getBytes(StandardCharsets.UTF_8);
            byte[] handshake = new byte[14 + name.length];
            handshake[2] = GROUP;
            handshake[13] = (byte) name.length;
            System.arraycopy(name, 0, handshake, 14, name.length);
            return handshake;
        }
        if (frame.cmd == 0x801B && frame.key == 0) {
            // The file sent is renamed {length, length, its name, the book's name}.
            return new byte[]{keep(new String(p, 2, p[0], StandardCharsets.UTF_8), new String(p, 2 + p[0], p[1], StandardCharsets.UTF_8))};
        }
        if (frame.cmd == 0x801A && frame.key == 2) {
            // A route's file is named {time, distance, length, its name, length, the file sent}.
            return new byte[]{keep(new String(p, 10 + p[8], p[9 + p[8]], StandardCharsets.UTF_8), new String(p, 9, p[8], StandardCharsets.UTF_8))};
        }
        if (frame.cmd == 0x802A) {
            return song(frame.key, p);
        }
        if (frame.cmd == 0x8028 && frame.key == 1) {
            // An offline map deleted {length, path}: status 0 done, 1 when it holds none there.
            return new byte[]{(byte) (maps.remove(new String(p, 1, p[0], StandardCharsets.UTF_8)) != null ? 0 : 1)};
        }
        if (frame.cmd == 0x8028 && frame.key == 2) {
            // The offline maps it holds, each {index, type, size, path length, name length, path, name}.
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            int index = 0;
            for (byte[] entry : maps.values()) {
                list.write(index++);
                list.writeBytes(entry);
            }
            return list.toByteArray();
        }
        if (frame.cmd == 0x8023 && frame.key == 1) {
            // The picture's data came as the file {length, its name, checksum}.
            return new byte[]{keep(new String(p, 1, p[0], StandardCharsets.UTF_8), photoName)};
        }
        return new byte[0];
    }

    /**
     * A song: its file named {length, length, the file sent, its name} (key 0) or deleted {length,
     * name} (key 1), answered with a status (0 done); or the songs it holds (key 2), each {length, name}.
     */
    private byte[] song(int key, byte[] p) {
        if (key == 0) {
            String name = new String(p, 2 + p[0], p[1], StandardCharsets.UTF_8);
            byte status = keep(new String(p, 2, p[0], StandardCharsets.UTF_8), name);
            if (status == 0) {
                songs.add(name);
            }
            return new byte[]{status};
        }
        if (key == 1) {
            String name = new String(p, 1, p[0], StandardCharsets.UTF_8);
            files.remove(name);
            return new byte[]{(byte) (songs.remove(name) ? 0 : 1)};
        }
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        for (String name : songs) {
            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            list.write(bytes.length);
            list.writeBytes(bytes);
        }
        return list.toByteArray();
    }

    // ---- the transfers of AtkDfuController (0x800A/0x800B, faces 0x800F) into its flash

    /** The step's answer as AtkDfuController reads it; null for a frame of another command. */
    private byte[] dfu(Frame frame) {
        byte[] p = frame.payload;
        if (frame.cmd == 0x800F && frame.key == 1) {
            // A face is announced {screen, its number, size in KB}: its slot {status 0, start KB, end KB}.
            dialName = "face" + int32(p, 1);
            int end = DIAL_SLOT + short16(p, 5);
            return new byte[]{0, (byte) DIAL_SLOT, (byte) (DIAL_SLOT >> 8), (byte) end, (byte) (end >> 8)};
        }
        if (frame.cmd == 0x800F && frame.key == 2) {
            // The face is installed {screen, mode, its number}: status 0.
            return new byte[]{0};
        }
        if (frame.cmd != 0x800A && frame.cmd != 0x800B) {
            return null;
        }
        if (frame.key == 0) {
            // init {type, start, size, block, span, index, count}: {buffer address, packet size, result 0}.
            dfuStart = int32(p, 2);
            dfuSize = int32(p, 6);
            byte[] out = new byte[8];
            put32(out, 0, dfuStart);
            put16(out, 4, 488);
            return out;
        }
        if (frame.key == 1) {
            // A chunk {address, data}: written, {address, size, result 0, -}; the last one completes the file.
            int at = int32(p, 0);
            for (int i = 4; i < p.length; i++) {
                flash.put(at + i - 4, p[i]);
            }
            if (at + p.length - 4 >= dfuStart + dfuSize) {
                files.put(dialName != null ? dialName : "dfu" + ++dfus, flash(dfuStart, dfuSize));
                dialName = null;
            }
            byte[] out = new byte[10];
            put32(out, 0, at);
            put16(out, 4, p.length - 4);
            return out;
        }
        if (frame.key == 2) {
            // A read {from, to}: {from, the bytes the flash holds there}.
            int from = int32(p, 0);
            byte[] out = new byte[4 + int32(p, 4) - from];
            put32(out, 0, from);
            System.arraycopy(flash(from, out.length - 4), 0, out, 4, out.length - 4);
            return out;
        }
        return new byte[0];
    }

    /**
     * Told to restart after an image written over 0x800B (firmware): the watch runs that image and
     * reports the device information it starts with {version, 0, model} (0x8000/2).
     */
    private void restart() {
        System.arraycopy(flash(dfuStart, info.length), 0, info, 0, info.length);
        notifyFrame(seq++, 0, 0x8000, 2, info);
    }

    /** The flash's bytes from an address, 0 where nothing was written. */
    private byte[] flash(int from, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = flash.getOrDefault(from + i, (byte) 0);
        }
        return out;
    }

    private static int int32(byte[] b, int at) {
        return short16(b, at) | short16(b, at + 2) << 16;
    }

    private static void put32(byte[] b, int at, int value) {
        put16(b, at, value);
        put16(b, at + 2, value >> 16);
    }

    /** Keeps the file sent as name: status 0, or 1 when no transfer left it. */
    private byte keep(String sent, String name) {
        if (!sent.equals(uploadName) || upload == null) {
            return 1;
        }
        files.put(name, upload.toByteArray());
        upload = null;
        return 0;
    }

    private void notifyFrame(int frameSeq, int ack, int cmd, int key, byte[] payload) {
        int sum = 0;
        for (byte b : payload) {
            sum += b;
        }
        byte[] out = new byte[HEADER + payload.length];
        out[0] = (byte) 0xAA;
        out[1] = (byte) (1 | ack << 4);
        put16(out, 2, frameSeq);
        put16(out, 4, cmd);
        put16(out, 6, key);
        put16(out, 8, Math.abs(sum));
        put16(out, 10, payload.length);
        System.arraycopy(payload, 0, out, HEADER, payload.length);
        if (link != null) {
            link.accept(out);
        }
    }

    private static int short16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    private static int short16be(byte[] b, int at) {
        return (b[at] & 0xFF) << 8 | (b[at + 1] & 0xFF);
    }

    private static void put16(byte[] b, int at, int value) {
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
    }
}
