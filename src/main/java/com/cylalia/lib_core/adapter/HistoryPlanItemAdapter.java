/*
 * Binds PlanContent entries into rows that show a title, a formatted end time, and one of two
 * panels. Type 3 gets a music panel with the duration. Every other type gets a course panel with
 * difficulty, duration and calories. Each bind makes one panel visible and the other invisible, so
 * a recycled row never shows both.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;

import java.util.List;

public class HistoryPlanItemAdapter extends RecyclerView.Adapter<HistoryPlanItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Elements are cast to PlanContent on bind. A null list yields zero rows.
     */
    private List items;

    public HistoryPlanItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    private void onItemClicked(int pos, View view) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PlanContent dayContent = (PlanContent) items.get(position);
        holder.titleView.setText(dayContent.getTitle());
        // The end time is divided by 1000 and turned into a decimal string before it is formatted
        // with the app_time_format pattern. For example, 1234567000 becomes "1234567".
        holder.desView.setText(DateUtils.formatTimestamp(dayContent.getActualEndTime() / 1000 + "", context.getString(R.string.app_time_format)));
        // 类型 3 为音乐跟练，其余显示课程信息
        int category = dayContent.getType();
        if (category == 3) {
            // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
            holder.courseLayout.setVisibility(View.INVISIBLE);
            holder.musicLayout.setVisibility(View.VISIBLE);
            // Duration is split into minutes and seconds with no zero padding, so 125 is shown as
            // 2'5''.
            int minute = dayContent.getActualDuration() / 60;
            int second = dayContent.getActualDuration() % 60;
            holder.min2View.setText(minute + "'" + second + "''");
        } else {
            holder.courseLayout.setVisibility(View.VISIBLE);
            holder.musicLayout.setVisibility(View.INVISIBLE);
            // Difficulty is shown as its plain string value.
            holder.levelView.setText(dayContent.getActualDifficulty() + "");
            int minute = dayContent.getActualDuration() / 60;
            int second = dayContent.getActualDuration() % 60;
            holder.minView.setText(minute + "'" + second + "''");
            // Calories are divided by 1000 as a float and passed to LanguageUtils.formatFloat with
            // 2. For example, 12345 becomes 12.345 before formatting.
            holder.calorieView.setText("" + LanguageUtils.formatFloat(dayContent.getActualCal() / 1000F, 2));
        }
        holder.itemView.setOnClickListener((v) -> {
            onItemClicked(position, v);
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_history_plan_item, parent, false));
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }

        return items.size();

    }

    /**
     * This non-static inner holder keeps a reference to its adapter. It caches the shared title
     * and date views plus the views of both panels, so bind can switch panels without further
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView desView;

        private LinearLayout courseLayout;
        private TextView levelView;
        private TextView minView;
        private TextView calorieView;

        private LinearLayout musicLayout;
        private TextView min2View;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            desView = itemView.findViewById(R.id.tv_des);

            courseLayout = itemView.findViewById(R.id.rl_course);
            levelView = itemView.findViewById(R.id.tv_level);
            minView = itemView.findViewById(R.id.tv_min);
            calorieView = itemView.findViewById(R.id.tv_calorie);

            musicLayout = itemView.findViewById(R.id.ll_music);
            min2View = itemView.findViewById(R.id.tv_min2);
        }

    }

    public void setOnItemClickListener(ItemClickListener listener) {

    }

    public interface ItemClickListener {

    }

}
