/*
 * Shows a grid of sport-type cells from an int array, each with the icon and name SportTypeManager
 * gives for its type code, and marks the cell whose code equals the selection. A tap stores that
 * type as the selection, redraws all cells and then tells the TypeClickListener. setSelectedType
 * sets the selection from outside without calling the listener.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.SportTypeManager;

public class SportCloudTracesTypeOtherSubTypeAdapter extends RecyclerView.Adapter<SportCloudTracesTypeOtherSubTypeAdapter.ViewHolder> {

    private int[] types;
    /**
     * Starts at -1, so no cell is selected until a type is chosen, unless -1 itself is listed as a
     * type.
     */
    private int selectedType = -1;
    private TypeClickListener listener;

    public interface TypeClickListener {

        void onItemClick(int type);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes types directly, so types must be non-null whenever getItemCount is
        // above zero.
        int type = types[position];
        // getIcon must return a non-null resource id for every listed type, because the Integer is
        // unboxed by setImageResource.
        Integer icon = SportTypeManager.getInstance().getIcon(type);
        String name = SportTypeManager.getInstance().getTypeName(type);
        ViewHolder.getIcon(holder).setImageResource(icon);
        ViewHolder.getName(holder).setText(name);
        // The selection drives the item layout's selected state, which its drawables can react to.
        // Only a cell with a matching code is selected.
        ViewHolder.getItemLayout(holder).setSelected(selectedType == type);
        // 绑定后点击的效果
        holder.itemView.setOnClickListener(v -> onTypeClicked(type, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_cloud_traces_type_style2_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.length;
    }

    /**
     * State is updated and rows refreshed before the listener runs, so a listener that reads the
     * selection back sees the new value.
     */
    private void onTypeClicked(int type, View v) {
        selectedType = type;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(type);
        }
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }


    /**
     * Keeps the array as given and redraws the whole grid.
     */
    public void setTypes(int[] types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * 这个 ViewHolder 的目的是用于绑定 RecyclerView 中的每个项的视图元素，以便在 RecyclerView 中展示数据。
     * <p>
     * 从 itemView（父视图）中查找 R.id.layout_item 对应的视图，并将其赋值给 itemLayout 字段。
     * 这个视图是一个 LinearLayoutCompat，用于包含每个项的布局，其选中状态表示该项是否被选中。
     * <p>
     * 从 itemView 中查找 R.id.iv_icon 对应的视图，并将其赋值给 icon 字段。这个视图是一个 AppCompatImageView，用于显示项的图标。
     * <p>
     * 从 itemView 中查找 R.id.tv_name 对应的视图，并将其赋值给 name 字段。这个视图是一个文本视图，用于显示项的名称。
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayoutCompat itemLayout;
        private AppCompatImageView icon;
        private TextView name;

        public ViewHolder(final View itemView) {
            super(itemView);
            itemLayout = (LinearLayoutCompat) itemView.findViewById(R.id.layout_item);
            icon = (AppCompatImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        static LinearLayoutCompat getItemLayout(ViewHolder holder) {
            return holder.itemLayout;
        }

        static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        static AppCompatImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }
    }
}
