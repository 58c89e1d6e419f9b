package crypto.curve;

import ec.CurvePoints;
import ec.EllipticCurve;

import java.math.BigInteger;
import java.util.Hashtable;

import org.bouncycastle.asn1.o_2;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.d_2;

import params.CurveHolder;
import params.EcCurve;
import params.EncodedCurvePoint;

public abstract class CurveRegistry {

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

            EllipticCurve ecCurve = CurveRegistry.checkCurve(new EllipticCurve.PrimeCurve(q, a, b, n, h));
            EncodedCurvePoint ecDomainParameters = createDomain(ecCurve, "");
            return new EcCurve(ecCurve, ecDomainParameters, n, h, null);
        }
    };


    private static EncodedCurvePoint createDomain(EllipticCurve curve, String encoded) {
        EncodedCurvePoint domain = new EncodedCurvePoint(curve, d_2.b(encoded));
        CurvePoints.validatePoint(domain.getPoint());
        return domain;
    }

    private static EllipticCurve checkCurve(EllipticCurve curve) {
        return curve;
    }

    static void register(String name, o_2 oid, CurveHolder curveProvider) {
        curvesByName.put(Strings.f(name), oid);
        namesByOid.put(oid, name);
        providersByOid.put(oid, curveProvider);
    }


    static {
        register("", CurveNames.FRP256v1, curveProvider);
    }

    private static BigInteger decodeBigInteger(String hex) {
        return new BigInteger(1, d_2.b(hex));
    }


    public static EcCurve getByName(String name) {
        o_2 oid = getOidByName(name);
        if (oid == null) {
            return null;
        }
        return getByOid(oid);
    }

    public static EcCurve getByOid(o_2 oid) {
        CurveHolder provider = (CurveHolder) providersByOid.get(oid);
        if (provider == null) {
            return null;
        }
        return provider.getCurve();
    }

    public static String getNameByOid(o_2 oid) {
        return (String) namesByOid.get(oid);
    }

    public static o_2 getOidByName(String name) {
        return (o_2) curvesByName.get(Strings.f(name));
    }

}
