/*
 * Private elliptic-curve key: a scalar plus domain parameters, flagged private.
 */
package params;

import java.math.BigInteger;

public class ECPrivateKeyParameters extends DomainKeyParameters {
    private BigInteger scalar;

    public BigInteger getScalar() {
        return this.scalar;
    }

    public ECPrivateKeyParameters(BigInteger scalar, DomainParameters parameters) {
        super(true, parameters);
        this.scalar = scalar;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ECPrivateKeyParameters)) {
            return false;
        }

        ECPrivateKeyParameters other = (ECPrivateKeyParameters) obj;
        // Equal only when the scalars match and the superclass finds the domain parameters equal.
        return other.getScalar().equals(this.scalar) && super.equals(other);
    }

    @Override
    public int hashCode() {
        // XORs the scalar's hash with the superclass hash, which already folds in the flag and the
        // parameters.
        return this.scalar.hashCode() ^ super.hashCode();
    }
}
