/*
 * Wraps a command byte and an optional payload into the frame sent to the device: header 0xFE
 * 0xEA, a flag byte, the low byte of the total frame length, the command, then the payload. A
 * packet size of 20 from ConnectionManager forces flag 0x10. Otherwise, frames over 255 bytes add
 * the length's high byte to 0x20. For example, a 300-byte payload makes a 305-byte frame (0x131),
 * so the flag is 0x21 and the length byte is 0x31.
 */
package com.caltenex.command;

import com.caltenex.connection.ConnectionManager;

/**
 * EA协议数据包组包
 */
public class FrameBuilder {

    private static final int MAX_BYTE_VALUE = 0xFF;

    private FrameBuilder() {
    }

    public static int getPacketSize() {
        return ConnectionManager.getInstance().getPacketSize();
    }

    // EA协议，组包发送给设备
    public static byte[] buildFrame(int command, byte[] value) {
        // A null payload is treated like an empty one and gives a bare five-byte frame.
        int valueLength = value != null ? value.length : 0;

        // 5: 5个协议字节，2个头、1个标志/长度高位、1个长度、1个命令
        byte[] requestBytes = new byte[5 + valueLength];
        requestBytes[0] = (byte) 0xFE;
        requestBytes[1] = (byte) 0xEA;
        int packetSize = FrameBuilder.getPacketSize();
        if (packetSize == 20) {
            requestBytes[2] = 0x10;
        } else if (requestBytes.length > MAX_BYTE_VALUE) {
            // 高八位
            requestBytes[2] = (byte) ((requestBytes.length >> 8) + 0x20);
        } else {
            requestBytes[2] = 0x20;
        }

        // 低八位
        requestBytes[3] = (byte) requestBytes.length;
        requestBytes[4] = (byte) command;

        if (valueLength > 0) {
            System.arraycopy(value, 0, requestBytes, 5, value.length);
        }

        return requestBytes;
    }

}
