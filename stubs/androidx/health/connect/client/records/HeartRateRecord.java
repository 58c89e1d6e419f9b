/** Stand-in for AndroidX Health Connect client: heart-rate samples over a time interval. */
package androidx.health.connect.client.records;

import androidx.health.connect.client.records.metadata.Metadata;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;

public final class HeartRateRecord implements Record {

    private final Instant startTime;
    private final ZoneOffset startZoneOffset;
    private final Instant endTime;
    private final ZoneOffset endZoneOffset;
    private final List<Sample> samples;
    private final Metadata metadata;

    public HeartRateRecord(Instant startTime, ZoneOffset startZoneOffset, Instant endTime, ZoneOffset endZoneOffset,
                           List<Sample> samples, Metadata metadata) {
        this.startTime = startTime;
        this.startZoneOffset = startZoneOffset;
        this.endTime = endTime;
        this.endZoneOffset = endZoneOffset;
        this.samples = samples;
        this.metadata = metadata;
    }

    /** One heart-rate reading. */
    public static final class Sample {
        private final Instant time;
        private final long beatsPerMinute;

        public Sample(Instant time, long beatsPerMinute) {
            this.time = time;
            this.beatsPerMinute = beatsPerMinute;
        }
    }
}
