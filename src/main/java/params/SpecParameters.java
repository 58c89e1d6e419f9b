package params;

/**
 * The parameter set a SpecKeyParameters key was made for.
 */
public class SpecParameters {
}
