package params;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Arrays;

/**
 * A point given by its encoding on a curve; it is decoded the first time it is asked for.
 */
public class EncodedCurvePoint {
    private final ECCurve curve;
    private final byte[] encoding;
    private ECPoint point;

    public EncodedCurvePoint(ECCurve curve, byte[] encoding) {
        this.curve = curve;
        this.encoding = Arrays.clone(encoding);
    }

    public synchronized ECPoint getPoint() {
        if (point == null) {
            // decodePoint throws IllegalArgumentException for an encoding that is not on the curve.
            point = curve.decodePoint(encoding).normalize();
        }
        return point;
    }
}
