/*
 * Binds CourseData items to rows inflated from adapter_course3, showing sport-type label, cover
 * image, title, difficulty, duration and calories, with no divider handling. onCreateViewHolder
 * inflates a row and ViewHolder caches its child views. onBindViewHolder fills those views for a
 * position and installs a tap handler. Taps reach the listener registered with
 * setOnItemClickListener as a bare position, by way of dispatchItemClick.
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

public class CourseAdapter3 extends RecyclerView.Adapter<CourseAdapter3.ViewHolder> {
    private Context context;
    /**
     * Each element is cast to CourseData in onBindViewHolder; a null list counts as zero rows.
     */
    private List courses;
    private OnItemClickListener itemClickListener;

    public CourseAdapter3(Context context, List my) {
        this.context = context;
        this.courses = my;
    }

    /**
     * Does nothing until setOnItemClickListener has been called; the tapped view is dropped and
     * only the position is passed.
     */
    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null element leaves the row's views as they were and only gets the click handler.
        CourseData data = (CourseData) (courses.get(position));
        if (data!=null) {
            // Types 1 to 6 select app_sport_type0 to app_sport_type5; any other type sets no label
            // text.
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
            // Duration 90 gives 1 and 30, shown as 1'30''. The remainder is not zero-padded, so 61
            // shows 1'1''.
            int i = data.getCourseDuration() / 60;
            int j = data.getCourseDuration() % 60;
            holder.getMinText().setText(i+"'"+j+"''");
            // A cal value of 2500 becomes 2.5 after dividing by 1000f and rounding to two places
            // with LocaleUtils.round.
            holder.getCalorieText().setText(String.valueOf(LocaleUtils.round(data.getCal()/1000f,2)));
        }
        // Replaced on every bind, so the captured position matches the data just bound.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row to the parent itself; the parent is
        // passed only so the row gets matching layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course3, parent, false);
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
     * Caches the child views of one row so that each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private MyRoundImageView medalImage;
        private TextView calorieText;
        private TextView nameText;
        private TextView nameText2;
        private TextView levelText;
        private TextView minText;
        private RelativeLayout contentLayout;

        public ViewHolder(View v) {
            super(v);
            contentLayout = (RelativeLayout) v.findViewById(R.id.ll_content);
            medalImage = (MyRoundImageView) v.findViewById(R.id.iv_medal);
            nameText = (TextView) v.findViewById(R.id.tv_course_name);
            nameText2 = (TextView) v.findViewById(R.id.tv_course_name2);
            levelText = (TextView) v.findViewById(R.id.tv_level);
            minText = (TextView) v.findViewById(R.id.tv_min);
            calorieText = (TextView) v.findViewById(R.id.tv_calorie);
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
    }
}
