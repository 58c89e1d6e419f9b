/*
 * Lists courses in cards showing a localized type name, header image, title, difficulty, duration
 * and calories. Each bind maps a courseType of 1 to 6 onto one of six sport-type strings, formats
 * the duration as minutes and seconds, and divides cal by 1000 before rounding it to two places. A
 * click passes only the row position to OnCourseItemClickListener.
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
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    private Context context;
    private List<CourseData> courses;
    private OnCourseItemClickListener listener;

    public CourseAdapter(Context context, List<CourseData> courses) {
        this.context = context;
        this.courses = courses;
    }

    private void dispatchItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseData medalData = courses.get(position);

        // A null entry leaves the card's content as it is, but the click listener is still set
        // below.
        if (medalData != null) {
            // Type n selects app_sport_type(n - 1); any other value leaves courseNameView's text
            // unchanged.
            switch (medalData.getCourseType()) {
                case 1:
                    holder.courseNameView.setText(context.getText(R.string.app_sport_type0));
                    break;
                case 2:
                    holder.courseNameView.setText(context.getText(R.string.app_sport_type1));
                    break;
                case 3:
                    holder.courseNameView.setText(context.getText(R.string.app_sport_type2));
                    break;
                case 4:
                    holder.courseNameView.setText(context.getText(R.string.app_sport_type3));
                    break;
                case 5:
                    holder.courseNameView.setText(context.getText(R.string.app_sport_type4));
                    break;
                case 6:
                    holder.courseNameView.setText(context.getText(R.string.app_sport_type5));
                    break;
            }

            ImageLoader.getInstance(context).loadImage(medalData.getCourseHeader(), holder.medalImage);
            holder.courseName2View.setText(medalData.getCourseTitle());
            holder.levelView.setText(medalData.getCourseDifficulty());
            // Treated as a count of seconds: 754 becomes 12'34''. Seconds are not zero-padded, so
            // 605 shows as 10'5''.
            int minute = medalData.getCourseDuration() / 60;
            int second = medalData.getCourseDuration() % 60;
            holder.minutesView.setText("" + minute + "'" + second + "''");
            // For example, 12345 becomes 12.345f, which LanguageUtils.roundTo then rounds to two
            // places.
            float cal = medalData.getCal() / 1000.0f;
            holder.calorieView.setText(String.valueOf(LanguageUtils.roundTo(cal, 2)));
        }

        // The listener receives the position fixed at bind time.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_medal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Only runs the default recycling; the adapter adds nothing of its own.
        super.onViewRecycled(holder);
    }


    @Override
    public int getItemCount() {
        if (courses == null) {
            return 0;
        }
        return courses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout      contentLayout;
        private MyRoundImageView    medalImage;
        private TextView            courseNameView;
        private TextView            courseName2View;
        private TextView            levelView;
        private TextView            minutesView;
        private TextView            calorieView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_content);
            medalImage = itemView.findViewById(R.id.iv_medal);
            courseNameView = itemView.findViewById(R.id.tv_course_name);
            courseName2View = itemView.findViewById(R.id.tv_course_name2);
            levelView = itemView.findViewById(R.id.tv_level);
            minutesView = itemView.findViewById(R.id.tv_min);
            calorieView = itemView.findViewById(R.id.tv_calorie);
        }
    }

    public interface OnCourseItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnCourseItemClickListener listener) {
        this.listener = listener;
    }
}
