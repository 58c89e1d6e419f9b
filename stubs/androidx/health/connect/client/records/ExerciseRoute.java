/** Stand-in for AndroidX Health Connect client: the route of an exercise session as timed locations. */
package androidx.health.connect.client.records;

import androidx.health.connect.client.units.Length;

import java.time.Instant;
import java.util.List;

public final class ExerciseRoute {

    private final List<Location> route;

    public ExerciseRoute(List<Location> route) {
        this.route = route;
    }

    /** One point of a route. */
    public static final class Location {
        private final Instant time;
        private final double latitude;
        private final double longitude;
        private final Length horizontalAccuracy;
        private final Length verticalAccuracy;
        private final Length altitude;

        public Location(Instant time, double latitude, double longitude, Length horizontalAccuracy,
                        Length verticalAccuracy, Length altitude) {
            this.time = time;
            this.latitude = latitude;
            this.longitude = longitude;
            this.horizontalAccuracy = horizontalAccuracy;
            this.verticalAccuracy = verticalAccuracy;
            this.altitude = altitude;
        }
    }
}
