package app.timeformat;

import android.os.Handler;

/**
 * Handler on which the time format observer is notified.
 */
class CallbackHandler extends Handler {
    final TimeFormatManager manager;

    /**
     * The no-argument Handler binds to the creating thread's Looper, so observer callbacks run on
     * that thread.
     */
    CallbackHandler(TimeFormatManager manager) {
        this.manager = manager;
    }
}
