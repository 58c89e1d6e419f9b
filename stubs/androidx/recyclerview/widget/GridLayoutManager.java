package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX recyclerview: arranges the items of its RecyclerView in lines of
 * spanCount cells, an item taking as many cells as its SpanSizeLookup gives it.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        requestLayout();
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    @Override
    int spanSize(int position) {
        return mSpanSizeLookup.getSpanSize(position);
    }

    /** Tells how many cells the item at a position takes. */
    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }
}
