package params;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Abstract key base that only records whether the key is private; each subclass passes the flag to
 * this constructor.
 */
public abstract class AsymmetricKeyParameter implements CipherParameters {
    boolean privateFlag;

    public boolean isPrivate() {
        return this.privateFlag;
    }

    public AsymmetricKeyParameter(boolean privateKey) {
        this.privateFlag = privateKey;
    }
}
