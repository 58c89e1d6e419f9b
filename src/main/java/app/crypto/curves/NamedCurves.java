package app.crypto.curves;

import app.crypto.ec.CurveFactory;
import app.crypto.ec.CurveOids;

import java.util.Hashtable;

import org.bouncycastle.asn1.o_2;
import org.bouncycastle.util.Strings;

import app.crypto.params.EcCurve;

public abstract class NamedCurves {
    static final Hashtable curvesByName = new Hashtable();
    static final Hashtable namesByCurve = new Hashtable();

    static {
        register("", CurveOids.sect571r1);
        register("", CurveOids.sect409r1);
        register("", CurveOids.sect283r1);
        register("", CurveOids.sect233r1);
        register("", CurveOids.sect163r2);

        register("", CurveOids.sect571k1);
        register("", CurveOids.sect409k1);
        register("", CurveOids.sect283k1);
        register("", CurveOids.sect233k1);
        register("", CurveOids.sect163k1);

        register("", CurveOids.secp521r1);
        register("", CurveOids.secp384r1);
        register("", CurveOids.secp256r1);
        register("", CurveOids.secp224r1);
        register("", CurveOids.secp192r1);
    }

    static void register(String name, o_2 oid) {
        curvesByName.put(name, oid);
        namesByCurve.put(oid, name);
    }

    public static EcCurve getCurveByName(String name) {
        o_2 oid = (o_2) curvesByName.get(Strings.j(name));
        if (oid != null)
            return createCurve(oid);
        return null;
    }

    public static EcCurve createCurve(o_2 oid) {
        return CurveFactory.fromOid(oid);
    }

    public static String getNameByOid(o_2 oid) {
        return (String) namesByCurve.get(oid);
    }

    public static o_2 getOidByName(String name) {
        return (o_2) curvesByName.get(Strings.j(name));
    }
}
