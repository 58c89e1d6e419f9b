/*
 * Asymmetric key base that also carries shared domain parameters; equals compares only those
 * parameters.
 */
package params;

public abstract class DomainKeyParameters extends AsymmetricKeyParameter {

    private DomainParameters domainParameters;

    protected DomainKeyParameters(boolean isPrivate, DomainParameters domainParameters) {
        super(isPrivate);
        this.domainParameters = domainParameters;
    }

    public DomainParameters getDomainParameters() {
        return domainParameters;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DomainKeyParameters)) {
            return false;
        }

        DomainKeyParameters key = (DomainKeyParameters) obj;
        DomainParameters k0 = this.domainParameters;
        DomainParameters k1 = key.getDomainParameters();

        // Null parameters equal only null parameters; otherwise DomainParameters.equals decides.
        if (k0 == null) {
            return k1 == null;
        } else {
            return k0.equals(k1);
        }
    }

    @Override
    public int hashCode() {
        // XORs the private flag (0 for private, 1 for public) with the parameters' hash. With null
        // parameters the hash is just the flag, so a public key without parameters hashes to 1.
        int hc = isPrivate() ? 0 : 1;

        DomainParameters k1 = this.domainParameters;
        if (k1 != null) {
            return hc ^ k1.hashCode();
        } else {
            return hc;
        }
    }
}
