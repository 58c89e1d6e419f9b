package app.crypto.ec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;

import params.EcCurve;
import params.EncodedCurvePoint;

/**
 * Builds the parameters of a SEC named curve from its object identifier.
 */
public final class CurveFactory {
    private CurveFactory() {
    }

    /** The curve named by oid, or null when it is not a SEC curve. */
    public static EcCurve fromOid(ASN1ObjectIdentifier oid) {
        X9ECParameters p = SECNamedCurves.getByOID(oid);
        if (p == null) {
            return null;
        }
        return new EcCurve(p.getCurve(), new EncodedCurvePoint(p.getCurve(), p.getG().getEncoded(false)),
                p.getN(), p.getH(), p.getSeed());
    }
}
