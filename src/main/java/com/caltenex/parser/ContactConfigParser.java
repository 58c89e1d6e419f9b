/*
 * Reads the contact display settings a device reports from a short byte packet.
 */
package com.caltenex.parser;

import com.caltenex.ble.conn.bean.CRPContactConfigInfo;
import util.ByteUtils;

public class ContactConfigParser {
    public static final byte FLAG_NONE = 0x00;
    public static final byte FLAG_MINUS_TWO = (byte) 0xFE;
    public static final byte FLAG_MINUS_EIGHTEEN = (byte) 0xEE;

    public static final byte FIELD_INDEX_NAME_LENGTH = 5;

    private ContactConfigParser() {
    }

    public static CRPContactConfigInfo parseContactConfig(byte[] value) {
        // At least 4 bytes are needed. Byte 1 is the count, with 0 meaning unsupported, and bytes
        // 2 and 3 are the width and height.
        int index = 3;
        if (value == null || index >= value.length) {
            return null;
        }
        CRPContactConfigInfo contactConfigInfo = new CRPContactConfigInfo();

        byte count = value[1];
        contactConfigInfo.setSupported(count != FLAG_NONE);
        contactConfigInfo.setCount(count);

        contactConfigInfo.setWidth(value[2]);

        contactConfigInfo.setHeight(value[index]);

        // The constant acts as a length here: the name-length byte at index 4 is read only when 5
        // or more bytes exist, and otherwise it stays unset.
        if (FIELD_INDEX_NAME_LENGTH <= value.length) {
            contactConfigInfo.setNameLength(ByteUtils.toUnsignedInt(value[4]));
        }

        return contactConfigInfo;
    }
}
