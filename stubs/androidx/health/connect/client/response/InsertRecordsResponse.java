/** Stand-in for AndroidX Health Connect client: the ids given to inserted records. */
package androidx.health.connect.client.response;

import java.util.List;

public final class InsertRecordsResponse {

    private final List<String> recordIdsList;

    public InsertRecordsResponse(List<String> recordIdsList) {
        this.recordIdsList = recordIdsList;
    }

    public List<String> getRecordIdsList() {
        return recordIdsList;
    }
}
