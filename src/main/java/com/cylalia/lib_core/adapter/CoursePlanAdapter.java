/*
 * Shows a plan as one row per week, each holding its own nested RecyclerView fed by a
 * CoursePlanItemAdapter over that week's list. onBindViewHolder labels the week, then builds a
 * fresh layout manager and inner adapter for it. It relays the inner adapter's course clicks and
 * child-row clicks to the single CourseClickListener held here. The outer list must hold Lists,
 * one per week, whose elements the inner adapter casts to PlanDetail.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.List;

public class CoursePlanAdapter extends RecyclerView.Adapter<CoursePlanAdapter.ViewHolder> {
    /**
     * Raw list of week lists; element i is the list for week i+1.
     */
    private List weeks;
    private Context context;
    private CourseClickListener itemClickListener;

    public CoursePlanAdapter(Context context, List plans) {
        this.context = context;
        this.weeks = plans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The week number is one-based and passed as a string argument to the app_course_week
        // format: position 0 shows week "1".
        viewHolder.getWeekText().setText(context.getString(R.string.app_course_week, "" + (position + 1)));
        List week = (List) weeks.get(position);
        // A new LinearLayoutManager and a new inner adapter are made on every bind, so a recycled
        // row never shows the previous week's items. The inner expand state lives in the
        // PlanDetail objects, not in the adapter, so it survives rebinding.
        viewHolder.getWeekRecycler().setLayoutManager(new LinearLayoutManager(context));
        CoursePlanItemAdapter coursePlanItemAdapter = new CoursePlanItemAdapter(context, week);
        coursePlanItemAdapter.setItemClickListener(new CoursePlanItemAdapter.PlanItemClickListener() {
            @Override
            public void onCourseClick(int courseId, boolean unlock) {
                if (CoursePlanAdapter.this.itemClickListener != null) {
                    CoursePlanAdapter.this.itemClickListener.onCourseClick(courseId, unlock);
                }
            }

            @Override
            public void onChildItemClick(int position, View view) {
                if (CoursePlanAdapter.this.itemClickListener != null) {
                    CoursePlanAdapter.this.itemClickListener.onChildItemClick(position, view);
                }
            }
        });
        viewHolder.getWeekRecycler().setAdapter(coursePlanItemAdapter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_course_plan, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        if (weeks == null) {
            return 0;
        } else {
            return weeks.size();
        }
    }

    /**
     * This method and setOnChildItemClickListener write the same field, so whichever is called
     * last receives both kinds of click.
     */
    public void setItemClickListener(CourseClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnChildItemClickListener(CourseClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CourseClickListener {
        public void onCourseClick(int courseId, boolean unlock);

        public void onChildItemClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView weekText;
        private RecyclerView weekRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            weekText = (AppCompatTextView) itemView.findViewById(R.id.tv_week);
            weekRecycler = (RecyclerView) itemView.findViewById(R.id.rcy_week);
        }

        private RecyclerView getWeekRecycler() {
            return weekRecycler;
        }

        private AppCompatTextView getWeekText() {
            return weekText;
        }
    }
}
