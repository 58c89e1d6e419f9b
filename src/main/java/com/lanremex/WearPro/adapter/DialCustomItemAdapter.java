/*
 * One grid adapter drives three pickers on a custom watch face screen, chosen by mode. Mode 1
 * shows local picture paths plus an add tile, while modes 2 and 3 both show watchFaces items for
 * groups and positions. A single selectedPosition is shared by all modes. In mode 1 it indexes
 * paths, and in modes 2 and 3 it is the adapter position. Each click first calls the mode's
 * listener. Then, unless the loading LiveData holds true, it moves the selection and redraws the
 * old and new rows. setMode, setBackground and setSelectedPosition do not refresh, so the views
 * change on the next setDatas or setWatchFaces.
 */
package com.lanremex.WearPro.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.util.ImageLoader;
import com.lanremex.WearPro.http.bean.WatchFaceCustomBean;

import java.util.List;

public class DialCustomItemAdapter extends RecyclerView.Adapter<DialCustomItemAdapter.CustomViewHolder> {
    private List<String> paths;
    private List<WatchFaceCustomBean> watchFaces;
    private OnPictureActionListener pictureListener;
    private OnGroupClickListener groupListener;
    private OnLocationClickListener locationListener;
    private GradientDrawable background;
    /**
     * -1 means nothing is selected. In mode 1 the value is an index into paths, not an adapter
     * position.
     */
    private int selectedPosition = -1;
    private int mode = 2;//1-图片，2-组别，3-位置
    /**
     * Click handlers unbox loading.getValue(), so it must hold true or false before any tap. A
     * fresh MutableLiveData holds null until a value is set.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    @Override
    public int getItemCount() {
        // Picture mode shows at most six cells. Below six paths an add tile is placed first. With
        // 3 paths there are 4 items: the tile at 0 and paths at 1 to 3. With 6 or more, only the
        // first six paths appear and there is no tile. A null list gives just the tile.
        if (mode == 1) {
            if (paths == null) {
                return 1;
            }
            if (paths.size() >= 6) {
                return 6;
            }
            return paths.size() + 1;
        } else if (mode == 2) {
            // Group and location modes show one cell per watch face, or none when the list is
            // null.
            return watchFaces == null ? 0 : watchFaces.size();
        } else {
            return watchFaces == null ? 0 : watchFaces.size();
        }
    }

    public void setDatas(List<String> paths) {
        // Stored by reference. Path removal after a delete tap is left to the caller, whose
        // changes show on the next redraw.
        this.paths = paths;
        notifyDataSetChanged();
    }

    public void setWatchFaces(List<WatchFaceCustomBean> watchFaces) {
        this.watchFaces = watchFaces;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_custom, parent, false);
        return new CustomViewHolder(view);
    }

    public void setPictureListener(OnPictureActionListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public void setGroupListener(OnGroupClickListener groupListener) {
        this.groupListener = groupListener;
    }

    /**
     * Linear search that returns the first face whose group number equals groupNo, or -1. groupNo
     * must not be null because equals is called on it.
     */
    public int indexOfGroup(String groupNo) {
        if (watchFaces != null) {
            for (int i = 0; i < watchFaces.size(); i++) {
                if (groupNo.equals(watchFaces.get(i).getGroupNo())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setLocationListener(OnLocationClickListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Same effect as setWatchFaces: it swaps the list and redraws everything.
     */
    public void replaceWatchFaces(List<WatchFaceCustomBean> watchFaces) {
        this.watchFaces = watchFaces;
        notifyDataSetChanged();
    }

    public List<String> getPaths() {
        return paths;
    }

    /**
     * Same search as indexOfGroup, keyed by location. location must not be null.
     */
    public int indexOfLocation(String location) {
        if (watchFaces != null) {
            for (int i = 0; i < watchFaces.size(); i++) {
                if (location.equals(watchFaces.get(i).getLocation())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSelectedPosition() {
        // Returns -1 only when both paths and watchFaces are empty or null. Otherwise it returns
        // the stored value, which might not fit the current list.
        if (paths == null || paths.size() == 0) {
            if (watchFaces == null || watchFaces.size() == 0) {
                return -1;
            }
        }
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A custom background, if set, replaces the select icon drawable on every bind, in all
        // modes.
        if (background != null) {
            holder.selectIconView.setImageDrawable(background);
        }
        if (mode == 1) {
            int index;
            // This converts the adapter position to a paths index. With six or more paths there is
            // no add tile, so they match. Otherwise row 0 is the tile and row n shows paths[n-1],
            // giving index -1 for the tile.
            if (paths != null && paths.size() >= 6) {
                index = position;
            } else {
                index = position - 1;
            }
            // The add tile has no delete button or selection mark, and a tap only asks the
            // listener to add a picture.
            if (index == -1) {
                holder.deleteView.setVisibility(View.GONE);
                holder.iconView.setImageResource(R.mipmap.ic_dial_custom_add_picture);
                holder.selectIconView.setVisibility(View.GONE);
                holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pictureListener != null) {
                            pictureListener.onAddPicture();
                        }
                    }
                });
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                String      path  = paths.get(index);
                ImageLoader.getInstance(holder.itemView.getContext()).loadLocal(path, holder.iconView);
                // The mark is shown by comparing against the paths index, not the adapter
                // position.
                holder.selectIconView.setVisibility(selectedPosition == index ? View.VISIBLE : View.GONE);
                holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pictureListener != null) {
                            // The listener is told about every tap, even while loading. Only the
                            // selection change is skipped then.
                            pictureListener.onPictureClick(path);
                        }
                        if (loading.getValue()) {
                            return;
                        }
                        // This turns the stored paths index back into an adapter position so the
                        // old row redraws. With 4 paths and selectedPosition 2, row 3 is
                        // refreshed. With nothing selected and fewer than six paths, -1 becomes
                        // row 0, which is the add tile.
                        int originPos = paths.size() < 6 ? selectedPosition + 1 : selectedPosition;
                        selectedPosition = index;
                        notifyItemChanged(originPos);
                        notifyItemChanged(position);
                    }
                });
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pictureListener != null) {
                            // The listener handles the delete. After it returns, a full redraw
                            // rebuilds the rows from paths so any removal is shown.
                            pictureListener.onPictureDelete(path);
                        }
                        if (loading.getValue()) {
                            return;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        } else if (mode == 2) {
            // In group mode, rows map one-to-one to watchFaces and the selection is the adapter
            // position. Null entries are left unbound.
            WatchFaceCustomBean watchFace = watchFaces.get(position);
            if (watchFace != null) {
                holder.selectIconView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
                ImageLoader.getInstance(holder.itemView.getContext()).loadPreview(watchFace.getPreview(), holder.iconView);
                holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupListener != null) {
                            groupListener.onGroupClick(position, watchFace, watchFace.getGroupNo());
                        }
                        if (loading.getValue()) {
                            return;
                        }
                        // Saves the old position before overwriting it so both the previously
                        // selected row and this row redraw. With nothing selected this is -1.
                        int originPos = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(originPos);
                        notifyItemChanged(position);
                    }
                });
            }
        } else if (mode == 3) {
            // Location mode behaves exactly like group mode but reports the face's location to the
            // location listener.
            WatchFaceCustomBean watchFace = watchFaces.get(position);
            if (watchFace != null) {
                holder.selectIconView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
                ImageLoader.getInstance(holder.itemView.getContext()).loadPreview(watchFace.getPreview(), holder.iconView);
                holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (locationListener != null) {
                            locationListener.onLocationClick(position, watchFace, watchFace.getLocation());
                        }
                        if (loading.getValue()) {
                            return;
                        }
                        int originPos = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(originPos);
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }

    public void setBackground(GradientDrawable background) {
        this.background = background;
    }

    public void setLoading(MutableLiveData<Boolean> loading) {
        this.loading = loading;
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView iconView, overlayView, selectIconView, deleteView;
        private ConstraintLayout layoutItem;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            iconView = itemView.findViewById(R.id.iv_icon);
            overlayView = itemView.findViewById(R.id.iv_overlay);
            selectIconView = itemView.findViewById(R.id.iv_select_icon);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnPictureActionListener {
        void onPictureClick(String path);

        void onPictureDelete(String path);

        void onAddPicture();
    }

    public interface OnGroupClickListener {
        void onGroupClick(int position, WatchFaceCustomBean watchFace, String groupNo);
    }

    public interface OnLocationClickListener {
        void onLocationClick(int position, WatchFaceCustomBean watchFace, String location);
    }
}
