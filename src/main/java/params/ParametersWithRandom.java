/*
 * Wraps cipher parameters together with the SecureRandom to use with them.
 */
package params;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;

public class ParametersWithRandom implements CipherParameters {
    private SecureRandom random;
    private CipherParameters parameters;

    public CipherParameters getParameters() {
        return this.parameters;
    }

    public SecureRandom getRandom() {
        return this.random;
    }

    public ParametersWithRandom(CipherParameters parameters) {
        this(parameters, null);
    }

    public ParametersWithRandom(CipherParameters parameters, SecureRandom random) {
        // CryptoServicesRegistrar substitutes its default source when random is null, so the
        // one-argument constructor still ends up with a usable random.
        this.random = CryptoServicesRegistrar.getSecureRandom(random);
        this.parameters = parameters;
    }

}
