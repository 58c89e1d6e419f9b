package params;

/**
 * Builds a curve the first time it is asked for and hands out that same instance afterwards.
 */
public abstract class CurveHolder {
    private EcCurve curve;

    protected abstract EcCurve createCurve();

    public synchronized EcCurve getCurve() {
        if (curve == null) {
            curve = createCurve();
        }
        return curve;
    }
}
