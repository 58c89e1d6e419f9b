/**
 * Stand-in for AndroidX activity: starts contract intents for result from one activity with
 * request codes of its own, and hands each result back to the callback that asked for it.
 */
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {

    private static final int FIRST_REQUEST_CODE = 0xE000;

    private final Activity activity;
    private final Map<Integer, Pending<?>> pending = new HashMap<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode == 0xFFFF ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        pending.put(requestCode, new Pending<>(contract, callback));
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    /** Returns true when the request code was one of this registry's. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Pending<?> entry = pending.remove(requestCode);
        if (entry == null) {
            return false;
        }
        entry.deliver(resultCode, data);
        return true;
    }

    /** A launched contract waiting for its result. */
    private static final class Pending<O> {
        final ActivityResultContract<?, O> contract;
        final ActivityResultCallback<O> callback;

        Pending(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
