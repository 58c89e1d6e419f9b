/*
 * Builds electronic-card frames, all under command byte 0xB9. The query sends an empty payload;
 * the other payloads start with cardCmdType and sub-operation bytes, then a card id or packed card
 * data. Card ids are cut to one byte, so ids above 255 wrap (300 is sent as 44). setCard and
 * setCardOrder return null instead of a frame when their input is empty or too long, so callers
 * must check for null before sending.
 */
package com.caltenex.command;

import android.text.TextUtils;

import com.caltenex.ble.conn.bean.CRPElectronicCardInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class ElectronicCardCommand {

    private static final byte cardCmdType = 0x02;
    public static final byte cardCmdQuery = (byte) 0x12;
    private static final byte cardSubOpen = 0x00;
    private static final byte cardSubClose = 0x00;
    private static final byte cardSubAdd = 0x01;
    public static final byte cardSubEdit = 0x02;
    public static final byte cardSubRemove = 0x03;
    private static final byte cardSubList = 0x04;

    private ElectronicCardCommand() {
    }

    public static byte[] queryCards() {
        return FrameBuilder.buildFrame((byte) 0xB9, new byte[]{});
    }

    public static byte[] deleteCard(int cardId) {
        byte[] stockBytes = new byte[4];
        stockBytes[0] = cardCmdType;
        stockBytes[1] = cardSubClose;
        stockBytes[2] = cardSubRemove;
        // The payload is {0x02, 0x00, 0x03, id}; selectCard differs only in the third byte, which
        // is 0x01.
        stockBytes[3] = (byte) cardId;

        return FrameBuilder.buildFrame((byte) 0xB9, stockBytes);
    }

    public static byte[] selectCard(int cardId) {
        byte[] stockBytes = new byte[4];
        stockBytes[0] = cardCmdType;
        stockBytes[1] = cardSubClose;
        stockBytes[2] = cardSubAdd;
        stockBytes[3] = (byte) cardId;

        return FrameBuilder.buildFrame((byte) 0xB9, stockBytes);
    }

    public static byte[] setCard(CRPElectronicCardInfo electronicCardInfo) {
        String title = electronicCardInfo.getTitle();
        String cardNumber = electronicCardInfo.getUrl();
        // A missing or empty string yields null. So does an encoding longer than 255 bytes
        // (checked below), because each length is stored in a single byte.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(cardNumber)) {
            return null;
        }
        byte[] titleBytes = title.getBytes(StandardCharsets.UTF_8);
        byte[] cardNumberBytes = cardNumber.getBytes(StandardCharsets.UTF_8);
        if (0xFF < titleBytes.length || 0xFF < cardNumberBytes.length) {
            return null;
        }

        // Layout: three header bytes, the id, the title length and title bytes, then the getUrl
        // string's length and bytes. Example: title "Bus" (3 bytes) and "12345" (5 bytes) give 14
        // bytes, with the title at indices 5 to 7, the second length at 8 and its bytes at 9 to
        // 13.
        byte[] cardBytes = new byte[6 + titleBytes.length + cardNumberBytes.length];

        cardBytes[0] = cardCmdType;
        cardBytes[1] = cardSubOpen;
        cardBytes[2] = cardSubClose;
        cardBytes[3] = (byte) electronicCardInfo.getId();
        cardBytes[4] = (byte) (titleBytes.length);
        System.arraycopy(titleBytes, 0, cardBytes, 5, titleBytes.length);
        cardBytes[5 + titleBytes.length] = (byte) (cardNumberBytes.length);
        System.arraycopy(cardNumberBytes, 0, cardBytes, 6 + titleBytes.length, cardNumberBytes.length);

        return FrameBuilder.buildFrame((byte) 0xB9, cardBytes);
    }

    public static byte[] setCardOrder(List<Integer> cardIdList) {
        if (cardIdList == null || cardIdList.isEmpty()) {
            return null;
        }
        byte[] cardBytes = new byte[3 + cardIdList.size()];

        cardBytes[0] = cardCmdType;
        cardBytes[1] = cardSubOpen;
        cardBytes[2] = cardSubList;

        byte[] idBytes = new byte[cardIdList.size()];
        for (int i = 0; i < cardIdList.size(); i++) {
            // Each id is cut to its low byte and kept in list order, duplicates included. A null
            // element throws NullPointerException on unboxing.
            idBytes[i] = cardIdList.get(i).byteValue();
        }
        System.arraycopy(idBytes, 0, cardBytes, 3, idBytes.length);

        return FrameBuilder.buildFrame((byte) 0xB9, cardBytes);
    }
}
