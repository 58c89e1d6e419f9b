/** Stand-in for AndroidX Health Connect client: a energy in kilocalories. */
package androidx.health.connect.client.units;

public final class Energy {

    private final double value;

    private Energy(double value) {
        this.value = value;
    }

    public static Energy kilocalories(double value) {
        return new Energy(value);
    }
}
