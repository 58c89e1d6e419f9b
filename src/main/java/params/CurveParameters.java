/*
 * Bundles curve values with base domain parameters. The constructor forwards domainP and dsaQ with
 * a true flag to the superclass and keeps the other six arguments in private fields read by plain
 * getters. BigInteger is immutable, so the getters can return the fields directly.
 */
package params;

import java.math.BigInteger;

public class CurveParameters extends DomainBaseParameters {

    private BigInteger p;
    private BigInteger g;
    private BigInteger q;
    private BigInteger h;
    private BigInteger j;
    private BigInteger seed;

    public BigInteger getH() {
        return this.h;
    }

    public BigInteger getJ() {
        return this.j;
    }

    public BigInteger getG() {
        return g;
    }

    public BigInteger getP() {
        return p;
    }

    public BigInteger getQ() {
        return this.q;
    }

    public BigInteger getSeed() {
        return this.seed;
    }

    public CurveParameters(BigInteger domainP, BigInteger dsaP, BigInteger dsaQ,
                           BigInteger mP, BigInteger mQ, BigInteger mH, BigInteger mJ, BigInteger seed) {
        super(true, domainP, dsaQ);
        p = mP;
        g = mQ;
        q = mH;
        h = mJ;
        j = dsaP;
        this.seed = seed;
    }
}
