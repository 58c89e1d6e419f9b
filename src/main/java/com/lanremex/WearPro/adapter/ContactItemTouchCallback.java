/*
 * Touch rules for the contact list. A long press drags rows up or down to reorder them, and a
 * swipe toward the start edge deletes a row. Both changes are carried out through
 * ContactSyncAdapter.
 */
package com.lanremex.WearPro.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ContactItemTouchCallback extends ItemTouchHelper.Callback {
    private ContactSyncAdapter adapter;

    public ContactItemTouchCallback(ContactSyncAdapter contactSyncAdapter) {
        adapter = contactSyncAdapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Rows may only trade places with rows of the same view type. Returning false leaves the
        // list unchanged.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // START is the only swipe direction allowed in getMovementFlags, so any swipe that reaches
        // here removes the row.
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
