/** Stand-in for AndroidX Health Connect client: a health record to write. */
package androidx.health.connect.client.records;

public interface Record {
}
