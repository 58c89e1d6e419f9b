/** Stand-in for AndroidX Health Connect client: speed samples over a time interval. */
package androidx.health.connect.client.records;

import androidx.health.connect.client.records.metadata.Metadata;
import androidx.health.connect.client.units.Velocity;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;

public final class SpeedRecord implements Record {

    private final Instant startTime;
    private final ZoneOffset startZoneOffset;
    private final Instant endTime;
    private final ZoneOffset endZoneOffset;
    private final List<Sample> samples;
    private final Metadata metadata;

    public SpeedRecord(Instant startTime, ZoneOffset startZoneOffset, Instant endTime, ZoneOffset endZoneOffset,
                           List<Sample> samples, Metadata metadata) {
        this.startTime = startTime;
        this.startZoneOffset = startZoneOffset;
        this.endTime = endTime;
        this.endZoneOffset = endZoneOffset;
        this.samples = samples;
        this.metadata = metadata;
    }

    /** One speed reading. */
    public static final class Sample {
        private final Instant time;
        private final Velocity speed;

        public Sample(Instant time, Velocity speed) {
            this.time = time;
            this.speed = speed;
        }
    }
}
