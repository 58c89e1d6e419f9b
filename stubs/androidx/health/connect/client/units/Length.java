/** Stand-in for AndroidX Health Connect client: a length in meters. */
package androidx.health.connect.client.units;

public final class Length {

    private final double value;

    private Length(double value) {
        this.value = value;
    }

    public static Length meters(double value) {
        return new Length(value);
    }
}
