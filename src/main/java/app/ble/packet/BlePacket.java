/*
 * Encodes and decodes a frame with an 8-byte header whose 16-bit fields are big-endian, plus an
 * 8-bit CRC over the payload. encode and encodeDefault return only the header bytes, with the CRC
 * computed by computeCrc. parse fills this object's fields from a received buffer and keeps any
 * bytes after the header as payload.
 */
package app.ble.packet;

import app.ble.queue.BleUuids;

import java.util.Arrays;

public class BlePacket {
    public static int HEADER_SIZE = 8;

    /**
     * Written into the low bits of header byte 1 by encode; it is 0 here.
     */
    private int HEADER_VERSION = 0;

    private int mark;
    private int version;
    private int errFlag;
    private int ackFlag;
    private int length;
    private int crc;
    private int sequenceId;
    private byte[] payload;
    private int reserve;

    /**
     * Header: mark[8]   version[1]   ack[1]   err[1]   reserve[1]   len[16]
     * crc[16]    seq_id[16]
     * The crc is an 8-bit CRC, initial value 0xFF, reflected polynomial 0xB8.
     */
    private int computeCrc(byte[] data) {
        int crc = 0xFF;
        for (byte datum : data) {
            crc ^= datum & 0xFF;
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xB8;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        return crc;
    }

    /**
     * Reads length bytes starting at offset as one big-endian number; for example, bytes 0x01,
     * 0x2C give 300. Callers use a length of 1 or 2.
     */
    private int readBigEndian(byte[] bytes, int offset, int length) {
        int value = 0;
        int len = length;
        for (int i = 0; i < len; i++) {
            // The pre-decrement gives the first byte the highest shift, 8*(len-1), and the last
            // byte a shift of 0.
            value |= (bytes[i + offset] & 0xFF) << (8 * (--length));
        }
        return value;
    }

    /**
     * Byte 1 as parse reads it: version in bit 0, ack in bit 4, err in bit 5, reserve in bit 6.
     * For example, 0x31 gives version 1, ack 1, err 1, reserve 0.
     */
    private void parseAckFlag(byte[] buffer) {
        ackFlag = (readBigEndian(buffer, 1, 1) & 0x10) >> 4;
    }
    private void parseCrc(byte[] buffer) {
        crc = readBigEndian(buffer, 4, 2);
    }
    private void parseErrFlag(byte[] buffer) {
        errFlag = (readBigEndian(buffer, 1, 1) & 0x20) >> 5;
    }
    private void parseLength(byte[] buffer) {
        // Length sits at offsets 2-3, crc at 4-5, and sequence id at 6-7.
        length = readBigEndian(buffer, 2, 2);
    }
    private void parseReserve(byte[] buffer) {
        reserve = (readBigEndian(buffer, 1, 1) & 0x40) >> 6;
    }
    private void parseSequenceId(byte[] buffer) {
        sequenceId = readBigEndian(buffer, 6, 2);
    }
    private void parseVersion(byte[] buffer) {
        version = (readBigEndian(buffer, 1, 1) & 0x01);
    }

    /**
     * Returns the 8 header bytes only; the payload is not appended.
     */
    public byte[] encode(int errFlag, int ackFlag, int sequenceId, byte[] payload) {
        byte[] buffers = new byte[HEADER_SIZE];
        int length = (payload == null) ? 0 : payload.length;
        // With a null payload, both length and crc are 0.
        int checkCrc = (payload == null) ? 0 : computeCrc(payload);
        if (checkCrc < 0) {
            checkCrc = -checkCrc;
        }
        int offset = 0;
        // The first byte is BleUuids.xorKey, taken from that class.
        buffers[offset++] = BleUuids.xorKey;
        // ackFlag goes into bit 4 and errFlag into bit 5; with ackFlag 1, errFlag 0 and
        // HEADER_VERSION 0 this byte is 0x10.
        buffers[offset++] = (byte) ((ackFlag << 4) | (errFlag << 5) | HEADER_VERSION);
        // The length is written high byte first, so a 300-byte payload gives 0x01, 0x2C.
        buffers[offset++] = (byte) ((length >> 8) & 0xFF);
        buffers[offset++] = (byte) (length & 0xFF);
        buffers[offset++] = (byte) ((checkCrc >> 8) & 0xFF);
        buffers[offset++] = (byte) (checkCrc & 0xFF);
        buffers[offset++] = (byte) ((sequenceId >> 8) & 0xFF);
        buffers[offset] = (byte) (sequenceId & 0xFF);
        return buffers;
    }

    public int getAckFlag(){
        return ackFlag;
    }

    public byte[] encodeDefault(int sequenceId, byte[] payload) {
        // Passes errFlag 1 and ackFlag 0, in the order of encode's parameters.
        return encode(1, 0, sequenceId, payload);
    }

    public int getCrc() {
        return crc;
    }

    public int getErrFlag(){
        return errFlag;
    }

    public byte[] getPayload(){
        return payload;
    }

    public int getLength() {
        return length;
    }

    public int getReserve() {
        return reserve;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * Null buffers and those shorter than 8 bytes are ignored, and earlier field values stay. A
     * buffer of exactly 8 bytes updates the header fields but leaves any earlier payload in place.
     * Length and crc are stored as read, not compared with the payload.
     */
    public void parse(byte[] buffer) {
        if (buffer != null && buffer.length >= HEADER_SIZE) {
            if(buffer.length == HEADER_SIZE) {
                parseVersion(buffer);
                parseAckFlag(buffer);
                parseErrFlag(buffer);
                parseLength(buffer);
                parseCrc(buffer);
                parseSequenceId(buffer);
                parseReserve(buffer);
            } else {
                parseVersion(buffer);
                parseAckFlag(buffer);
                parseErrFlag(buffer);
                parseLength(buffer);
                parseCrc(buffer);
                parseSequenceId(buffer);
                parseReserve(buffer);
                // All bytes after the header become payload, whatever the length field says.
                byte[] payloads = new byte[buffer.length - HEADER_SIZE];
                System.arraycopy(buffer, HEADER_SIZE, payloads, 0, buffer.length - HEADER_SIZE);
                setPayload(payloads);
            }
        }
    }


    @Override
    public String toString() {
        return "BLE_Bean{" + "HEADER_SIZE=" + HEADER_SIZE + ", HEADER_VERSION=" + HEADER_VERSION + ", mark=" + mark + ", version=" + version + ", errFlag=" + errFlag + ", ackFlag=" + ackFlag + ", length=" + length + ", crc=" + crc + ", sequenceId=" + sequenceId + ", payl2load=" + Arrays.toString(payload) + ", reserve=" + reserve + '}';
    }
}
