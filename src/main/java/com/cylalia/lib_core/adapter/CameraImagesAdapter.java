/*
 * Shows a grid of image thumbnails from a raw list whose elements are cast to Pair<String,
 * Boolean>: the first value is the image source handed to Glide, and the second is a checked flag.
 * Three independent flags (selection, sort and crop) decide whether a check icon is drawn at all;
 * while any of them is on, the second value picks between two icons. Callers fill the list with
 * setItems, switch modes with the setters or clearModes, and change checked flags with toggleItem,
 * selectAll or deselectAll, each of which refreshes the affected rows. Clicks go to the registered
 * listener together with whether any mode is on.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.List;

public class CameraImagesAdapter extends RecyclerView.Adapter<CameraImagesAdapter.ViewHolder> {

    /**
     * Thumbnail size in pixels, converted from dp once when the adapter is built, and passed to
     * Glide's override so each image is decoded at this size.
     */
    private int thumbnailWidth = (int) AppUtils.dipToPixels(103.0F); // 缩略图宽度
    private int thumbnailHeight = (int) AppUtils.dipToPixels(126.0F); // 缩略图高度

    private boolean selectionMode = false;

    private boolean sortMode = false;
    private boolean cropMode = false;

    private OnChildItemClickListener listener;
    /**
     * Raw list held by reference: every element is cast to Pair<String, Boolean> on bind and in
     * the select methods, so those methods change the caller's Pair objects in place, and any
     * other element type fails with ClassCastException there.
     */
    private List items;

    public List getItems() {
        return items;
    }

    /**
     * Turning all modes off and redrawing every row clears each check icon, but the checked flags
     * in the items keep their values.
     */
    public void clearModes() {
        selectionMode = false;
        sortMode = false;
        cropMode = false;
        notifyDataSetChanged();
    }

    public boolean isSortMode() {
        return sortMode;
    }

    public boolean isCropMode() {
        return cropMode;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * 切换指定位置图片的选择状态
     *
     * @param position 要切换的项目位置
     */
    public void toggleItem(int position) {
        // A null list or a position at or past the end is ignored; otherwise the flag is inverted
        // in place and only that one row is rebound.
        if (items != null && position < items.size()) {
            Pair<String, Boolean> item = (Pair<String, Boolean>) items.get(position);
            boolean newState = !item.getSecond();
            item.setSecond(newState);
            notifyItemChanged(position);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private AppCompatImageView checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.riv_pic);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Pair<String, Boolean> item = (Pair<String, Boolean>) items.get(position);


        Glide.with(holder.itemView.getContext())
                .load(item.getFirst())
                .override(thumbnailWidth, thumbnailHeight)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(holder.picture);

        // The icon depends on the modes as well as the flag, which is why every mode setter
        // redraws the whole list. Resource 0 clears the image so that a recycled holder drops its
        // old icon.
        if (selectionMode || sortMode || cropMode) {
            holder.checkBox.setImageResource(
                    item.getSecond() ? R.mipmap.xz_icon2 : R.mipmap.xz_icon1
            );
        } else {
            holder.checkBox.setImageResource(0);
        }

        // The position is fixed when the row is bound and is what the listener receives.
        holder.itemView.setOnClickListener(v -> onItemViewClick(holder, position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_camera_images, parent, false));
    }

    public void selectAll() {
        if (items != null && !items.isEmpty()) {
            for (Object item : items) {
                ((Pair<String, Boolean>) item).setSecond(true);
            }

        }
        // The full refresh also runs when the list is null or empty.
        notifyDataSetChanged();
    }

    public void setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
        notifyDataSetChanged();
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setCropMode(boolean cropMode) {
        this.cropMode = cropMode;
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void deselectAll() {
        if (items != null && !items.isEmpty()) {
            for (Object item : items) {
                ((Pair<String, Boolean>) item).setSecond(false);
            }

        }
        notifyDataSetChanged();
    }

    private void onItemViewClick(@NonNull ViewHolder holder, int position, View v) {
        if (listener != null) {
            // The third argument is true while any mode is on, which lets the listener tell a
            // selection tap from a plain tap.
            listener.onChildItemClick(holder.picture, position, selectionMode || sortMode || cropMode);
        }
    }


    public void setItemClickListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same field as setItemClickListener, so whichever of the two is called last wins.
     */
    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildItemClickListener {
        public void onChildItemClick(ImageView view, int position, boolean isSelectStatus);
    }
}
