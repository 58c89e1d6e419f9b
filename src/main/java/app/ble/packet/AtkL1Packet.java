/*
 * Models one frame of a BLE protocol with a 12-byte header. It turns incoming notification bytes
 * into frames and builds outgoing header bytes. parse is the entry point for incoming data. It
 * reads a frame that arrives whole. When the header declares more payload than the buffer holds,
 * it parks the frame in the static pendingPacket and appends later fragments until the declared
 * length is reached and the checksum decides. pendingPacket is shared static state, so fragments
 * must be passed to parse one at a time, in arrival order. parseSingle reads one buffer without
 * reassembly.
 */
package app.ble.packet;

import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

public class AtkL1Packet {
    /**
     * Frame being reassembled across parse calls, or null when nothing is waiting; only parse sets
     * and clears it.
     */
    public static AtkL1Packet pendingPacket = null;

    public static int defaultVersion = 1;

    /**
     * Header byte count: parse and parseSingle reject shorter buffers and copy every byte after it
     * into the payload.
     */
    public static int headerSize = 12;

    public static int lastParseError;

    /**
     * Channel (pass-through data type) of ordinary command packets.
     */
    public static final int DEFAULT_CHANNEL = 0;

    /**
     * flag[8]   version[4]                   ack[1]   status[1]   channel[2]   seq_id[16]
     * flag           帧起始标志位
     * version        版本号
     *  ack            应答标志位
     * status          状态标志位
     * channel         透传数据类型
     * seq_id          包的序列号
     */
    private int flag;
    private int version = 0;
    private int ack = 0;
    private int status = 0;
    private int channel;
    private int sequenceId;

    /**
     *  cmd[16]          key[16]                crc[16]               payload_len[16]
     *    cmd            方法ID
     *    key           参数ID
     *    crc            数据校验
     *    payload_len    内容长度
     */
    private int cmd;
    private int key;
    private int crc;
    private int dataLength;

    private byte[] payload;

    private int retry;

    private long sentMillis;

    private int retryCount;

    /**
     * Index of this packet within a multi-packet message, as the sender numbered it.
     */
    private int packIndex;

    /**
     * Leaves version, ack, status, dataLength and crc at 0 and payload null.
     */
    public AtkL1Packet(byte flag, int channel, int cmd, int key, int sequenceId) {
        this.flag = flag;
        this.channel = channel;
        this.cmd = cmd;
        this.key = key;
        this.sequenceId = sequenceId;
    }

    /**
     * dataLength stays 0 here even when a payload is given.
     */
    public AtkL1Packet(byte flag, int channel, int cmd, int key, int sequenceId, byte[] payload) {
        this(flag, channel, cmd, key, sequenceId);
        this.payload = payload;
    }

    public AtkL1Packet(byte flag, int channel, int cmd, int key, int sequenceId, int ack, int status, int version, byte[] payload) {
        this(flag, channel, cmd, key, sequenceId);
        this.ack = ack;
        this.status = status;
        this.version = version;
        this.payload = payload;
        // A null payload gives dataLength 0.
        this.dataLength = payload == null ? 0 : payload.length;
    }

    /**
     * dataLength is the length the header declared, which can exceed payload.length for a frame
     * whose remaining bytes are still to come.
     */
    public AtkL1Packet(byte flag, int channel, int cmd, int key, int sequenceId, int ack, int status, int version, byte[] payload, int dataLength) {
        this(flag, channel, cmd, key, sequenceId);
        this.ack = ack;
        this.status = status;
        this.version = version;
        this.payload = payload;
        this.dataLength = dataLength;
    }

    /**
     * Keeps the header's checksum so parse can compare it once the whole payload has been
     * gathered.
     */
    public AtkL1Packet(byte flag, int channel, int cmd, int key, int sequenceId, int ack, int status, int version, byte[] payload, int dataLength, int checksum) {
        this(flag, channel, cmd, key, sequenceId);
        this.ack = ack;
        this.status = status;
        this.version = version;
        this.payload = payload;
        this.dataLength = dataLength;
        this.crc = checksum;
    }

