/*
 * Item animator that ends every RecyclerView add, remove, move and change at once, so list updates
 * jump straight to their final layout. RecyclerView calls the ItemHolderInfo overloads at the
 * bottom. These report each holder finished through dispatchAnimationFinished and return false,
 * which requests no runPendingAnimations pass. The coordinate-based methods are still reachable:
 * SimpleItemAnimator's animatePersistence, which is not overridden here, calls animateMove.
 */
package com.cylalia.lib_core.tool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * @Desc: Disable item animations
 */
public class ListNoAnimItemAnimator extends SimpleItemAnimator {
    /**
     * Nothing is ever queued, because every animate method returns false, so there is nothing to
     * start.
     */
    @Override
    public void runPendingAnimations() {}

    /**
     * Always false: no animation is ever in progress, so callers waiting for animations to end are
     * answered at once.
     */
    @Override
    public boolean isRunning() { return false; }

    /**
     * Returns false without dispatching anything; add, remove and change reach the ItemHolderInfo
     * overrides below instead of this method.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // animatePersistence routes here when an item moved between layouts. Without this call
        // RecyclerView is never told the move ended.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {}

    @Override
    public void endAnimations() {}

    /**
     * These ItemHolderInfo overrides, here and below, bypass SimpleItemAnimator's routing to the
     * coordinate-based methods: they report each holder finished at once and return false.
     */
    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    /**
     * @return boolean false
     */
    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
        // Once it is reported finished, RecyclerView can detach the disappearing view at once
        // instead of keeping it for an animation.
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        dispatchAnimationFinished(oldHolder);
        // When one holder carries both the old and new state, the two references are the same
        // object, and dispatching again would report that holder finished twice.
        if (newHolder != oldHolder) {
            dispatchAnimationFinished(newHolder);
        }
        return false;
    }
}
