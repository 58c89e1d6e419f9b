/*
 * Lists DiscoverTabInfo entries as exercise-plan rows: a background image via ImageLoader, a
 * title, a subtitle, a week/day line from app_plan_day, and a VIP badge shown only for entries
 * that are not free. The ViewHolder looks up its five views once per inflated row, and
 * onBindViewHolder refills them for each position. Two setters write the same listener field, and
 * dispatchItemClick forwards row clicks to it with the bound position.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverTabInfo;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class ExercisePlanAdapter extends RecyclerView.Adapter<ExercisePlanAdapter.ViewHolder> {

    /**
     * Must contain only DiscoverTabInfo objects. A null list makes getItemCount return 0.
     */
    private List items;
    private ExercisePlanAdapter.ChildItemClickListener itemClickListener;

    public ExercisePlanAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_exercise_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiscoverTabInfo tabInfo = (DiscoverTabInfo)items.get(position);
        // Visibility is set in both branches so that a holder reused from a non-free row cannot
        // leave a stale badge on a free one.
        if (tabInfo.isFree()) {
            holder.vipIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(tabInfo.getImg(), holder.backgroundImage);
        holder.titleView.setText(tabInfo.getTitle());
        holder.descView.setText(tabInfo.getSubtitle());
        // With week 3 and day 2, the format receives "3" and "2" as its two arguments.
        holder.infoView.setText(holder.itemView.getContext()
                .getString(R.string.app_plan_day, tabInfo.getWeek() + "", tabInfo.getDay() + ""));

        holder.itemView.setOnClickListener(
                (v) -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;
        private ImageView vipIcon;
        private AppCompatTextView titleView;
        private AppCompatTextView descView;
        private AppCompatTextView infoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            backgroundImage = itemView.findViewById(R.id.iv_bg);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
            infoView = itemView.findViewById(R.id.tv_info);
        }
    }


    /**
     * Writes the same field as setOnChildItemClickListener, so whichever of the two is called last
     * decides the listener.
     */
    public void setItemClickListener(ExercisePlanAdapter.ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnChildItemClickListener(ExercisePlanAdapter.ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ChildItemClickListener {
        void onChildItemClick(int position, View v);
    }

    /**
     * Called from the row lambda. A null listener makes the tap do nothing.
     */
    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onChildItemClick(position, v);
        }
    }
}
