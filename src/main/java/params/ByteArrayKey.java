/*
 * Wraps its own copy of a byte range as cipher parameters; the one-argument constructor copies the
 * whole array.
 */
package params;

public class ByteArrayKey implements org.bouncycastle.crypto.CipherParameters {

    private byte[] data;

    public byte[] getData() {
        // Returns the internal array itself, so writes to it change the stored key.
        return this.data;
    }

    public ByteArrayKey(byte[] data) {
        this(data, 0, data.length);
    }

    public ByteArrayKey(byte[] data, int offset, int length) {
        this.data = new byte[length];
        System.arraycopy(data, offset, this.data, 0, length);
    }
}
