package params;

import java.math.BigInteger;

/**
 * Public DSA key: passes false as the private flag and stores the public value beside its
 * parameters.
 */
public class DsaPublicKey extends DsaKeyParameters {

    private BigInteger value;

    public BigInteger getValue() {
        return this.value;
    }

    public DsaPublicKey(BigInteger mValue, DsaParameters params) {
        super(false, params);
        this.value = mValue;
    }
}
