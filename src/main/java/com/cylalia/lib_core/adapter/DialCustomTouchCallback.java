/*
 * Lets the user reorder the album pictures of DialCustomAlbumItemAdapter by long-press dragging,
 * and stores the result. Each move swaps entries in the adapter's list, renumbers every Pair's
 * first value to its new index, restores the selection for the picture path kept in preferences,
 * and saves the list as JSON in the same preferences. With fewer than five pictures, adapter row 0
 * is not a picture, so row p maps to list index p-1 and nothing may be dropped on row 0. Swiping
 * is not enabled.
 */
package com.cylalia.lib_core.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.Collections;
import java.util.List;

public class DialCustomTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Row last passed to getMovementFlags; isLongPressDragEnabled uses it to refuse drags that
     * start on row 0.
     */
    private int lastPosition;

    /**
     * When true, long-press drags do not start and onMove refuses every move.
     */
    private boolean dragDisabled;

    private DialCustomAlbumItemAdapter albumAdapter;

    Activity activity;

    private Gson gson = new Gson();

    public DialCustomTouchCallback(Activity activity,DialCustomAlbumItemAdapter adapter) {
        this.albumAdapter = adapter;
        this.activity = activity;
    }

    public void setDragDisabled(boolean disabled) {
        dragDisabled = disabled;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        lastPosition = viewHolder.getAdapterPosition();
        // All four drag directions are allowed and no swipe directions, which is why onSwiped does
        // nothing.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        if (dragDisabled) {
            return false;
        }
        // With five or more pictures every row may be dragged; below five, every row except row 0.
        return albumAdapter.getAlbumItemList().size() >= 5 ? true : (lastPosition != 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAbsoluteAdapterPosition();//拖动的position
        int toPosition = target.getAbsoluteAdapterPosition();//目标positon
        List<Pair<Integer,String>> items = albumAdapter.getAlbumItemList();
        if (items != null) {
            if (dragDisabled) {
                // A refused move hands touch interception back to the parent; an allowed move
                // below five pictures takes it away.
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            if (items.size() < 5) {
                if (toPosition == 0) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (fromPosition < toPosition) {
                //向下拖动
                for (int i = fromPosition; i < toPosition; i++) {
                    if(items.size() < 5){
                            // Each step swaps one neighbouring pair, so the dragged picture moves
                            // one index per step: below five, dragging row 1 to row 3 swaps list
                            // indices 0 and 1, then 1 and 2, carrying the picture from index 0 to
                            // 2.
                            Collections.swap(items, i -1, i);
                    }else{
                        Collections.swap(items, i, i + 1);
                    }
                }
            } else {
                //向上拖动
                for (int i = fromPosition; i > toPosition; i--) {
                    if(items.size() < 5){
                        // Refuses the step that would swap below list index 0.
                        if (i - 2 < 0) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                        Collections.swap(items, i - 1, i - 2);
                    }else{
                        Collections.swap(items, i, i - 1);
                    }
                }
            }
            // The selected picture is found again by its stored path, since the move may have
            // changed its index; the selection is only reset when there are fewer than five
            // pictures.
            String selectedPath = (String) SPUtils.getPreference(activity,"dail", "dial_custom_bg_aublm", "");
            List<Pair<Integer,String>> albumItems = albumAdapter.getAlbumItemList();
            for(int i =0;i < albumItems.size();i++){
                // Keeps each Pair's first value equal to its list index after the swaps.
                albumItems.get(i).setFirst(i);
                if(selectedPath.equals(albumItems.get(i).getSecond()) && albumItems.size() < 5){
                    albumAdapter.setSelectedPosition(i);
                }
            }
            // Saved after every one-step move, not only when the drag ends.
            SPUtils.putValue(activity,"dail", "dial_custom_aublm_list", gson.toJson(albumAdapter.getAlbumItemList()));
            albumAdapter.notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

}
