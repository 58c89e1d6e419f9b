package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;

import java.util.List;

/**
 * Shows groups of sport types, each as a titled 4-column grid. A single selected type is shared by
 * all groups.
 */
public class SportCloudTracesOtherTypeAdapter extends RecyclerView.Adapter<SportCloudTracesOtherTypeAdapter.TypeGroupViewHolder> {

    /**
     * Each element must be a Pair whose first is a CharSequence title and whose second is an int[]
     * of types.
     */
    private List items;
    private int selectedType;

    public SportCloudTracesOtherTypeAdapter() {

    }

    // 处理子项被点击，更新选中类型并刷新列表
    private void selectType(int type) {
        // Rebinding every group pushes the new selection into each sub-adapter. This clears the
        // highlight in the other groups, so only one type looks selected overall.
        this.selectedType = type;
        notifyDataSetChanged();
    }


    /**
     * Item ids equal positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(TypeGroupViewHolder holder, int position) {
        // 从 items 列表中获取当前位置的数据对象 pair
        Pair pair = (Pair) items.get(position);
        // 获取 TypeGroupViewHolder 中的 titleView（一个 android.widget.TextView）并将其文本设置为 pair 的 first，即组名称
        TypeGroupViewHolder.getTitleView(holder).setText((CharSequence) pair.getFirst());
        // 获取 TypeGroupViewHolder 中的 subAdapter（一个 SportCloudTracesTypeOtherSubTypeAdapter 实例）
        // 并使用 pair 的 second 的运动项目（是int[]）来设置子适配器中的类型列表
        TypeGroupViewHolder.getSubAdapter(holder).setTypes((int[]) pair.getSecond());
        // 获取 TypeGroupViewHolder 中的 subAdapter（一个 SportCloudTracesTypeOtherSubTypeAdapter 实例）
        // 并使用 int selectedType 来设置子适配器中的类型。
        TypeGroupViewHolder.getSubAdapter(holder).setSelectedType(selectedType);
        // 设置子项适配器的点击监听器，当子项被点击时，调用 selectType 函数处理点击事件
        TypeGroupViewHolder.getSubAdapter(holder).setOnItemClickListener(this::selectType);
    }

    @Override
    public TypeGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_sport_cloud_traces_other_type, parent, false);
        return new TypeGroupViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Stores the list without notifying. Rows update on the next notify, for example from
     * setSelectedType.
     */
    public void setData(List items) {
        this.items = items;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }


    /**
     * Returns the type last chosen in any group, or the value last passed to setSelectedType.
     */
    public int getType() {
        return selectedType;
    }

    /**
     * 这是一个嵌套的静态类（static class）TypeGroupViewHolder，
     * 它继承自 RecyclerView.ViewHolder 并代表了 RecyclerView 中每个项的视图持有者。
     * <p>
     * 从 itemView（父视图）中查找 R.id.tv_title 对应的视图，并将其赋值给 titleView 字段，
     * 用于显示组的标题。
     * <p>
     * 从 itemView 中查找 R.id.rv_list 对应的视图，并将其赋值给 subList 字段，
     * 用于显示组内的子项列表。
     * <p>
     * 为 subList 设置布局管理器。在这里，它使用 GridLayoutManager 作为布局管理器，
     * 一排显示4列，并重写了 canScrollVertically 方法，表示禁止垂直滚动。
     * <p>
     * 创建一个 SportCloudTracesTypeOtherSubTypeAdapter 对象，并将其赋值给 subAdapter 字段，
     * 用于管理组内的子项数据。
     * <p>
     * 将 subAdapter 设置为 subList 的适配器，从而将子项数据与视图绑定。
     */
    static class TypeGroupViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView subList;
        private SportCloudTracesTypeOtherSubTypeAdapter subAdapter;
        private AppCompatTextView titleView;

        public TypeGroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subList = itemView.findViewById(R.id.rv_list);
            // The inner grid does not scroll vertically, so the outer list handles the scrolling.
            subList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    // 禁止垂直滚动
                    return false;
                }
            });
            subAdapter = new SportCloudTracesTypeOtherSubTypeAdapter();
            subList.setAdapter(subAdapter);
        }

        static AppCompatTextView getTitleView(TypeGroupViewHolder holder) {
            return holder.titleView;
        }

        static SportCloudTracesTypeOtherSubTypeAdapter getSubAdapter(TypeGroupViewHolder holder) {
            return holder.subAdapter;
        }

    }
}
