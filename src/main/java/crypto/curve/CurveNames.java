/*
 * Holds the object identifier under which CurveRegistry registers its curve.
 */
package crypto.curve;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface CurveNames {
    ASN1ObjectIdentifier FRP256v1 = new ASN1ObjectIdentifier("");
}
