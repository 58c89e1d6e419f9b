/*
 * Links ItemTouchHelper gestures to HealthOrderAdapter. A long press starts a drag up, down, start
 * or end, and each step of the drag goes to moveItem. Swipe gestures are turned off.
 */
package com.cylalia.lib_core.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class HealthItemTouchCallback extends ItemTouchHelper.Callback {
    private final HealthOrderAdapter adapter;

    public HealthItemTouchCallback(HealthOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        // Start-direction swipes are declared, but isItemViewSwipeEnabled returns false, so no
        // swipe starts from a touch.
        final int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 表示是否处理滑动事件 返回true表示处理
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 是否处理长按拖动事件，返回true表示处理
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false refuses a drag between rows of different view types and leaves the list
        // unchanged.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Forwards to removeItem, which also calls onItemChanged on the adapter's listener.
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

}
