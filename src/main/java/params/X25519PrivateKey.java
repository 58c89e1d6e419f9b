/*
 * Holds a 32-byte X25519 private key and derives its public key. The offset constructor copies 32
 * bytes starting at off and throws if fewer remain.
 */
package params;

import org.bouncycastle.math.ec.rfc7748.X25519;
import org.bouncycastle.util.Arrays;

public final class X25519PrivateKey extends AsymmetricKeyParameter {

    private final byte[] k = new byte[32];

    public X25519PrivateKey(byte[] buf) {
        // validateKey runs as an argument before this(...), so any length other than 32 is
        // rejected before copying.
        this(validateKey(buf), 0);
    }

    private static byte[] validateKey(byte[] buf) {
        if (buf.length != 32) {
            throw new IllegalArgumentException("'buf' must have length 32");
        }
        return buf;
    }

    public X25519PublicKey generatePublicKey() {
        byte[] pk = new byte[32];
        // Bouncy Castle's RFC 7748 routine computes the 32-byte public key from k.
        X25519.generatePublicKey(k, 0, pk, 0);
        return new X25519PublicKey(pk, 0);
    }

    public byte[] getEncoded() {
        // Returns a copy, so callers cannot alter the stored key.
        return Arrays.clone(k);
    }

    public X25519PrivateKey(byte[] buf, int off) {
        super(true);
        System.arraycopy(buf, off, k, 0, 32);
    }
}