    /**
     * Returns null for a null buffer, one shorter than 12 bytes, or one not starting with 0xAA.
     * Unlike parse, it does no reassembly, leaves pendingPacket alone, and returns the frame
     * whatever its checksum, with the header's declared length as dataLength.
     */
    public static AtkL1Packet parseSingle(byte[] buffer) {
        if (buffer != null && buffer.length >= headerSize) {
            byte flag = buffer[0];
            if (flag != (byte) 0xAA) {
                Logger.logTagged("[BluetoothData]", "the buffer is error : " + buffer[0]);
                return null;
            } else {
                // 解协议头
                int version = buffer[1] & 0x0F;
                // Byte 1 packs four fields: version in bits 0-3, ack in bit 4, status in bit 5,
                // channel in bits 6-7. For example, 0x51 gives version 1, ack 1, status 0, channel
                // 1.
                int ackFlag = (buffer[1] & 0x10) >> 4;
                int status = (buffer[1] & 0x20) >> 5;
                int channel = (buffer[1] & 0xC0) >> 6;
                // Five 16-bit header fields follow at offsets 2, 4, 6, 8 and 10: sequence id, cmd,
                // key, checksum and declared payload length.
                int seq_id = LanguageUtils.readShort(buffer, 2);
                int cmd = LanguageUtils.readShort(buffer, 4);
                int key = LanguageUtils.readShort(buffer, 6);
                int crc = LanguageUtils.readShort(buffer, 8);
                int dataLength = LanguageUtils.readShort(buffer, 10);
                byte[] payload = null;
                // A buffer of exactly 12 bytes yields a null payload.
                if (buffer.length > headerSize) {
                    payload = new byte[buffer.length - headerSize];
                    System.arraycopy(buffer, headerSize, payload, 0, payload.length);
                    int full_crc = LanguageUtils.checksum(payload, 0);
                }
                // 封装L1
                return new AtkL1Packet(flag, channel, cmd, key, seq_id, ackFlag, status, version, payload, dataLength);
            }
        }
        Logger.logTagged("[BluetoothData]", "buffer is too short");
        return null;
    }

    /**
     * Returns a frame only when it is complete and, if it carries payload bytes, its checksum
     * matches. Returns null when bytes were stored for a later call, when the buffer is rejected,
     * or when a checksum fails.
     */
    public static AtkL1Packet parse(byte[] buffer) {
        int full_crc = 0;

        AtkL1Packet new_pkt = null;
        // A null buffer is rejected before pendingPacket is looked at, so a pending frame survives
        // it.
        if (buffer == null) {
            Logger.logTagged("[BluetoothData]", "buffer is too short");
            return null;
        } else if (buffer.length >= headerSize && buffer[0] == (byte) 0xAA) {
            // 解协议头
            int version = buffer[1] & 0x0F;
            int ackFlag = (buffer[1] & 0x10) >> 4;
            int status = (buffer[1] & 0x20) >> 5;
            int channel = (buffer[1] & 0xC0) >> 6;
            int sequenceId = LanguageUtils.readShort(buffer, 2);
            int cmd = LanguageUtils.readShort(buffer, 4);
            int key = LanguageUtils.readShort(buffer, 6);
            int crc = LanguageUtils.readShort(buffer, 8);
            int dataLength = LanguageUtils.readShort(buffer, 10);
            byte[] payload = null;
            // Every byte after the header becomes payload, even bytes past the declared length.
            if (buffer.length > headerSize) {
                payload = new byte[buffer.length - headerSize];
                System.arraycopy(buffer, headerSize, payload, 0, payload.length);
            }
            // 装配l1新包
            if (dataLength <= buffer.length - headerSize) {
                if (buffer.length > headerSize) {
                    // The checksum covers all payload bytes received, not only the first
                    // dataLength of them.
                    full_crc = LanguageUtils.checksum(payload, 0);
                    if (full_crc == crc) {
                        AtkL1Packet packet = new AtkL1Packet(buffer[0], channel, cmd, key, sequenceId, ackFlag, status, version, payload);
                        // Clearing here also drops any frame that was still waiting for fragments.
                        pendingPacket = null;
                        return packet;
                    }
                    // Declared length fits but the checksum differs; the frame is not kept.
                } else if (buffer.length == headerSize) {
                    // A header-only frame is returned with a null payload and dataLength 0, with
                    // no checksum comparison.
                    AtkL1Packet packet = new AtkL1Packet(buffer[0], channel, cmd, key, sequenceId, ackFlag, status, version, payload);
                    pendingPacket = null;
                    return packet;
                }
            } else {
                // The declared length exceeds what arrived, e.g. dataLength 30 in a 20-byte buffer
                // holding 8 payload bytes. An empty array replaces a null payload so that concat
                // can later append to it.
                new_pkt = new AtkL1Packet(buffer[0], channel, cmd, key, sequenceId, ackFlag, status, version, payload == null ? new byte[0] : payload, dataLength, crc);
            }
        }
        // 装配下一个包
        if (pendingPacket != null) {
            byte[] data = concat(pendingPacket.getPayload(), buffer);
            int pendingCrc = pendingPacket.getCrc();
            // Example: pending holds 8 of 30 declared bytes; a 22-byte fragment brings the total
            // to 30, so the checksum over all 30 bytes decides between returning the frame and
            // dropping it.
            if (pendingPacket.getDataLength() <= data.length) {
                full_crc = LanguageUtils.checksum(data, 0);
                if (pendingCrc != full_crc) { // crc校验不通过
                    pendingPacket = null;
                    return null;
                }
                // This constructor sets dataLength to the total bytes gathered and leaves crc at
                // 0.
                AtkL1Packet new_packet = new AtkL1Packet((byte) pendingPacket.getFlag(), pendingPacket.getChannel(), pendingPacket.getCmd(), pendingPacket.getKey(), pendingPacket.getSequenceId(), pendingPacket.getAck(), pendingPacket.getStatus(), pendingPacket.getVersion(), data);
                pendingPacket = null;
                return new_packet;
            }
            // still incomplete: keep the accumulated bytes for the next fragment
            pendingPacket.setPayload(data);
        } else if (buffer.length < headerSize) {
            Logger.logTagged("[BluetoothData]", "buffer is too short");
            return null;
        } else if (buffer[0] != (byte) 0xAA) {
            Logger.logTagged("[BluetoothData]", "the buffer is error : " + buffer[0]);
            return null;
        } else {
            // new_pkt is set only when the header declared more bytes than the buffer holds; other
            // cases clear pendingPacket.
            pendingPacket = new_pkt;
        }
        return null;
    }

