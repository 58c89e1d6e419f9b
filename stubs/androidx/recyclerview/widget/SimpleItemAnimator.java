package androidx.recyclerview.widget;

/**
 * Stand-in for AndroidX recyclerview: an item animator told of adds, removes, moves and changes by
 * view coordinates.
 */
public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {

    private boolean mSupportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }

    public abstract boolean animateAdd(RecyclerView.ViewHolder holder);

    public abstract boolean animateRemove(RecyclerView.ViewHolder holder);

    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                          int fromLeft, int fromTop, int toLeft, int toTop);

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo,
                                     ItemHolderInfo postLayoutInfo) {
        return animateAdd(viewHolder);
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo,
                                        ItemHolderInfo postLayoutInfo) {
        return animateRemove(viewHolder);
    }

    /** A change is animated only while change animations are on. */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        if (!mSupportsChangeAnimations) {
            return false;
        }
        return animateChange(oldHolder, newHolder, preLayoutInfo.left, preLayoutInfo.top,
                postLayoutInfo.left, postLayoutInfo.top);
    }

    /** Reports a move over, as any animation's end is reported. */
    public final void dispatchMoveFinished(RecyclerView.ViewHolder item) {
        dispatchAnimationFinished(item);
    }
}
