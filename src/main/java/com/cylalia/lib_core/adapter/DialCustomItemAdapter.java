/*
 * Shows watch-face customization choices in a RecyclerView, in one of three modes chosen by
 * viewType: 1 lists picture paths from datas, with an extra leading add slot while there are fewer
 * than five; 2 and 3 list WatchFaceCustomBean previews from customBeans. One selectedPosition
 * marks the chosen row with the select icon. A click first reports to the listener for the active
 * mode, then moves the mark unless stateLiveData holds true. Picture thumbnails take the shape of
 * the watch read from UserOperationManager when the adapter is built. setViewType does not
 * refresh, so the type and listeners need to be set before rows are bound.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.WatchFaceCustomBean;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DialCustomItemAdapter extends RecyclerView.Adapter<DialCustomItemAdapter.CustomViewHolder>{

    /**
     * Picture paths for view type 1; at most the first five are shown.
     */
    private List<String> datas;

    /**
     * Read on every click: when its value is true, listeners are still called but the adapter
     * skips its own redraw. It starts with no value, so redraws run until true is posted.
     */
    private MutableLiveData<Boolean> stateLiveData;

    private CustomItemListener customListener;
    private GroupClickListener groupListener;
    private LocationClickListener locationListener;

    /**
     * In type 1 this is an index into datas, not an adapter position; in types 2 and 3 it is the
     * adapter position, which equals the index into customBeans. -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    private int viewType = 2;

    private List<WatchFaceCustomBean> customBeans;

    /**
     * Optional drawable put on the select icon of every bound row; the setter does not refresh, so
     * it shows from the next bind.
     */
    private GradientDrawable background;

    /**
     * Read once in the constructor, so thumbnails follow the watch known at that moment.
     */
    private WatchInfo watchInfo;

    public DialCustomItemAdapter() {
        stateLiveData = new MutableLiveData<>();
        watchInfo = UserOperationManager.get().getWatchInfo();
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * Replaces the list and redraws every row; selectedPosition is left as it was.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setCustomBeanList(List<WatchFaceCustomBean> customBeans) {
        this.customBeans = customBeans;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged; the new type applies from the next count query and bind.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Replaces the instance made in the constructor; each click handler reads the current value of
     * whichever instance is held.
     */
    public void setStateLiveData(MutableLiveData<Boolean> stateLiveData) {
        this.stateLiveData = stateLiveData;
    }

    public void setCustomBeans(List<WatchFaceCustomBean> customBeans) {
        this.customBeans = customBeans;
        notifyDataSetChanged();
    }

    public int getType(){
        return viewType;
    }

    /**
     * Returns -1 when both datas and customBeans are null or empty, otherwise the stored
     * selectedPosition, which may itself be -1.
     */
    public int getSelectedIndex() {
        if ((datas == null || datas.size() == 0) && (customBeans == null || customBeans.size() == 0)) {
            return -1;
        }
        return selectedPosition;
    }

    /**
     * Linear search for the first bean whose group number equals groupNo; groupNo must not be null
     * because equals is called on it. Returns -1 when customBeans is null or nothing matches.
     */
    public int findIndexByGroupNo(String groupNo) {
        if (customBeans != null) {
            for (int i = 0; i < customBeans.size(); i++) {
                if (groupNo.equals(customBeans.get(i).getGroupNo())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same search as findIndexByGroupNo, matching on the bean's location instead.
     */
    public int findIndexByLocation(String location) {
        if (customBeans != null) {
            for (int i = 0; i < customBeans.size(); i++) {
                if (location.equals(customBeans.get(i).getLocation())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_custom,parent,false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Type 1 adds one row for the add-picture slot while there are fewer than five paths and
        // caps the count at five: 3 paths give 4 rows, null gives only the add row, 7 paths give 5
        // rows and no add row. Types 2 and 3 show one row per bean, or none when the list is null.
        if(viewType == 1){
            if(datas == null) return 1;
            if(datas.size() >= 5) return 5;
            return datas.size() +1;
        }else if(viewType == 2){
            if(customBeans == null) return 0;
            return customBeans.size();
        }else {
            if(customBeans == null) return 0;
            return customBeans.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {
        // Done before the type branches, so every row, the add slot included, gets the custom
        // selection drawable.
        if(background != null){
            CustomViewHolder.getSelectIcon(holder).setImageDrawable(background);
        }
        if (viewType == 1) {
            // below five pictures the first slot is the "add picture" item
            if (datas == null || datas.size() < 5) {
                // Turns the adapter position into a datas index: with 3 paths, row 0 becomes -1
                // (the add slot) and row 2 becomes index 1.
                position -= 1;
            }

            // The add slot has no delete button or selection mark, and tapping it asks the
            // listener to pick a picture. The early return keeps index -1 away from datas.get
            // below.
            if (position == -1) {
                CustomViewHolder.getDeleteView(holder).setVisibility(View.GONE);
                CustomViewHolder.getIconView(holder).setImageResource(R.mipmap.ic_dial_custom_add_picture);
                CustomViewHolder.getSelectIcon(holder).setVisibility(View.GONE);
                CustomViewHolder.getLayoutItem(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListener != null) {
                            customListener.selectImage();
                        }
                    }
                });
                return;
            }

            CustomViewHolder.getDeleteView(holder).setVisibility(View.VISIBLE);
            String urlPath = datas.get(position);
            if (watchInfo != null) {
                // Round watches get circular thumbnails; others get rounded corners sized to the
                // watch width and height. With no watch info the circular form is used.
                if ("round".equals(watchInfo.getType())) {
                    ImageLoader.getInstance(holder.itemView.getContext()).loadCircleUrl(urlPath, CustomViewHolder.getIconView(holder));
                } else {
                    ImageLoader.getInstance(holder.itemView.getContext()).loadRoundUrlSized(urlPath, CustomViewHolder.getIconView(holder),
                            watchInfo.getCorners(), watchInfo.getWidth(), watchInfo.getHeight());
                }
            } else {
                ImageLoader.getInstance(holder.itemView.getContext()).loadCircleUrl(urlPath, CustomViewHolder.getIconView(holder));
            }
            // Compared with the shifted datas index, which is the same form the click handler
            // stores.
            CustomViewHolder.getSelectIcon(holder).setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            CustomViewHolder.getLayoutItem(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the previous datas index back to a row so its old mark can be
                    // cleared: with 3 paths, selected index 0 is row 1. The position is read from
                    // the holder at click time, not captured at bind time, so it follows rows that
                    // moved since binding.
                    int oldPosition = (datas.size() >= 5 ? selectedPosition : selectedPosition + 1);
                    selectedPosition = (datas.size() >= 5 ? (holder.getAbsoluteAdapterPosition()) : (holder.getAbsoluteAdapterPosition() - 1));
                    if (customListener != null) {
                        // The listener hears of the click before the stateLiveData check, so it is
                        // told even when the redraw is skipped.
                        customListener.onItem(datas.get(selectedPosition));
                    }
                    Boolean state = stateLiveData.getValue();
                    if (Boolean.TRUE.equals(state)) {
                        return;
                    }
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(holder.getAbsoluteAdapterPosition());
                }
            });

            CustomViewHolder.getDeleteView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same row-to-index shift as the item click. The adapter removes
                    // nothing itself: it hands the path to the listener, then redraws every row
                    // unless stateLiveData holds true.
                    int newPosition = datas.size() >= 5 ? (holder.getAbsoluteAdapterPosition()) : (holder.getAbsoluteAdapterPosition() - 1);
                    if (customListener != null) {
                        customListener.delete(datas.get(newPosition));
                    }
                    Boolean state = stateLiveData.getValue();
                    if (Boolean.TRUE.equals(state)) {
                        return;
                    }
                    notifyDataSetChanged();
                }
            });
        }else if(viewType == 2){
            // A null entry returns before any view of the row is changed.
            final WatchFaceCustomBean customBean = customBeans.get(position);
            if (customBean == null) {
                return;
            }
            CustomViewHolder.getSelectIcon(holder).setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            ImageLoader.getInstance(holder.itemView.getContext()).loadImage(customBean.getPreview(), CustomViewHolder.getIconView(holder));
            // Final copy for the click handler; in this branch the adapter position is also the
            // bean index.
            final int clickPosition = position;
            CustomViewHolder.getLayoutItem(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupListener != null) {
                        groupListener.onItem(clickPosition, customBean, customBean.getGroupNo());
                    }
                    Boolean state = stateLiveData.getValue();
                    if (Boolean.TRUE.equals(state)) {
                        return;
                    }
                    // Only the previously marked row and the clicked row are redrawn, which is
                    // enough to move the select icon.
                    int oldPostion = selectedPosition;
                    selectedPosition = (clickPosition);
                    notifyItemChanged(oldPostion);
                    notifyItemChanged(clickPosition);
                }
            });
        }else if(viewType == 3){
            final WatchFaceCustomBean customBean = customBeans.get(position);
            if (customBean == null) {
                return;
            }
            // Behaves like type 2, except that the listener receives the bean's location instead
            // of its group number.
            CustomViewHolder.getSelectIcon(holder).setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            ImageLoader.getInstance(holder.itemView.getContext()).loadImage(customBean.getPreview(), CustomViewHolder.getIconView(holder));
            final int clickPosition = position;
            CustomViewHolder.getLayoutItem(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locationListener != null) {
                        locationListener.onItem(clickPosition, customBean, customBean.getLocation());
                    }
                    Boolean state = stateLiveData.getValue();
                    if (Boolean.TRUE.equals(state)) {
                        return;
                    }
                    int oldPostion = selectedPosition;
                    selectedPosition = (clickPosition);
                    notifyItemChanged(oldPostion);
                    notifyItemChanged(clickPosition);
                }
            });
        }
    }

    /**
     * Does not refresh the list; pass a datas index in type 1 and an adapter position in types 2
     * and 3, matching how selectedPosition is read.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setBackground(GradientDrawable background) {
        this.background = background;
    }

    public void setCustomListener(CustomItemListener customListener) {
        this.customListener = customListener;
    }

    public void setGroupListener(GroupClickListener groupListener) {
        this.groupListener = groupListener;
    }

    public void setLocationListener(LocationClickListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Looks up the row's child views once per inflated row; the static getters give the adapter
     * access to them.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder{

        private ConstraintLayout layoutItem;
        private AppCompatImageView iconView;
        private AppCompatImageView overlayView;
        private AppCompatImageView selectIcon;
        private AppCompatImageView deleteView;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            iconView = itemView.findViewById(R.id.iv_icon);
            overlayView = itemView.findViewById(R.id.iv_overlay);
            selectIcon = itemView.findViewById(R.id.iv_select_icon);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }

        static AppCompatImageView getIconView(CustomViewHolder holder) {
            return holder.iconView;
        }

        static AppCompatImageView getDeleteView(CustomViewHolder holder) {
            return holder.deleteView;
        }

        static AppCompatImageView getSelectIcon(CustomViewHolder holder) {
            return holder.selectIcon;
        }

        static ConstraintLayout getLayoutItem(CustomViewHolder holder) {
            return holder.layoutItem;
        }
    }

    /**
     * Type 1 callbacks: selectImage comes from the add slot, while onItem and delete carry the
     * tapped path.
     */
    public interface CustomItemListener{
        void selectImage();
        void onItem(String path);
        void delete(String path);
    }

    /**
     * Type 2 callback with the tapped index, its bean and that bean's group number.
     */
    public interface GroupClickListener {
        void onItem(int index, WatchFaceCustomBean bean, String groupNo);
    }

    /**
     * Type 3 callback with the tapped index, its bean and that bean's location.
     */
    public interface LocationClickListener {
        void onItem(int index, WatchFaceCustomBean bean, String location);
    }
}
