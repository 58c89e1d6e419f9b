/*
 * Holds one e-book entry, built either by parsing a little-endian binary record through pack or
 * directly through the constructors, with path, timestamp, macs and the title flag filled only
 * through setters. pack reads the fixed header, checks the lengths and then hands the raw values
 * to the validating three-argument constructor, which stores the index and derives the decoded
 * name. The one-argument constructor makes a title entry that carries just a name.
 */
package com.cylalia.lib_core.bean.ebook;

import com.cylalia.lib_core.tool.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class EBook {
    private long fileSize;
    private int index;
    private List<String> macs;
    private String name;
    private byte[] nameBytes;
    private int nameLen;
    private String path;
    private long timestamp;
    private boolean isTitle;
    private static final String TAG = "EBook";

    public EBook() {

    }

    // Layout (little endian): index (1 byte), file size (4 bytes), name length (1 byte), name bytes
    public static EBook pack(byte[] data) {
        // Little-endian order makes getInt read the lowest byte first, so the bytes 00 10 00 00
        // give 0x1000 = 4096.
        ByteBuffer buffer = ByteBuffer.wrap(data)
                .order(ByteOrder.LITTLE_ENDIAN);
        // Six bytes is the fixed header of 1 + 4 + 1; anything shorter is logged and yields null
        // rather than an exception.
        if (buffer.remaining() < 6) {
            Logger.logWarning("EBook", "\u6570\u636e\u5c0f\u4e8e\u57fa\u672c\u957f\u5ea6");
            return null;
        }
        // Masking with 0xff turns the signed byte into 0..255, which keeps the constructor's index
        // check from ever throwing here.
        int index = buffer.get() & 0xff;
        // The mask keeps the 32-bit field unsigned: a raw int of -1 becomes 4294967295, the top of
        // the constructor's allowed range.
        long fileSize = 0xffffffffL & (long) buffer.getInt();
        int nameLen = buffer.get() & 0xff;
        // A name length larger than the bytes left gives null; any bytes after the name are
        // ignored.
        if (buffer.remaining() < nameLen) {
            Logger.logWarning("EBook", "\u6570\u636e\u957f\u5ea6\u77ed\u4e8e\u540d\u5b57\u957f\u5ea6");
            return null;
        }
        byte[] nameBytes = new byte[nameLen];
        buffer.get(nameBytes);
        // For {02, 00 10 00 00, 03, 'a' 'b' 'c'} this yields a stored index of 3, fileSize 4096,
        // nameLen 3 and name "abc".
        return new EBook(index, fileSize, nameBytes);
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public int getIndex() {
        return this.index;
    }

    public List<String> getMacs() {
        return this.macs;
    }

    public String getName() {
        return this.name;
    }

    public byte[] getNameBytes() {
        return this.nameBytes;
    }

    public int getNameLen() {
        return this.nameLen;
    }

    /**
     * Decodes the argument, not this object's fields, as UTF-8; malformed sequences become
     * replacement characters instead of failing.
     */
    public String getNameString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String getPath() {
        return this.path;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isTitle() {
        return this.isTitle;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMacs(List<String> macs) {
        this.macs = macs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameBytes(byte[] nameBytes) {
        this.nameBytes = nameBytes;
    }

    public void setNameLen(int nameLen) {
        this.nameLen = nameLen;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public String toString() {
        return "EBook{name='" + this.name + "', path='" + this.path + "', timestamp=" + this.timestamp + ", macs=" + this.macs + ", isTitle=" + this.isTitle + ", index=" + this.index + ", fileSize=" + this.fileSize + '}';
    }

    /**
     * Rejects out-of-range values with IllegalArgumentException before any field is set.
     */
    public EBook(int index, long fileSize, byte[] nameBytes) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("index must be between 0 and 255");
        }
        if (fileSize < 0 || fileSize > 4294967295L) {
            throw new IllegalArgumentException("musicSize must be between 0 and 4294967295");
        }
        if (nameBytes == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        if (nameBytes.length > 255) {
            throw new IllegalArgumentException("name length cannot exceed 255");
        }
        this.fileSize = fileSize;
        // Stores one more than the argument, so getIndex returns 1 for a raw index of 0.
        this.index = index + 1;
        this.nameLen = nameBytes.length;
        // The copy makes later changes to the caller's array leave nameBytes and name untouched.
        this.nameBytes = nameBytes.clone();
        this.name = getNameString(this.nameBytes);
    }

    /**
     * Index, fileSize and nameLen stay 0, and nameBytes stays null.
     */
    public EBook(String name) {
        this.name = name;
        isTitle = true;
    }
}
