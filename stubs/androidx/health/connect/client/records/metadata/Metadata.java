/** Stand-in for AndroidX Health Connect client: who recorded a record and under which client id. */
package androidx.health.connect.client.records.metadata;

public final class Metadata {

    private final String clientRecordId;

    private Metadata(String clientRecordId) {
        this.clientRecordId = clientRecordId;
    }

    public static Metadata manualEntry(String clientRecordId) {
        return new Metadata(clientRecordId);
    }
}
