/*
 * Holds one music entry and converts it to and from a byte frame. pack reads a received frame into
 * index, id, name, singer and duration; unPack writes those fields plus fileSize into a new frame
 * that starts with the 0xAA66 marker and the total length, using LanguageUtils to place multi-byte
 * values. Both directions pick the text charset from the SDK level: "UnicodeLittleUnmarked",
 * Java's UTF-16LE without byte-order mark, from O_MR1 on, else "Unicode", Java's UTF-16 alias,
 * which writes a byte-order mark. pack never sets fileSize.
 */
package com.cylalia.lib_core.bean.music;

import android.os.Build;

import com.cylalia.lib_core.tool.LanguageUtils;

public class MusicList {
    private int index;
    private int id;
    private String name;
    private String singer;
    private int duration;
    private int fileSize;

    public int getDuration() {
        return duration;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    /**
     * Frames under 17 bytes are ignored silently; bytes 0 to 3 are skipped and the index is read
     * from byte 4.
     */
    public void pack(byte[] data) {
        if (data.length < 17) {
            return;
        }
        try {
            int newIndex = (0xFF & data[4]);
            // The id is little-endian in bytes 5 to 8: 01 02 00 00 gives 0x0201 = 513.
            int newId = (0xFF & (data[5])) | (0xFF00 & (data[6] << 8)) | (0xFF0000 & (data[7] << 16)) | (0xFF000000 & (data[8] << 24));
            // nameLen is a byte count, not a character count; in UTF-16LE the name "Ab" takes 4
            // bytes.
            int nameLen = data[9] & 0xFF;
            int singerLen;
            String encode = "Unicode";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                encode = "UnicodeLittleUnmarked";
            }
            byte[] nameByte = new byte[nameLen];
            System.arraycopy(data, 10, nameByte, 0, nameLen);
            String newName = new String(nameByte, encode);
            // Singer length sits right after the name, at offset 10 + nameLen, and the singer text
            // starts one byte later.
            singerLen = data[nameLen + 10] & 0xFF;
            byte[] singerByte = new byte[singerLen];
            System.arraycopy(data, nameLen + 11, singerByte, 0, singerLen);
            String newSinger = new String(singerByte, encode);
            // Duration is two little-endian bytes after the singer: low byte 0x10 and high byte
            // 0x0E give 0x0E10 = 3600.
            int newDuration = (0xFF00 & (data[nameLen + 12 + singerLen] << 8)) | (0xFF & data[nameLen + 11 + singerLen]);
            // Fields are assigned only after every read succeeds, so a length running past the
            // data throws, is caught below, and leaves the previous values in place.
            index = newIndex;
            id = newId;
            name = newName;
            singer = newSinger;
            duration = newDuration;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    @Override
    public String toString() {
        return "UpdateMusic{" +
                "index=" + index +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", singer='" + singer + '\'' +
                ", duration=" + duration +
                '}';
    }

    public byte[] unPack() {
        try {
            String encode = "Unicode";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                encode = "UnicodeLittleUnmarked";
            }
            // A null name or singer throws here; the catch below then makes unPack return null.
            byte[] nameByte = name.getBytes(encode);
            byte[] singerByte = singer.getBytes(encode);
            // 11 fixed bytes (marker 2, length 2, index 1, id 4, name length 1, singer length 1)
            // plus 6 trailing (duration 2, fileSize 4); a 4-byte name and 6-byte singer give 27.
            int totalLen = 11 + nameByte.length + singerByte.length + 6;
            byte[] b = new byte[totalLen];
            // This local write offset shadows the field, which is why the field is read as
            // this.index below.
            int index = 0;
            index = LanguageUtils.writeShort(b, index, (short) 0xAA66);
            index = LanguageUtils.writeShort(b, index, (short) totalLen);
            index = LanguageUtils.writeByte(b, index, (byte) this.index);
            index = LanguageUtils.writeInt(b, index, this.id);
            // Only the low 8 bits of the length fit, so text longer than 255 encoded bytes gets a
            // wrong length byte.
            index = LanguageUtils.writeByte(b, index, (byte) nameByte.length);
            System.arraycopy(nameByte, 0, b, index, nameByte.length);
            index += nameByte.length;
            index = LanguageUtils.writeByte(b, index, (byte) singerByte.length);
            System.arraycopy(singerByte, 0, b, index, singerByte.length);
            index += singerByte.length;
            index = LanguageUtils.writeShort(b, index, (short) duration);
            index = LanguageUtils.writeInt(b, index, fileSize);
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
