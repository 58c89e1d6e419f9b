/*
 * Shows a list of CourseItem rows, each with a name, an image and an "n/total" index, and
 * highlights the one row whose position equals selectedIndex. The selection starts from the
 * constructor argument and changes only through setSelectedIndex, which rebinds every row so the
 * old highlight is cleared and the new one drawn. onBindViewHolder chooses the selected or normal
 * colors and the status visibility for each row. Taps go through dispatchItemClick to the listener
 * as a position; the adapter does not change the selection on a tap.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.CourseItem;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    private final Context context;
    private final List items;
    private OnItemClickListener itemClickListener;
    /**
     * Position of the highlighted row. A value outside 0..size-1, such as -1, leaves every row in
     * the normal style.
     */
    private int selectedIndex;

    public CourseListAdapter(Context context, List my, int selectedIndex) {
        this.context = context;
        this.items = my;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Drops the view and forwards the position, but only when a listener is set.
     */
    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Elements must be CourseItem. There is no null check here, so a null element throws
        // NullPointerException at getName.
        CourseItem courseItem = (CourseItem) (items.get(position));
        holder.getNameText().setText(courseItem.getName());
        // Both branches set the status layout, the background and both text colors, because a
        // recycled holder would otherwise keep the previous row's styling.
        if (selectedIndex == position) {
            holder.getStatusLayout().setVisibility(View.VISIBLE);
            holder.getItemLayout().setBackgroundColor(context.getResources().getColor(R.color.cl_course_bg_select));
            holder.getNameText().setTextColor(context.getResources().getColor(R.color.cl_course_select));
            holder.getIndexText().setTextColor(context.getResources().getColor(R.color.cl_course_select));
        } else {
            holder.getStatusLayout().setVisibility(View.GONE);
            holder.getItemLayout().setBackgroundColor(context.getResources().getColor(R.color.cl_course_bg_normal));
            holder.getNameText().setTextColor(context.getResources().getColor(R.color.cl_course_normal));
            holder.getIndexText().setTextColor(context.getResources().getColor(R.color.cl_course_normal));
        }

        // One-based index over the current list size: position 0 of 5 items shows 1/5.
        holder.getIndexText().setText((position + 1) + "/" + items.size());

        ImageLoader.getInstance(context).loadImage(courseItem.getImgUrl(), holder.getAvatarImage());

        // Reports only the position; the listener decides whether to call setSelectedIndex.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * notifyDataSetChanged rebinds all rows, since both the old and the new selected rows must
     * change style and the adapter does not keep the old index.
     */
    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private final ImageView avatarImage;
        private final TextView indexText;
        private final TextView nameText;
        private final RelativeLayout statusLayout;

        public ViewHolder(View v) {
            super(v);
            itemLayout = (RelativeLayout) v.findViewById(R.id.rl_item);
            statusLayout = (RelativeLayout) v.findViewById(R.id.rl_status);
            nameText = v.findViewById(R.id.tv_course_name);
            avatarImage = v.findViewById(R.id.iv_course_avatar);
            indexText = v.findViewById(R.id.tv_course_index);
        }

        private ImageView getAvatarImage() {
            return avatarImage;
        }

        private TextView getNameText() {
            return nameText;
        }

        private RelativeLayout getItemLayout() {
            return itemLayout;
        }

        private RelativeLayout getStatusLayout() {
            return statusLayout;
        }

        private TextView getIndexText() {
            return indexText;
        }
    }
}
