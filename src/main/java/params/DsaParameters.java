package params;

/**
 * The domain a DSA key pair shares; DsaKeyParameters carries it for both halves.
 */
public class DsaParameters {
}
