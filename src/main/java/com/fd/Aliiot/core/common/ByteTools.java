/*
 * Static conversions between Java numbers and big-endian byte arrays, plus hex, string and boolean
 * helpers. Writers narrow a long to the target width and write -1 (all 0xFF bytes) when it does
 * not fit. Readers mask each byte after shifting, so sign extension cannot spill into higher bits.
 */
package com.fd.Aliiot.core.common;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class ByteTools {
    /**
     * 把16进制字节数组转换成16进制字符串
     * @param byteArray 字节数组
     * @return 16进制字符串
     */
    public static String byteTo_16RadixString(byte[] byteArray){
        String result = "0x";
        int length = byteArray.length;
        for (int i = 0; i < length; i++) {
            // OR-ing with 0xFFFFFF00 always yields eight hex digits, and substring(6) keeps the
            // last two, so 0x0A becomes "ffffff0a" and then "0a". An empty array returns "0x".
            result += Integer.toHexString((byteArray[i] & 0xFF) | 0xFFFFFF00).substring(6);
        }
        return result;
    }

    /**
     * byteArrayConcat(A[5], B[6]) -> C[11]=B+A
     */
    public static byte[] byteArrayConcat(byte [] A,byte [] B) {
        byte[] C= new byte[A.length + B.length];
        System.arraycopy(B,0,C,0,B.length);
        System.arraycopy(A,0,C,B.length,A.length);
        return C;
    }


    public static byte[] float2ByteArray(float value) {
        // ByteBuffer is big-endian by default, so 88f gives 42 B0 00 00.
        return ByteBuffer.allocate(4).putFloat(value).array();
    }

    /**
     * 字节转换为boolean
     */
    public static boolean getBoolean(byte[] bin) {
        // Only the exact value 1 counts as true; 2 is false.
        return bin[0] == 1;
    }

    /**
     * 字节转换为float
     */
    public static float getFloat(byte[] bin) {
        return Float.intBitsToFloat(getInt(bin));
    }

    /**
     * int转换为4字节
     */
    public static byte[] getIntByte(long value) {
        // The (int) cast selects the 4-byte getBytes overload. 2^31 is out of range and gives FF
        // FF FF FF.
        if(value >= -(1 << 31) && value <= (1 << 31) - 1 ) {
            return getBytes((int)value);
        }
        else {
            return getBytes(-1);
        }
    }

    /**
     * 字节转换为int
     */
    public static int getInt(byte[] bin) {
        // Bytes sign-extend when shifted, so each is masked: (byte)0x80 << 16 is 0xFF800000, and
        // the mask leaves 0x00800000.
        return (((bin[0]) << 24) & 0xFF000000) //
                | (((bin[1]) << 16) & 0x00FF0000) //
                | (((bin[2]) << 8) & 0x0000FF00) //
                | (((bin[3]) << 0) & 0x000000FF);
    }

    /**
     * short转换为2字节
     */
    public static byte[] getShortByte(long value) {
        if(value >= -(1 << 15) && value <= (1 << 15) - 1 ) {
            // The (short) cast selects the 2-byte overload. 40000 is out of range and gives FF FF.
            return getBytes((short)value);
        }
        else {
            return getBytes((short)-1);
        }
    }

    /**
     * 字节转换为short
     */
    public static short getShort(byte[] bin) {
        return (short) ((bin[0] << 8 & 0x0000FF00) //
                | (bin[1] << 0 & 0x000000FF));
    }

    /**
     * byte类型转换为字节
     */
    public static byte[] getSingleByte(long val) {
        byte[] b = new byte[1];
        // Values outside -128..127 become 0xFF.
        if(val >= -128 && val <= 127 ){
            b[0] = (byte) (val);
        }
        else {
            b[0] = (byte) -1;
        }
        return b;
    }

    /**
     * 字节转换为字符串
     */
    public static String getString(byte[] bin, String encoding) {
        // Charset.forName throws for an unknown or unsupported encoding name.
        return new String(bin, Charset.forName(encoding));
    }

    /**
     * 字节转换为boolean
     */
    public static boolean getBoolean(byte[] bin, int start) {
        return bin[start] == 1;
    }

    /**
     * 字节转换为float
     */
    public static float getFloat(byte[] bin, int start) {
        byte[] temp = new byte[4];
        // Needs four bytes from start and throws otherwise.
        System.arraycopy(bin, start, temp, 0, temp.length);
        return Float.intBitsToFloat(getInt(temp));
    }

    /**
     * 字节转换为int
     */
    public static int getInt(byte[] bin, int start) {
        return (((bin[start]) << 24) & 0xFF000000) //
                | (((bin[start + 1]) << 16) & 0x00FF0000) //
                | (((bin[start + 2]) << 8) & 0x0000FF00) //
                | (((bin[start + 3]) << 0) & 0x000000FF);
    }

    /**
     * 字节转换为short
     */
    public static short getShort(byte[] bin, int start) {
        return (short) ((bin[start] << 8 & 0x0000FF00) //
                | (bin[start + 1] << 0 & 0x000000FF));
    }

    /**
     * 字节转换为string
     */
    public static String getString(byte[] bin, int start, int end, String encoding) {
        // end is exclusive, and an end before start throws NegativeArraySizeException.
        byte[] temp = new byte[end - start];
        System.arraycopy(bin, start, temp, 0, temp.length);

        return new String(temp, Charset.forName(encoding));
    }

    /**
     * int转换为4字节
     */
    public static byte[] getBytes(int s) {
        byte[] buf = new byte[4];
        // The >> keeps the sign, but the byte cast keeps only the low eight bits, so negative
        // values convert correctly.
        buf[0] = (byte) ((s & 0XFF000000) >> 24);
        buf[1] = (byte) ((s & 0X00FF0000) >> 16);
        buf[2] = (byte) ((s & 0X0000FF00) >> 8);
        buf[3] = (byte) ((s & 0X000000FF));
        return buf;
    }

    /**
     * 长整型转换为8字节
     */
    public static byte[] getBytes(long s) {
        byte[] buf = new byte[8];
        buf[0] = (byte) ((s >> 56) & 0xFF);
        buf[1] = (byte) ((s >> 48) & 0xFF);
        buf[2] = (byte) ((s >> 40) & 0xFF);
        buf[3] = (byte) ((s >> 32) & 0xFF);
        buf[4] = (byte) ((s >> 24) & 0xFF);
        buf[5] = (byte) ((s >> 16) & 0xFF);
        buf[6] = (byte) ((s >> 8) & 0xFF);
        buf[7] = (byte) (s & 0xFF);
        return buf;
    }

    /**
     * 短整型转换为2字节
     */
    public static byte[] getBytes(short s) {
        byte[] buf = new byte[2];
        // s is widened to int with its sign, and the mask keeps only bits 8 to 15.
        buf[0] = (byte) ((s & 0XFF00) >> 8);
        buf[1] = (byte) ((s & 0X00FF));
        return buf;
    }

}
