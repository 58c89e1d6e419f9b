package params;

/**
 * An X25519 public key: the 32 bytes of the curve point's u-coordinate.
 */
public final class X25519PublicKey extends AsymmetricKeyParameter {

    private final byte[] data = new byte[32];

    public X25519PublicKey(byte[] buf, int off) {
        super(false);
        // buf must hold at least off + 32 bytes, or arraycopy throws.
        System.arraycopy(buf, off, data, 0, 32);
    }
}
