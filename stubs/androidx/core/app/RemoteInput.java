/** Stand-in for AndroidX core: a reply field of a notification, put into intents as the framework does. */
package androidx.core.app;

import android.content.Intent;
import android.os.Bundle;

public final class RemoteInput {

    private final String resultKey;

    RemoteInput(String resultKey) {
        this.resultKey = resultKey;
    }

    public String getResultKey() {
        return resultKey;
    }

    public static void addResultsToIntent(RemoteInput[] remoteInputs, Intent intent, Bundle results) {
        android.app.RemoteInput[] inputs = new android.app.RemoteInput[remoteInputs.length];
        for (int i = 0; i < remoteInputs.length; i++) {
            inputs[i] = new android.app.RemoteInput.Builder(remoteInputs[i].resultKey).build();
        }
        android.app.RemoteInput.addResultsToIntent(inputs, intent, results);
    }

    /** Builds a RemoteInput for a result key. */
    public static final class Builder {
        private final String resultKey;

        public Builder(String resultKey) {
            this.resultKey = resultKey;
        }

        public RemoteInput build() {
            return new RemoteInput(resultKey);
        }
    }
}
