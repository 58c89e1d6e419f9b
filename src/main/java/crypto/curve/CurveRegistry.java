/*
 * Maps curve names and object identifiers to elliptic-curve parameters. The static initializer
 * registers a single prime-field curve under CurveNames.FRP256v1. Register fills three tables, so
 * a name leads to an OID, and an OID leads to a display name and a CurveHolder whose getCurve
 * supplies the EcCurve. getByName goes through getOidByName and then getByOid.
 */
package crypto.curve;

import java.math.BigInteger;
import java.util.Hashtable;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;

import params.CurveHolder;
import params.EcCurve;
import params.EncodedCurvePoint;

public abstract class CurveRegistry {

    /**
     * Keyed by lowercased name, which makes name lookups case-insensitive.
     */
    static final Hashtable curvesByName = new Hashtable();
    static final Hashtable providersByOid = new Hashtable();
    static final Hashtable namesByOid = new Hashtable();

    static CurveHolder curveProvider = new CurveHolder() {
        @Override
        protected EcCurve createCurve() {
            BigInteger q = decodeBigInteger("");
            BigInteger a = decodeBigInteger("");
            BigInteger b = decodeBigInteger("");
            BigInteger n = decodeBigInteger("");
            BigInteger h = BigInteger.valueOf(1);

            // Fp is built from field prime q, coefficients a and b, order n and cofactor h of 1.
            ECCurve ecCurve = CurveRegistry.checkCurve(new ECCurve.Fp(q, a, b, n, h));
            EncodedCurvePoint ecDomainParameters = createDomain(ecCurve, "");
            return new EcCurve(ecCurve, ecDomainParameters, n, h, null);
        }
    };


    private static EncodedCurvePoint createDomain(ECCurve curve, String encoded) {
        EncodedCurvePoint domain = new EncodedCurvePoint(curve, Hex.decode(encoded));
        // Throws if the decoded point is not a valid curve point, so a bad encoding fails when the
        // curve is built.
        ECAlgorithms.validatePoint(domain.getPoint());
        return domain;
    }

    private static ECCurve checkCurve(ECCurve curve) {
        return curve;
    }

    /**
     * Re-registering a name or OID replaces the older entry in each table; namesByOid keeps the
     * name in the case it was given.
     */
    static void register(String name, ASN1ObjectIdentifier oid, CurveHolder curveProvider) {
        curvesByName.put(Strings.toLowerCase(name), oid);
        namesByOid.put(oid, name);
        providersByOid.put(oid, curveProvider);
    }


    static {
        // Runs after the fields above are initialized, since static initializers run in source
        // order.
        register("", CurveNames.FRP256v1, curveProvider);
    }

    private static BigInteger decodeBigInteger(String hex) {
        // Signum 1 reads the bytes as unsigned, so a leading high bit never yields a negative
        // value.
        return new BigInteger(1, Hex.decode(hex));
    }


    public static EcCurve getByName(String name) {
        ASN1ObjectIdentifier oid = getOidByName(name);
        if (oid == null) {
            return null;
        }
        return getByOid(oid);
    }

    public static EcCurve getByOid(ASN1ObjectIdentifier oid) {
        CurveHolder provider = (CurveHolder) providersByOid.get(oid);
        if (provider == null) {
            return null;
        }
        return provider.getCurve();
    }

    public static String getNameByOid(ASN1ObjectIdentifier oid) {
        return (String) namesByOid.get(oid);
    }

    public static ASN1ObjectIdentifier getOidByName(String name) {
        return (ASN1ObjectIdentifier) curvesByName.get(Strings.toLowerCase(name));
    }

}