    /**
     * Returns a new array holding a's bytes followed by b's; neither argument may be null.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        int aLen = a.length;
        int bLen = b.length;
        byte[] c = new byte[aLen + bLen];
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);
        return c;
    }

    /**
     * Builds only the 12-byte header. Cmd, key, sequence id and payload come from the arguments;
     * version, ack, status and channel come from this packet's fields.
     */
    public byte[] encode(int cmd, int key, int sequenceId, byte[] payload) {
        byte[] buffers = new byte[AtkL1Packet.headerSize];
        int dataLength = (payload == null)? 0: payload.length;
        // A negative checksum is made positive before its low 16 bits are written.
        int checkCrc = (payload == null) ? 0 : LanguageUtils.checksum(payload, 0);
        if (checkCrc < 0){
            checkCrc = -checkCrc;
        }
        // Outgoing frames start with 0x55, while parse and parseSingle look for 0xAA on incoming
        // bytes.
        buffers[0] = 0x55;
        // Uses the same bit layout that parse reads; for example, version 1, ack 1, status 0,
        // channel 0 gives 0x11.
        buffers[1] = (byte) ((version & 0x0F) + ((ack & 0x01) << 4) + ((status & 0x01) << 5) + ((channel & 0x03) << 6));
        // 16-bit fields are written low byte first, so sequenceId 0x1234 gives bytes 0x34 then
        // 0x12; bits above 0xFFFF are lost.
        buffers[2] = (byte) (sequenceId & 0xFF);
        buffers[3] = (byte) ((sequenceId >> 8) & 0xFF);
        buffers[4] = (byte) (cmd & 0xFF);
        buffers[5] = (byte) ((cmd >> 8) & 0xFF);
        buffers[6] = (byte) (key & 0xFF);
        buffers[7] = (byte) ((key >> 8) & 0xFF);
        buffers[8] = (byte) (checkCrc & 0xFF);
        buffers[9] = (byte) ((checkCrc >> 8) & 0xFF);
        buffers[10] = (byte) (dataLength & 0xFF);
        buffers[11] = (byte) ((dataLength >> 8) & 0xFF);
        return buffers;
    }

    public byte[] encodePacket(){
        // Encodes from this packet's own fields. When a payload exists, the header and payload go
        // to LanguageUtils.xorWithKey and its result is returned; otherwise the bare header is
        // returned.
        byte[] bBuffer = encode(cmd, key, sequenceId, payload);
        return (payload != null) ? LanguageUtils.xorWithKey(bBuffer, payload) : bBuffer;
    }

    public int getAck() {
        return ack;
    }

    public int getChannel() {
        return channel;
    }

    public int getCmd() {
        return this.cmd;
    }

    public int getCrc() {
        return this.crc;
    }

    public int getDataLength(){
        return this.dataLength;
    }

    public int getFlag() {
        return this.flag;
    }

    /**
     * The ack bit: 1 when this packet answers one the phone sent.
     */
    public int getResponseFlag() {
        // Returns the same field as getAck.
        return ack;
    }

    /**
     * The key (parameter id) under the command.
     */
    public int getSubCmd() {
        return key;
    }

    public void setPackIndex(int packIndex) {
        this.packIndex = packIndex;
    }

    public int getKey() {
        return this.key;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public long getSentMillis() {
        return sentMillis;
    }

    public int getSequenceId() {
        return this.sequenceId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getStatus() {
        return status;
    }

    public int getVersion() {
        return version;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setSentMillis(long sentMillis) {
        this.sentMillis = sentMillis;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public String toString() {
        // The payload is not printed.
        return "ATK_L1Bean{" + "flag=" + flag + ", version=" + version + ", ack=" + ack + ", status=" + status + ", channel=" + channel + ", sequenceId=" + sequenceId + ", cmd=" + cmd + ", key=" + key + ", crc=" + crc + ", dataLength=" + dataLength + ", retry=" + retry + ", sentMills=" + sentMillis + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AtkL1Packet that = (AtkL1Packet) o;
        // Only cmd and key decide equality, so packets with different sequence ids or payloads
        // compare equal.
        return cmd == that.getCmd() && key == that.getKey();
    }

}
