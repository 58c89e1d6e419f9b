/*
 * Value object pairing a byte array with an iteration count. The array is cloned on the way in and
 * on the way out, so callers never hold the stored bytes.
 */
package params;

import org.bouncycastle.util.Arrays;

public class IndexedBytes {

    private byte[] bytes;
    private int iterations;

    public int getIterations() {
        return this.iterations;
    }

    public byte[] getBytes() {
        return Arrays.clone(this.bytes);
    }

    public IndexedBytes(byte[] bytes, int iterations) {
        this.bytes = Arrays.clone(bytes);
        this.iterations = iterations;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IndexedBytes)) {
            return false;
        }

        IndexedBytes other = (IndexedBytes) obj;

        // The cheap int comparison runs before the array comparison.
        if (other.iterations != this.iterations) {
            return false;
        }

        return Arrays.areEqual(this.bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        // XOR of the count and the content hash, so objects that are equal by equals get equal
        // hashes.
        return this.iterations ^ Arrays.hashCode(this.bytes);
    }
}
