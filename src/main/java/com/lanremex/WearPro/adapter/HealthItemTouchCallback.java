/*
 * Connects ItemTouchHelper to HealthOrderAdapter. A long press starts a vertical drag, and each
 * step of the drag between rows of the same view type is passed to the adapter's moveItem.
 */
package com.lanremex.WearPro.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.NonNull;

public class HealthItemTouchCallback extends ItemTouchHelper.Callback{
    private final HealthOrderAdapter adapter;

    public HealthItemTouchCallback(HealthOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //位置不固定, 這裡將向上向下都設為可移動狀態
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // 向起始方向滑動刪除
        final int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 不同 type 的 viewHolder, 直接 return false
        if(source.getItemViewType() != target.getItemViewType())
            return false;
        // 呼叫 Adapter 的 moveItem() 方法交換位置
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move took place, so the drag goes on from the
        // new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Removes the swiped row by its current adapter position.
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With this false, ItemTouchHelper starts no swipe from a gesture, so the START swipe flag
        // has no effect by itself.
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any row starts a drag, with no separate drag handle.
        return true;
    }
}
