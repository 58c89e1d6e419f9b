/*
 * Shows sport types from an int array of ids, resolving each id's label and icon through
 * SportTypeManager. One id at a time is the selection, and matching rows get the selected state
 * and the checked tint. Tapping a row makes its id the selection, reports the id, icon and label
 * to the SportItemListener, and then redraws every row. setOnChildItemClickListener and
 * setItemClickListener both assign the same listener field, so the later call wins.
 */
package com.cylalia.lib_core.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.tool.AppUtils;

public class NewSportAdapter extends RecyclerView.Adapter<NewSportAdapter.ViewHolder> {
    /**
     * Null until setSportIds is called, which gives zero rows.
     */
    private int[] sportIds;
    private SportItemListener listener;
    /**
     * Any row whose id equals this value is highlighted; it starts at 0.
     */
    private int selectedId = 0;

    public void setSportIds(int[] sportIds) {
        this.sportIds = sportIds;
        notifyDataSetChanged();
    }

    /**
     * Sets the selection from outside without calling the listener, then rebinds every row so the
     * highlight moves.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sportIds == null ? 0 : sportIds.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_new_sport, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int sportId = sportIds[position];
        String name = SportTypeManager.getInstance().getTypeLabel(sportId);
        int iconId = SportTypeManager.getInstance().getIconResId(sportId);

        holder.getNameView().setText(name);
        holder.getIconView().setImageResource(iconId);
        // The selection compares ids, not positions, so if the same id appears twice both rows are
        // highlighted.
        holder.getItemLayout().setSelected(selectedId == sportId);
        // The tint uses one of two color resources, checked for the selected id and unchecked for
        // all others. It is applied on every bind so recycled rows drop a stale highlight.
        holder.getIconView().setImageTintList(selectedId == sportId ? ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_new_sport4_check)) : ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_new_sport4_uncheck)));

        holder.getItemLayout().setOnClickListener(v -> onSportClick(sportId, iconId, name, v));
    }

    public void setOnChildItemClickListener(SportItemListener listener) {
        this.listener = listener;
    }

    /**
     * The selection is updated before the listener runs. The full rebind afterwards clears the
     * previous row's highlight and marks the new one.
     */
    private void onSportClick(int sportId, int iconId, String name, View view) {
        this.selectedId = sportId;
        if (listener != null) {
            listener.onItem(sportId, iconId, name);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(SportItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemLayout;
        private AppCompatImageView iconView;
        private AppCompatTextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.llt_item);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            // The usable width is the screen width minus 64dp, shared by each row's item layout.
            // For example, a 1080px screen at density 3 gives 1080 - 192 = 888px, so each item is
            // 222px, or 197px with alternate icons (888 / 4.5 truncated). Four items, or four and
            // a half, fill that width.
            float width = AppUtils.getScreenWidth(itemView.getContext())-AppUtils.dipToPixels(64.0F);
            if (SportTypeManager.getInstance().isAlternateIcons()) {
                itemLayout.getLayoutParams().width = (int) (width/4.5);
            }else{
                itemLayout.getLayoutParams().width = (int) (width/4);
            }
        }

        public AppCompatTextView getNameView() {
            return nameView;
        }

        public AppCompatImageView getIconView() {
            return iconView;
        }

        public View getItemLayout() {
            return itemLayout;
        }
    }

    public interface SportItemListener {
        void onItem(int type, int icon, String name);
    }
}
