/*
 * Holds a public key's bytes with its security category and rejects any array whose length differs
 * from KeySizes.publicKeySize for that category. The bytes are copied when the object is built and
 * on every read, so callers never share the stored array.
 */
package keyparams;

import org.bouncycastle.util.Arrays;

import params.AsymmetricKeyParameter;

public final class PublicKeyParams
        extends AsymmetricKeyParameter
{
    private int securityCategory;
    private byte[] keyBytes;

    public PublicKeyParams(int securityCategory, byte[] keyBytes)
    {
        super(false);

        if (keyBytes.length != KeySizes.publicKeySize(securityCategory))
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        this.keyBytes = Arrays.clone(keyBytes);
    }

    public byte[] getKeyBytes()
    {
        return Arrays.clone(keyBytes);
    }

    public int getSecurityCategory()
    {
        return securityCategory;
    }
}
