package params;

import java.math.BigInteger;

/**
 * A key of one half (private or public) over a modulus, with the exponent that goes with that
 * half.
 */
public class DomainBaseParameters extends AsymmetricKeyParameter {
    private final BigInteger modulus;
    private final BigInteger exponent;

    public DomainBaseParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        super(isPrivate);
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
