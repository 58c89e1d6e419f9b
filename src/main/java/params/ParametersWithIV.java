package params;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Couples inner cipher parameters with an initialization vector. Both are stored and returned as
 * given, so the IV array is shared with the caller.
 */
public class ParametersWithIV implements CipherParameters {

    private byte[] iv;

    private CipherParameters parameters;

    public byte[] getIv() {
        return this.iv;
    }

    public CipherParameters getParameters() {
        return this.parameters;
    }

    public ParametersWithIV(CipherParameters parameters, byte[] iv) {
        this.parameters = parameters;
        this.iv = iv;
    }
}
