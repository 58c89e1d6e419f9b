package volume;

/**
 * Hands out the calculator the volume observer reads the volume with.
 */
public class VolumeCalculatorProvider {

    public VolumeCalculator getCalculator() {
        return new VolumeCalculator();
    }
}
