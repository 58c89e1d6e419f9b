package protocol;

import java.util.Arrays;

/**
 * A packet of the HeTang band protocol: command id, key and data. On the link it is the frame
 * [command id][0][key][data length, 2 bytes, high byte first][data], the layout the ECG
 * operation reads from raw frames.
 */
public class Packet {

    private final byte commandId;
    private final byte key;
    private final byte[] data;

    public Packet(byte commandId, byte key) {
        this(commandId, key, new byte[0]);
    }

    public Packet(byte commandId, byte key, byte[] data) {
        this.commandId = commandId;
        this.key = key;
        this.data = data;
    }

    public byte getCommandId() {
        return commandId;
    }

    public byte getKey() {
        return key;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[5 + data.length];
        bytes[0] = commandId;
        bytes[2] = key;
        bytes[3] = (byte) (data.length >> 8);
        bytes[4] = (byte) data.length;
        System.arraycopy(data, 0, bytes, 5, data.length);
        return bytes;
    }

    /**
     * The packet of a received frame.
     */
    public static Packet parse(byte[] frame) {
        int length = (frame[3] & 0xFF) << 8 | (frame[4] & 0xFF);
        return new Packet(frame[0], frame[2], Arrays.copyOfRange(frame, 5, Math.min(frame.length, 5 + length)));
    }

    @Override
    public String toString() {
        return "Packet{commandId=" + commandId + ", key=" + key + ", data=" + Arrays.toString(data) + "}";
    }
}
