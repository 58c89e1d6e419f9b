package params;

/**
 * The domain a DomainKeyParameters key belongs to. Keys compare equal when they hold the same
 * domain.
 */
public class DomainParameters {
}
