/** Stand-in for AndroidX Health Connect client: an exercise session with its laps and route. */
package androidx.health.connect.client.records;

import androidx.health.connect.client.records.metadata.Metadata;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;

public final class ExerciseSessionRecord implements Record {

    private final Instant startTime;
    private final ZoneOffset startZoneOffset;
    private final Instant endTime;
    private final ZoneOffset endZoneOffset;
    private final Metadata metadata;
    private final int exerciseType;
    private final String title;
    private final String notes;
    private final List<?> segments;
    private final List<ExerciseLap> laps;
    private final ExerciseRoute exerciseRoute;

    public ExerciseSessionRecord(Instant startTime, ZoneOffset startZoneOffset, Instant endTime,
                                 ZoneOffset endZoneOffset, Metadata metadata, int exerciseType, String title,
                                 String notes, List<?> segments, List<ExerciseLap> laps,
                                 ExerciseRoute exerciseRoute) {
        this.startTime = startTime;
        this.startZoneOffset = startZoneOffset;
        this.endTime = endTime;
        this.endZoneOffset = endZoneOffset;
        this.metadata = metadata;
        this.exerciseType = exerciseType;
        this.title = title;
        this.notes = notes;
        this.segments = segments;
        this.laps = laps;
        this.exerciseRoute = exerciseRoute;
    }
}
