/*
 * Builds an inner command record: command byte, a version byte that is always 0, key byte, a
 * two-byte value length, then the value bytes. build also stores command, key, version and length
 * on this object for toString.
 */
package app.ble.packet;

import java.util.Arrays;

public class BleL2Packet {
    private int version;
    private int command;
    private int key;
    private int length;
    private byte[] keyValue;
    private int l2length;

    public byte[] build(byte command, byte key, byte[] keyValue) {
        this.command = command;
        this.key = key;
        int version = 0x00;
        this.version = version;
        int value_len = (keyValue == null) ? 0 : keyValue.length;
        this.length = value_len;
        // Five leading bytes precede the value; a 3-byte keyValue yields 8 bytes: command, 0, key,
        // 0x00, 0x03, then the three value bytes.
        int ll2len = 5 + value_len;
        byte[] value = new byte[ll2len];
        value[0] = command;
        value[1] = (byte) version;
        value[2] = key;
        // The high length byte keeps only bit 8 of the length, so a length of 300 (0x12C) is
        // written as 0x01, 0x2C.
        value[3] = (byte) ((value_len >> 8) & 0x01);
        value[4] = (byte) (value_len & 0xFF);
        if (keyValue != null) {
            System.arraycopy(keyValue, 0, value, 5, value_len);
        }
        return value;
    }

    @Override
    public String toString() {
        return "BLE_L2Bean{" + "version=" + version + ", command=" + command + ", key=" + key + ", length=" + length + ", keyValue=" + Arrays.toString(keyValue) + ", l2length=" + l2length + '}';
    }
}
