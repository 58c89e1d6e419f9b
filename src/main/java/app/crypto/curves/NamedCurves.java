/*
 * Maps curve names to SEC object identifiers in both directions and builds curve parameters from
 * an identifier. The static block fills both tables once, when the class loads, before any lookup
 * can run. Name lookups upper-case the argument, find the identifier, then hand it to
 * CurveFactory.
 */
package app.crypto.curves;

import app.crypto.ec.CurveFactory;

import java.util.Hashtable;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import org.bouncycastle.util.Strings;

import params.EcCurve;

public abstract class NamedCurves {
    /**
     * Keyed by name. Because lookups upper-case their argument, only keys already in upper case
     * can ever match.
     */
    static final Hashtable curvesByName = new Hashtable();
    /**
     * The reverse table, read only by getNameByOid.
     */
    static final Hashtable namesByCurve = new Hashtable();

    static {
        // Binary-field curves, r1 variants, from largest field size down.
        register("", SECObjectIdentifiers.sect571r1);
        register("", SECObjectIdentifiers.sect409r1);
        register("", SECObjectIdentifiers.sect283r1);
        register("", SECObjectIdentifiers.sect233r1);
        register("", SECObjectIdentifiers.sect163r2);

        // Binary-field Koblitz (k1) variants.
        register("", SECObjectIdentifiers.sect571k1);
        register("", SECObjectIdentifiers.sect409k1);
        register("", SECObjectIdentifiers.sect283k1);
        register("", SECObjectIdentifiers.sect233k1);
        register("", SECObjectIdentifiers.sect163k1);

        // Prime-field curves.
        register("", SECObjectIdentifiers.secp521r1);
        register("", SECObjectIdentifiers.secp384r1);
        register("", SECObjectIdentifiers.secp256r1);
        register("", SECObjectIdentifiers.secp224r1);
        register("", SECObjectIdentifiers.secp192r1);
    }

    /**
     * Writes both tables. Hashtable throws NullPointerException on a null key or value, and a
     * repeated name or identifier replaces that table's earlier entry.
     */
    static void register(String name, ASN1ObjectIdentifier oid) {
        curvesByName.put(name, oid);
        namesByCurve.put(oid, name);
    }

    public static EcCurve getCurveByName(String name) {
        ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) curvesByName.get(Strings.toUpperCase(name));
        if (oid != null)
            return createCurve(oid);
        // An unregistered name gives null, not an exception.
        return null;
    }

    public static EcCurve createCurve(ASN1ObjectIdentifier oid) {
        return CurveFactory.fromOid(oid);
    }

    public static String getNameByOid(ASN1ObjectIdentifier oid) {
        // Returns null for an identifier that was never registered.
        return (String) namesByCurve.get(oid);
    }

    public static ASN1ObjectIdentifier getOidByName(String name) {
        // Same lookup as getCurveByName, but returns the identifier without building the curve.
        return (ASN1ObjectIdentifier) curvesByName.get(Strings.toUpperCase(name));
    }
}
