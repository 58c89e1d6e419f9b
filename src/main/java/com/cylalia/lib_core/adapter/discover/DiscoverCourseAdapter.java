/*
 * Binds a list of course records to RecyclerView rows, showing a sport type label, header image,
 * title, difficulty, duration and calories for each. The Context given to the constructor is used
 * for inflation, for string lookup and for getting the ImageLoader instance. onBindViewHolder
 * reads the list by position and getItemCount sizes it. Each bound row's click goes through
 * notifyItemClicked to the listener set with setOnItemClickListener, which receives only the
 * position.
 */
package com.cylalia.lib_core.adapter.discover;

import android.annotation.SuppressLint;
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

public class DiscoverCourseAdapter extends RecyclerView.Adapter<DiscoverCourseAdapter.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called, and notifyItemClicked drops any clicks
     * that arrive before then.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Raw list whose elements are cast to CourseData in onBindViewHolder; a null list makes
     * getItemCount report zero rows.
     */
    private List courses;
    private Context context;

    public DiscoverCourseAdapter(Context context, List list) {
        this.context = context;
        this.courses = list;
    }

    private void notifyItemClicked(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverCourseAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null entry skips every view update below, but the row still gets a click listener, so
        // a recycled holder keeps the previous course's text and image.
        CourseData courseItem = (CourseData) this.courses.get(position);
        if (courseItem != null) {
            // Course types 1 to 6 map to the sport type strings numbered 0 to 5; any other type
            // leaves the name text as it was.
            switch (courseItem.getCourseType()) {
                case 1:
                    ViewHolder.getNameText(holder).setText(context.getText(R.string.app_sport_type0));
                    break;
                case 2:
                    ViewHolder.getNameText(holder).setText(context.getText(R.string.app_sport_type1));
                    break;
                case 3:
                    ViewHolder.getNameText(holder).setText(context.getText(R.string.app_sport_type2));
                    break;
                case 4:
                    ViewHolder.getNameText(holder).setText(context.getText(R.string.app_sport_type3));
                    break;
                case 5:
                    ViewHolder.getNameText(holder).setText(context.getText(R.string.app_sport_type4));
                    break;
                case 6:
                    ViewHolder.getNameText(holder).setText(context.getText(R.string.app_sport_type5));
                    break;
                default:
                    break;
            }
            ImageLoader.getInstance(context).loadImage(courseItem.getCourseHeader(), ViewHolder.getMedalImage(holder));
            ViewHolder.getName2Text(holder).setText(courseItem.getCourseTitle());
            ViewHolder.getLevelText(holder).setText(courseItem.getCourseDifficulty());
            // Duration is taken as seconds and split into whole minutes and leftover seconds, so
            // 125 becomes 2 and 5 and displays as 2'5''; seconds are not zero-padded.
            int min = courseItem.getCourseDuration() / 60;
            int seconds = courseItem.getCourseDuration() % 60;
            ViewHolder.getMinText(holder).setText(min + "'" + seconds + "''");
            // The calorie value is divided by 1000 as a float before LocaleUtils.round with 2 is
            // applied, so 12345 enters the rounding as 12.345.
            ViewHolder.getCalorieText(holder).setText(String.valueOf(LocaleUtils.round(courseItem.getCal() / 1000F, 2)));
        }
        // The lambda captures the position from this bind, so the reported index stays current
        // only if data changes are followed by notify calls that rebind the row.
        holder.itemView.setOnClickListener(view -> {
            notifyItemClicked(position, view);
        });
    }

    @NonNull
    @Override
    public DiscoverCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_discover_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(DiscoverCourseAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return this.courses == null ? 0 : this.courses.size();
    }

    public void setOnItemClickListener(DiscoverCourseAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the screen hosting the list; onItemClick receives the adapter position
     * captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Static, so it holds no reference to the adapter; its views are looked up once in the
     * constructor and read by onBindViewHolder through the static getters.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private MyRoundImageView medalImage;
        private TextView nameText;
        private TextView nameText2;
        private TextView levelText;
        private TextView minText;
        private TextView calorieText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.ll_content);
            medalImage = (MyRoundImageView) itemView.findViewById(R.id.iv_medal);
            nameText = (TextView) itemView.findViewById(R.id.tv_course_name);
            nameText2 = (TextView) itemView.findViewById(R.id.tv_course_name2);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            minText = (TextView) itemView.findViewById(R.id.tv_min);
            calorieText = (TextView) itemView.findViewById(R.id.tv_calorie);
        }

        static MyRoundImageView getMedalImage(ViewHolder holder) {
            return holder.medalImage;
        }

        static TextView getCalorieText(ViewHolder holder) {
            return holder.calorieText;
        }

        static TextView getNameText(ViewHolder holder) {
            return holder.nameText;
        }

        static TextView getName2Text(ViewHolder holder) {
            return holder.nameText2;
        }

        static TextView getLevelText(ViewHolder holder) {
            return holder.levelText;
        }

        static TextView getMinText(ViewHolder holder) {
            return holder.minText;
        }
    }
}
