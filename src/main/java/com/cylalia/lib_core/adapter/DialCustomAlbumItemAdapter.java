/*
 * Drives a picker of custom watch-face images, with three modes chosen by type. Mode 1 shows up to
 * five album pictures from Pair entries, plus a leading "add" tile while there are fewer than
 * five. It reports add, pick and delete actions to an AlbumActionListener. Modes 2 and 3 show
 * WatchFaceCustomBean previews and only track the selection. selectedPosition is shared by all
 * modes and holds an index into the data list, not an adapter position. A clickLock value of true
 * holds back redraws caused by clicks, and in modes 2 and 3 it also blocks the selection change.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.WatchFaceCustomBean;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DialCustomAlbumItemAdapter extends RecyclerView.Adapter<DialCustomAlbumItemAdapter.AlbumViewHolder> {
    private AlbumActionListener actionListener;
    private List albumItems;
    private GradientDrawable overlayDrawable;
    /**
     * -1 means nothing is selected, so no tile shows the select mark until a click or
     * setSelectedPosition.
     */
    private int selectedPosition = -1;
    /**
     * 1 selects album mode; 2 (the default) and 3 show watch-face previews. Any other value counts
     * items as mode 3 does but binds nothing.
     */
    private int type = 2;
    /**
     * Replaced by setClickLock. A null or false value lets clicks refresh rows; true suppresses
     * the refresh.
     */
    private MutableLiveData clickLock = new MutableLiveData();
    /**
     * Read once when the adapter is created, so this instance does not see a later change of
     * watch.
     */
    private WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();
    private List watchFaces;

    public interface PlaceholderHandlerH {
    }

    public interface PlaceholderHandlerG {
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView deleteView;
        private AppCompatImageView iconView;
        private ConstraintLayout layoutItem;
        private AppCompatImageView overlayView;
        private AppCompatImageView selectView;

        public AlbumViewHolder(View view) {
            super(view);
            this.layoutItem = view.findViewById(R.id.layout_item);
            this.iconView = view.findViewById(R.id.iv_icon);
            this.overlayView = view.findViewById(R.id.iv_overlay);
            this.selectView = view.findViewById(R.id.iv_select_icon);
            this.deleteView = view.findViewById(R.id.iv_delete);
        }

        public AppCompatImageView getDeleteView() {
            return this.deleteView;
        }

        public AppCompatImageView getIconView() {
            return this.iconView;
        }

        public AppCompatImageView getSelectView() {
            return this.selectView;
        }

        public ConstraintLayout getLayoutItem() {
            return this.layoutItem;
        }
    }

    public void onBindViewHolder(AlbumViewHolder viewHolder, int i) {
        // When set, the overlay replaces the select mark's image on every bind.
        if (this.overlayDrawable != null) {
            viewHolder.getSelectView().setImageDrawable(this.overlayDrawable);
        }
        if (this.type == 1) {
            // With fewer than 5 pictures the first slot is the "add picture" entry
            if (this.albumItems == null || this.albumItems.size() < 5) {
                // Example: with 3 pictures, getItemCount is 4. Adapter position 0 becomes -1 (the
                // add tile), and position 2 maps to picture index 1. With 5 or more pictures there
                // is no shift, and only the first five are shown.
                i--;
            }
            if (i == -1) {
                viewHolder.getDeleteView().setVisibility(View.GONE);
                viewHolder.getIconView().setImageResource(R.mipmap.ic_dial_custom_add_picture);
                viewHolder.getSelectView().setVisibility(View.GONE);
                viewHolder.getLayoutItem().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (DialCustomAlbumItemAdapter.this.actionListener != null) {
                            DialCustomAlbumItemAdapter.this.actionListener.selectImage();
                        }
                    }
                });
                // Returning here stops the code below from reading albumItems at index -1.
                return;
            }
            viewHolder.getDeleteView().setVisibility(View.VISIBLE);
            // The second value of each Pair is the image path that is loaded here and reported to
            // the listener.
            final String imgPath = (String) ((Pair) this.albumItems.get(i)).getSecond();
            if (this.watchInfo != null) {
                // Round watches get a circular crop. Other shapes get the corners, width and
                // height from watchInfo. With no watchInfo, the circular form is used.
                if ("round".equals(this.watchInfo.getType())) {
                    ImageLoader.getInstance(viewHolder.itemView.getContext()).loadCircleUrlNoCache(imgPath, viewHolder.getIconView());
                } else {
                    ImageLoader.getInstance(viewHolder.itemView.getContext()).loadRoundUrlSized(imgPath, viewHolder.getIconView(), this.watchInfo.getCorners(), this.watchInfo.getWidth(), this.watchInfo.getHeight());
                }
            } else {
                ImageLoader.getInstance(viewHolder.itemView.getContext()).loadCircleUrlNoCache(imgPath, viewHolder.getIconView());
            }
            viewHolder.getSelectView().setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
            viewHolder.getLayoutItem().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // l is the adapter position of the previous selection: the stored data index,
                    // plus one while the add tile is present. For example, old index 0 with 3
                    // pictures gives l = 1.
                    int l = DialCustomAlbumItemAdapter.this.selectedPosition;
                    DialCustomAlbumItemAdapter dialCustomAlbumItemAdapter = DialCustomAlbumItemAdapter.this;
                    int i;
                    if (dialCustomAlbumItemAdapter.albumItems.size() < 5) {
                        l = DialCustomAlbumItemAdapter.this.selectedPosition + 1;
                    }
                    DialCustomAlbumItemAdapter dialCustomAlbumItemAdapter2 = DialCustomAlbumItemAdapter.this;
                    // The tapped row's adapter position is turned back into a data index in the
                    // same way, so position 2 becomes index 1.
                    if (dialCustomAlbumItemAdapter2.albumItems.size() >= 5) {
                        i = viewHolder.getAbsoluteAdapterPosition();
                    } else {
                        i = viewHolder.getAbsoluteAdapterPosition() - 1;
                    }
                    dialCustomAlbumItemAdapter2.selectedPosition = i;
                    if (DialCustomAlbumItemAdapter.this.actionListener != null) {
                        // The listener is told before any redraw, and this happens even when
                        // clickLock is true. In that case only the two notifyItemChanged calls are
                        // skipped.
                        DialCustomAlbumItemAdapter.this.actionListener.onItem((String) ((Pair) DialCustomAlbumItemAdapter.this.albumItems.get(DialCustomAlbumItemAdapter.this.selectedPosition)).getSecond());
                    }
                    if (DialCustomAlbumItemAdapter.this.clickLock.getValue() == null || !((Boolean) DialCustomAlbumItemAdapter.this.clickLock.getValue()).booleanValue()) {
                        DialCustomAlbumItemAdapter.this.notifyItemChanged(l);
                        // Redrawing both the old row and the new row moves the select mark without
                        // rebinding the whole list.
                        DialCustomAlbumItemAdapter.this.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });
            viewHolder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int p;
                    // Same adapter-to-data index conversion as in the click handler, so the path
                    // passed to delete belongs to the tapped picture.
                    if (DialCustomAlbumItemAdapter.this.albumItems.size() >= 5) {
                        p = viewHolder.getAbsoluteAdapterPosition();
                    } else {
                        p = viewHolder.getAbsoluteAdapterPosition() - 1;
                    }
                    if (DialCustomAlbumItemAdapter.this.actionListener != null) {
                        DialCustomAlbumItemAdapter.this.actionListener.delete((String) ((Pair) DialCustomAlbumItemAdapter.this.albumItems.get(p)).getSecond());
                    }
                    if (DialCustomAlbumItemAdapter.this.clickLock.getValue() == null || !((Boolean) DialCustomAlbumItemAdapter.this.clickLock.getValue()).booleanValue()) {
                        // The whole list is redrawn, because a deletion shifts every later row and
                        // can bring back the add tile. This adapter removes nothing itself; the
                        // rebind shows whatever albumItems holds by then.
                        DialCustomAlbumItemAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        } else if (this.type == 2) {
            WatchFaceCustomBean face = (WatchFaceCustomBean) this.watchFaces.get(i);
            if (face != null) {
                viewHolder.getSelectView().setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
                ImageLoader.getInstance(viewHolder.itemView.getContext()).loadImage(face.getPreview(), viewHolder.getIconView());
                // index is copied into a final local because the anonymous listener cannot capture
                // the parameter i, which is reassigned in mode 1.
                final int index = i;
                viewHolder.getLayoutItem().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Here a true clickLock blocks the selection change itself, not just the
                        // redraw.
                        if (DialCustomAlbumItemAdapter.this.clickLock.getValue() == null || !((Boolean) DialCustomAlbumItemAdapter.this.clickLock.getValue()).booleanValue()) {
                            int a = DialCustomAlbumItemAdapter.this.selectedPosition;
                            DialCustomAlbumItemAdapter.this.selectedPosition = index;
                            DialCustomAlbumItemAdapter.this.notifyItemChanged(a);
                            DialCustomAlbumItemAdapter.this.notifyItemChanged(index);
                        }
                    }
                });
            }
        } else if (this.type == 3) {
            // Mode 3 binds exactly as mode 2 does.
            WatchFaceCustomBean face2 = (WatchFaceCustomBean) this.watchFaces.get(i);
            if (face2 != null) {
                viewHolder.getSelectView().setVisibility(this.selectedPosition == i ? View.VISIBLE : View.GONE);
                ImageLoader.getInstance(viewHolder.itemView.getContext()).loadImage(face2.getPreview(), viewHolder.getIconView());
                final int index2 = i;
                viewHolder.getLayoutItem().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (DialCustomAlbumItemAdapter.this.clickLock.getValue() == null || !((Boolean) DialCustomAlbumItemAdapter.this.clickLock.getValue()).booleanValue()) {
                            int a = DialCustomAlbumItemAdapter.this.selectedPosition;
                            DialCustomAlbumItemAdapter.this.selectedPosition = index2;
                            DialCustomAlbumItemAdapter.this.notifyItemChanged(a);
                            DialCustomAlbumItemAdapter.this.notifyItemChanged(index2);
                        }
                    }
                });
            }
        }
    }

    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_dial_custom, viewGroup, false));
    }

    public void setSelectedPosition(int selectedPosition2) {
        this.selectedPosition = selectedPosition2;
    }

    public int getItemCount() {
        if (this.type == 1) {
            // With no pictures yet, there is still one row: the add tile.
            if (this.albumItems == null) {
                return 1;
            }
            // At five or more pictures the add tile disappears and the count is capped at five, so
            // any extra pictures are not shown.
            if (this.albumItems.size() >= 5) {
                return 5;
            }
            return this.albumItems.size() + 1;
        } else if (this.type == 2) {
            if (this.watchFaces == null) {
                return 0;
            }
            return this.watchFaces.size();
        } else if (this.watchFaces == null) {
            return 0;
        } else {
            return this.watchFaces.size();
        }
    }

    public int getType() {
        return this.type;
    }

    public int getSelectedIndex() {
        // Returns -1 only when both lists are null or empty. Otherwise it reports
        // selectedPosition, which may itself be -1.
        if ((this.albumItems == null || this.albumItems.size() == 0) && (this.watchFaces == null || this.watchFaces.size() == 0)) {
            return -1;
        }
        return this.selectedPosition;
    }

    public void setOverlayDrawable(GradientDrawable overlayDrawable2) {
        this.overlayDrawable = overlayDrawable2;
    }

    public List getAlbumItemList() {
        return this.albumItems;
    }

    public void setActionListener(AlbumActionListener actionListener2) {
        this.actionListener = actionListener2;
    }

    public void setType(int type2) {
        // Only stores the mode. Rows already shown are not redrawn until the adapter is notified.
        this.type = type2;
    }

    public void setDatas(List albumItems2) {
        // Replaces the album list and redraws every row, but leaves selectedPosition unchanged.
        this.albumItems = albumItems2;
        notifyDataSetChanged();
    }

    public void setClickLock(MutableLiveData clickLock2) {
        this.clickLock = clickLock2;
    }

    public interface AlbumActionListener {
        void delete(String str);

        void onItem(String str);

        void selectImage();
    }
}
