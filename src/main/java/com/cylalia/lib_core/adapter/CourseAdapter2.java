/*
 * Binds a list of CourseData objects to rows inflated from adapter_course. Each row shows a
 * sport-type label, cover image, title, difficulty, duration and calorie figure, plus a divider.
 * RecyclerView calls onCreateViewHolder to inflate a row and cache its child views in ViewHolder,
 * then calls onBindViewHolder to fill that holder for one position. A row tap goes through
 * dispatchItemClick to the listener set by setOnItemClickListener, which receives only the
 * position. The list is stored by reference rather than copied, so changes the caller makes to it
 * appear once RecyclerView is notified.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

public class CourseAdapter2 extends RecyclerView.Adapter<CourseAdapter2.ViewHolder> {
    private Context context;
    /**
     * Raw list that onBindViewHolder casts element by element to CourseData, so it may hold only
     * CourseData or null. A null list is treated as empty by getItemCount.
     */
    private List courses;
    private OnItemClickListener itemClickListener;

    public CourseAdapter2(Context context, List my) {
        this.context = context;
        this.courses = my;
    }

    /**
     * Passes on only the position; the tapped view is dropped, and nothing happens while no
     * listener is set.
     */
    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Throws ClassCastException if an element is not a CourseData. A null element skips all
        // text and image updates below but still gets the divider and the click handler.
        CourseData data = (CourseData) (courses.get(position));
        if (data!=null) {
            // Course types 1 to 6 map to app_sport_type0 to app_sport_type5, offset by one. Any
            // other value sets no text, so the label keeps whatever this holder showed before.
            switch (data.getCourseType()) {
                case 1:
                    holder.getNameText().setText(context.getText(R.string.app_sport_type0));
                    break;
                case 2:
                    holder.getNameText().setText(context.getText(R.string.app_sport_type1));
                    break;
                case 3:
                    holder.getNameText().setText(context.getText(R.string.app_sport_type2));
                    break;
                case 4:
                    holder.getNameText().setText(context.getText(R.string.app_sport_type3));
                    break;
                case 5:
                    holder.getNameText().setText(context.getText(R.string.app_sport_type4));
                    break;
                case 6:
                    holder.getNameText().setText(context.getText(R.string.app_sport_type5));
                    break;
            }
            ImageLoader.getInstance(context).loadImage(data.getCourseHeader(), holder.getMedalImage());
            holder.getNameText2().setText(data.getCourseTitle());
            holder.getLevelText().setText(data.getCourseDifficulty());
            // The duration is split by 60 into a quotient and a remainder, shown without padding:
            // 125 gives i = 2, j = 5 and the text 2'5''.
            int i = data.getCourseDuration() / 60;
            int j = data.getCourseDuration() % 60;
            holder.getMinText().setText(i+"'"+j+"''");
            // getCal() is divided by 1000 as a float and rounded to two decimals by
            // LocaleUtils.round, e.g. 12340 becomes 12.34.
            holder.getCalorieText().setText(String.valueOf(LocaleUtils.round(data.getCal()/1000f,2)));
        }

        // The divider shows under every row but the last: with 3 courses, positions 0 and 1 show
        // it and position 2 hides it. Both branches set visibility because a recycled holder keeps
        // its previous state.
        if (position < courses.size() - 1) {
            holder.getDriverView().setVisibility(View.VISIBLE);
        } else {
            holder.getDriverView().setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound to.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        if (courses == null) {
            return 0;
        } else {
            return courses.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up each child view once per inflated row, so binding reuses the cached references
     * instead of searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private MyRoundImageView medalImage;
        private TextView calorieText;
        private TextView nameText;
        private TextView nameText2;
        private TextView levelText;
        private TextView minText;
        private RelativeLayout contentLayout;
        private View driverView;

        public ViewHolder(View v) {
            super(v);
            contentLayout = (RelativeLayout) v.findViewById(R.id.ll_content);
            medalImage = (MyRoundImageView) v.findViewById(R.id.iv_medal);
            nameText = (TextView) v.findViewById(R.id.tv_course_name);
            nameText2 = (TextView) v.findViewById(R.id.tv_course_name2);
            levelText = (TextView) v.findViewById(R.id.tv_level);
            minText = (TextView) v.findViewById(R.id.tv_min);
            calorieText = (TextView) v.findViewById(R.id.tv_calorie);
            driverView = v.findViewById(R.id.view_driver);
        }

        private MyRoundImageView getMedalImage() {
            return medalImage;
        }

        private TextView getCalorieText() {
            return calorieText;
        }

        private TextView getNameText() {
            return nameText;
        }

        private TextView getNameText2() {
            return nameText2;
        }

        private TextView getLevelText() {
            return levelText;
        }

        private TextView getMinText() {
            return minText;
        }

        private View getDriverView() {
            return driverView;
        }
    }
}
