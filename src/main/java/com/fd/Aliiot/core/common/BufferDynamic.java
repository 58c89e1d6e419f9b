/*
 * Byte buffer built by appending. byteArrayConcat(bin, buffer) returns buffer followed by bin, so
 * each write adds its bytes at the end. Each write replaces the held array with a new one and
 * returns it, and the constructor's array must not be null.
 */
package com.fd.Aliiot.core.common;

import com.fd.Aliiot.core.common.contracts.IntType;

import java.nio.charset.StandardCharsets;

public class BufferDynamic {
    private byte [] buffer;

    public BufferDynamic(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Integers are written big-endian. A value too wide for the target becomes all 0xFF bytes, so
     * writeInt16(70000) appends FF FF.
     */
    public byte[] writeInt16(long value) {
        byte[] bin = ByteTools.getShortByte(value);
        this.buffer = ByteTools.byteArrayConcat(bin,this.buffer);
        return this.buffer;
    }

    public byte[] writeInt32(long value) {
        byte[] bin = ByteTools.getIntByte(value);
        this.buffer = ByteTools.byteArrayConcat(bin,this.buffer);
        return this.buffer;
    }

    public byte[] writeInt64(long value) {
        byte[] bin = ByteTools.getBytes(value);
        this.buffer = ByteTools.byteArrayConcat(bin,this.buffer);
        return this.buffer;
    }

    public byte[] writeInt8(long value) {
        byte[] bin = ByteTools.getSingleByte(value);
        this.buffer = ByteTools.byteArrayConcat(bin,this.buffer);
        return this.buffer;
    }

    public byte[] writeString(String value, IntType intType) {
        byte[] bin;

        if (value == null) {
            value = "";
        }
        bin = value.getBytes(StandardCharsets.UTF_8);
        long len = bin.length;

        // Only INT8 and INT16 write a length prefix; any other IntType adds the bytes alone. For
        // example, writeString("ab", INT16) on an empty buffer gives 00 02 61 62.
        switch (intType){
            case INT8:
                this.writeInt8(len);
                break;
            case INT16:
                this.writeInt16(len);
        }
        this.buffer = ByteTools.byteArrayConcat(bin,this.buffer);
        return this.buffer;
    }
}
