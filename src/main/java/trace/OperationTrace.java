package trace;

import com.caltenex.ble.util.BleLog;

import operation.BleOperation;

/**
 * Logs the way of each operation through an operation queue.
 */
public final class OperationTrace {

    private OperationTrace() {
    }

    public static void logOperationQueued(BleOperation operation) {
        BleLog.d("QUEUED   " + name(operation));
    }

    public static void logOperationRemoved(BleOperation operation) {
        BleLog.d("REMOVED  " + name(operation));
    }

    public static void logOperationSkipped(BleOperation operation) {
        BleLog.d("SKIPPED  " + name(operation) + " (unsubscribed before it started)");
    }

    public static void logOperationStarted(BleOperation operation) {
        BleLog.d("STARTED  " + name(operation));
    }

    public static void logOperationRunning(BleOperation operation) {
        BleLog.d("RUNNING  " + name(operation));
    }

    public static void logOperationFinished(BleOperation operation, long startTime, long finishTime) {
        BleLog.d("FINISHED " + name(operation) + " in " + (finishTime - startTime) + " ms");
    }

    private static String name(BleOperation operation) {
        return operation.getClass().getSimpleName() + "(" + System.identityHashCode(operation) + ")";
    }
}
