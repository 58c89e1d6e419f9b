/** Stand-in for AndroidX Health Connect client: one lap of an exercise session. */
package androidx.health.connect.client.records;

import androidx.health.connect.client.units.Length;

import java.time.Instant;

public final class ExerciseLap {

    private final Instant startTime;
    private final Instant endTime;
    private final Length length;

    public ExerciseLap(Instant startTime, Instant endTime, Length length) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.length = length;
    }
}
