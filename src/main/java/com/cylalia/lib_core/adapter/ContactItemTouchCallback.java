/*
 * Handles drag-to-reorder and swipe-to-delete for ContactSyncAdapter rows through ItemTouchHelper.
 * A long press starts a vertical drag, and each step over a row of the same view type calls
 * moveItem; a swipe toward the start edge calls removeItem. moveItem only sends move
 * notifications, so the "#n" labels are not renumbered during a drag. A flag set when the drag
 * begins makes clearView redraw the whole list once the gesture ends.
 */
package com.cylalia.lib_core.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ContactItemTouchCallback extends ItemTouchHelper.Callback {

    private ContactSyncAdapter adapter;
    /**
     * Set in onSelectedChanged when a drag starts, then read and cleared in clearView.
     */
    private boolean pendingRefresh = false;

    public ContactItemTouchCallback(ContactSyncAdapter pAdapter) {
        adapter = pAdapter;
    }

    /**
     * 移动结束监听
     **/
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (pendingRefresh) {
            adapter.notifyDataSetChanged();
        }
        // Cleared in every case, so a later swipe-only gesture cannot trigger a refresh left over
        // from an earlier drag.
        pendingRefresh = false;
    }

    /**
     * 返回可滑动的方向
     **/
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//如果你不想上下拖动可以将上下的flag去掉，左右滑动同理，如果要设置滑动有效果，还需重写onSwiped
        // START is the left edge in left-to-right layouts and the right edge in right-to-left
        // ones.
        int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }


    /**
     * 当用户拖动时回调
     **/
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // ContactSyncAdapter does not override getItemViewType, so all its rows share one type and
        // this check passes for them.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Positions are read at each step, so they already reflect earlier moves made in the same
        // drag.
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * 开始拖动时标记，拖动结束后刷新列表
     **/
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) pendingRefresh = true;
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {//这里处理侧滑事件
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

}
