package params;

/**
 * Base of the DSA public and private keys: the private flag and the shared DSA domain.
 */
public class DsaKeyParameters extends AsymmetricKeyParameter {
    private final DsaParameters parameters;

    public DsaKeyParameters(boolean isPrivate, DsaParameters parameters) {
        super(isPrivate);
        this.parameters = parameters;
    }
}
