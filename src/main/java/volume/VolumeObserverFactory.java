package volume;

import android.content.Context;
import android.os.Handler;

/**
 * Builds the volume observer for a context; its change reports run on the handler's thread.
 */
public class VolumeObserverFactory {

    public VolumeObserver create(Handler handler, Context context, VolumeCalculator calculator, VolumeChangeListener listener) {
        return new VolumeObserver(handler, context, calculator, listener);
    }
}
