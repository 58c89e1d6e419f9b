/*
 * Lists one week's PlanDetail days, each with a date, a weekday label, and either a rest-day note
 * or a collapsible course card. onBindViewHolder compares each day's timestamp with today's to
 * choose the unlocked or locked arrow. It reports course taps with unlock set to true or false
 * accordingly. Tapping the open arrow flips the day's isShow flag on the PlanDetail itself and
 * rebinds all rows, so expansion survives recycling. Course taps and whole-row taps both go to one
 * PlanItemClickListener, which CoursePlanAdapter sets for each week.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.PlanDetail;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;

import java.util.Date;
import java.util.List;

public class CoursePlanItemAdapter extends RecyclerView.Adapter<CoursePlanItemAdapter.ViewHolder> {
    /**
     * Raw list; each element is cast to PlanDetail, and a null element throws at getDate.
     */
    private List plans;
    private Context context;
    private PlanItemClickListener itemClickListener;

    public CoursePlanItemAdapter(Context context, List plans) {
        this.context = context;
        this.plans = plans;
    }

    /**
     * Forwards the row's index within this week; nothing happens without a listener.
     */
    private void dispatchChildItemClick(int position, View view){
        if (itemClickListener != null){
            itemClickListener.onChildItemClick(position, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        PlanDetail planDetail = (PlanDetail) plans.get(position);
        // Today is formatted with DateUtils.formatDate and parsed back to seconds, so it keeps
        // only what that format carries. It is then scaled to milliseconds to match
        // planDetail.getDate().
        long currentDate = DateUtils.parseToSeconds(DateUtils.formatDate(new Date()));
        currentDate = currentDate * 1000;
        long planTime = planDetail.getDate();
        // formatTimestamp takes seconds as a string, so the millisecond timestamp is divided by
        // 1000 and concatenated, e.g. 86400000 becomes "86400".
        String dateString = DateUtils.formatTimestamp(planTime/1000 + "", context.getString(R.string.app_date_format));
        viewHolder.getDateText().setText(dateString);
        // Indexes 0 to 6 run Sunday to Saturday; any other value sets no weekday text.
        int day = DateUtils.getWeekIndex(planTime);
        Logger.logInfo("hq", "weekIndex = " + day);
        switch (day) {
            case 0:
                viewHolder.getWeekText().setText(context.getString(R.string.sunday_short));
                break;
            case 1:
                viewHolder.getWeekText().setText(context.getString(R.string.monday_short));
                break;
            case 2:
                viewHolder.getWeekText().setText(context.getString(R.string.tuesday_short));
                break;
            case 3:
                viewHolder.getWeekText().setText(context.getString(R.string.wednesday_short));
                break;
            case 4:
                viewHolder.getWeekText().setText(context.getString(R.string.thursday_short));
                break;
            case 5:
                viewHolder.getWeekText().setText(context.getString(R.string.friday_short));
                break;
            case 6:
                viewHolder.getWeekText().setText(context.getString(R.string.saturday_short));
                break;
        }

        // Rest days show only the note. Hiding the open arrow also removes the only control that
        // toggles expansion.
        if (planDetail.isOffDay()) {// 休息日
            viewHolder.getRestTimeText().setVisibility(View.VISIBLE);
            viewHolder.getOpenArrow().setVisibility(View.GONE);
            viewHolder.getCourseLayout().setVisibility(View.GONE);
        } else {
            viewHolder.getRestTimeText().setVisibility(View.GONE);
            viewHolder.getOpenArrow().setVisibility(View.VISIBLE);
            // isShow picks the arrow image and whether the course card is visible; the arrow click
            // below flips it.
            if (planDetail.isShow()) {
                viewHolder.getOpenArrow().setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.retract_arrow));
                viewHolder.getCourseLayout().setVisibility(View.VISIBLE);
            } else {
                viewHolder.getOpenArrow().setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.open_arrow));
                viewHolder.getCourseLayout().setVisibility(View.GONE);
            }
            // The loader uses the row view's context here, while the other lookups use the
            // adapter's context.
            ImageLoader.getInstance(viewHolder.itemView.getContext()).loadImage(planDetail.getCourseHeader(), viewHolder.getPicImage());
            // Course types 1 to 6 select app_sport_type0 to app_sport_type5; any other value sets
            // no title.
            switch (planDetail.getCourseType()) {
                case 1:
                    viewHolder.getTitleText().setText(context.getText(R.string.app_sport_type0));
                    break;
                case 2:
                    viewHolder.getTitleText().setText(context.getText(R.string.app_sport_type1));
                    break;
                case 3:
                    viewHolder.getTitleText().setText(context.getText(R.string.app_sport_type2));
                    break;
                case 4:
                    viewHolder.getTitleText().setText(context.getText(R.string.app_sport_type3));
                    break;
                case 5:
                    viewHolder.getTitleText().setText(context.getText(R.string.app_sport_type4));
                    break;
                case 6:
                    viewHolder.getTitleText().setText(context.getText(R.string.app_sport_type5));
                    break;
            }
            viewHolder.getDesText().setText(planDetail.getCourseTitle());
            // only today's course is unlocked, the others are shown locked
            if (currentDate == planTime) {
                // The comparison is exact in milliseconds, so the plan date must equal today's
                // parsed value. Any other day, earlier or later, takes the locked branch.
                viewHolder.getArrowImage().setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lesson_arrow));
                viewHolder.getCourseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CoursePlanItemAdapter.this.itemClickListener != null) {
                            // planDetail is captured per bind, so the reported id belongs to the
                            // day currently bound to this row.
                            CoursePlanItemAdapter.this.itemClickListener.onCourseClick(planDetail.getCourseId(), true);
                        }
                    }
                });
            } else {
                viewHolder.getArrowImage().setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lesson_locking_2));
                viewHolder.getCourseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CoursePlanItemAdapter.this.itemClickListener != null) {
                            // Locked days still report the tap, with unlock false, and the
                            // listener decides how to respond.
                            CoursePlanItemAdapter.this.itemClickListener.onCourseClick(planDetail.getCourseId(), false);
                        }
                    }
                });
            }
        }

        // The flag is stored on the PlanDetail, not the holder, and notifyDataSetChanged rebinds
        // every row to apply it.
        viewHolder.getOpenArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planDetail.setShow(!planDetail.isShow());
                notifyDataSetChanged();
            }
        });
        // Whole-row taps are reported apart from course-card taps, with the position captured at
        // bind time.
        viewHolder.itemView.setOnClickListener(view -> dispatchChildItemClick(position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_course_plan_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        if (plans == null) {
            return 0;
        } else {
            return plans.size();
        }
    }

    /**
     * Both setters write the same field, so the later call wins.
     */
    public void setItemClickListener(PlanItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnChildItemClickListener(PlanItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface PlanItemClickListener {
        public void onCourseClick(int courseId, boolean unlock);

        public void onChildItemClick(int position, View view);
    }

    /**
     * Caches the nine child views of one day row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView weekText;
        private TextView dateText;
        private TextView restTimeText;
        private ImageView openArrow;
        private RelativeLayout courseLayout;
        private ImageView picImage;
        private TextView titleText;
        private TextView desText;
        private ImageView arrowImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            weekText = (AppCompatTextView) itemView.findViewById(R.id.tv_week);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            restTimeText = (TextView) itemView.findViewById(R.id.tv_rest_time);
            openArrow = (ImageView) itemView.findViewById(R.id.iv_open);
            courseLayout = (RelativeLayout) itemView.findViewById(R.id.rl_course);
            picImage = (ImageView) itemView.findViewById(R.id.iv_pic);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            desText = (TextView) itemView.findViewById(R.id.tv_des);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }

        private ImageView getArrowImage() {
            return arrowImage;
        }

        private ImageView getOpenArrow() {
            return openArrow;
        }

        private ImageView getPicImage() {
            return picImage;
        }

        private RelativeLayout getCourseLayout() {
            return courseLayout;
        }

        private TextView getDateText() {
            return dateText;
        }

        private TextView getDesText() {
            return desText;
        }

        private TextView getRestTimeText() {
            return restTimeText;
        }

        private TextView getTitleText() {
            return titleText;
        }

        private AppCompatTextView getWeekText() {
            return weekText;
        }
    }
}
