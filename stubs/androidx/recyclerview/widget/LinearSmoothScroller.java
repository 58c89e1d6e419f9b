package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for AndroidX recyclerview: a scroller a LinearLayoutManager takes to its target
 * position; subclasses may set its speed, which this list, moving there at once, does not use.
 */
public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    public LinearSmoothScroller(Context context) {
    }

    /** Milliseconds to scroll one pixel: 25 ms an inch. */
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }
}
