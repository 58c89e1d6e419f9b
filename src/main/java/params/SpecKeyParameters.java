package params;

/**
 * Asymmetric key base that carries a SpecParameters object beside the private flag; subclasses
 * choose the flag.
 */
public abstract class SpecKeyParameters extends AsymmetricKeyParameter {
    private SpecParameters specParameters;

    public SpecParameters getSpecParameters() {
        return this.specParameters;
    }

    public SpecKeyParameters(boolean privateKey, SpecParameters parameters) {
        super(privateKey);
        this.specParameters = parameters;
    }
}
