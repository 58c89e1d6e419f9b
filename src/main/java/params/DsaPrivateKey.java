package params;

import java.math.BigInteger;

/**
 * Private DSA key: passes true as the private flag and keeps the secret scalar next to the DSA
 * parameters.
 */
public class DsaPrivateKey extends DsaKeyParameters {
    private BigInteger scalar;

    public BigInteger getScalar() {
        return this.scalar;
    }

    public DsaPrivateKey(BigInteger scalar, DsaParameters parameters) {
        super(true, parameters);
        this.scalar = scalar;
    }
}
