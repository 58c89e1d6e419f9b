/** Stand-in for AndroidX Health Connect client: a velocity in km/h. */
package androidx.health.connect.client.units;

public final class Velocity {

    private final double value;

    private Velocity(double value) {
        this.value = value;
    }

    public static Velocity kilometersPerHour(double value) {
        return new Velocity(value);
    }
}
