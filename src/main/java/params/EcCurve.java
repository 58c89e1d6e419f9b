package params;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.util.Arrays;

/**
 * A named elliptic curve: the curve, its base point, the base point's order n, the cofactor h and
 * the seed it was generated from (null when there is none).
 */
public class EcCurve {
    private final ECCurve curve;
    private final EncodedCurvePoint g;
    private final BigInteger n;
    private final BigInteger h;
    private final byte[] seed;

    public EcCurve(ECCurve curve, EncodedCurvePoint g, BigInteger n, BigInteger h, byte[] seed) {
        this.curve = curve;
        this.g = g;
        this.n = n;
        this.h = h;
        this.seed = Arrays.clone(seed);
    }
}
