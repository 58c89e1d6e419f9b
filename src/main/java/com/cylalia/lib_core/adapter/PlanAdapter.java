/*
 * Each plan row shows a cover image, a title, a week and day description, a horizontal strip of
 * days and a non-scrolling list of that day's content items. On bind it picks the day whose date
 * falls on today, or the first day if none does, selects and scrolls to it, and fills the content
 * list from it. Choosing another day in the strip rebuilds the content adapter over one shared
 * list, shows the empty layout for rest days and locks the items unless the chosen day is today.
 * Content taps reach onItemInfoClick with the item and its lock flag, and row taps reach
 * onItemCLick.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.http.bean.PlanDetail;
import com.cylalia.lib_core.http.bean.PlanInfo;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 训练计划适配器
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {

    private List plans;
    private Context context;
    private PlanItemListener listener;
    /**
     * Start of the current day in milliseconds, fixed at construction; rows bound after midnight
     * still compare against that earlier day.
     */
    private long todayMillis;
    /**
     * Reassigned on every bind and every day selection, so it refers only to the adapter created
     * most recently across all rows.
     */
    private PlanItemAdapter itemAdapter;

    public PlanAdapter(Context context, List plans) {
        this.context = context;
        this.plans = plans;
        // startOfDay works on seconds; multiplying by 1000 gives milliseconds so it can be
        // compared with plan dates converted the same way.
        long currentTimeMillis = DateUtils.startOfDay(DateUtils.dateToSeconds(new Date()));
        todayMillis = currentTimeMillis * 1000;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlanDetail detail = (PlanDetail) plans.get(position);
        Logger.logInfo("hq", detail.toString());
        ImageLoader.getInstance(context).loadImage(detail.getHeadImg(), holder.coverView);
        holder.titleView.setText(detail.getTitle());
        holder.descriptionView.setText(context.getString(R.string.app_plan_des, "" + detail.getWeek(), "" + detail.getDay()));

        // Defaults to 0, so the first day is selected when the plan list is null or no date
        // matches today.
        final int[] position2 = {0};
        List<PlanInfo> planList = detail.getPlanList();
        List<PlanContent> contentList = new ArrayList<>();
        holder.weekList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        if (planList != null) {
            for (int i = 0; i < planList.size(); i++) {
                // getDate() is in milliseconds; it is divided to seconds, parsed, cut to the start
                // of its day and scaled back, so a plan dated 15:30 today matches todayMillis.
                long currentTimeMillis2 = DateUtils.startOfDay(DateUtils.parseSeconds("" + planList.get(i).getDate() / 1000)) * 1000L;
                if (todayMillis == currentTimeMillis2) {
                    position2[0] = i;
                    break;
                }
            }
        }
        // The day strip gets the same list as planList, so strip positions and planList indexes
        // line up.
        final PlanDayAdapter3 adapter = new PlanDayAdapter3(context, detail.getPlanList());
        adapter.setSelectedPosition(position2[0]);
        holder.weekList.setAdapter(adapter);
        holder.weekList.scrollToPosition(position2[0]);

        if (planList != null && planList.size() > 0) {
            // Fills the initial content from the selected day; a null or empty content list shows
            // the empty layout instead.
            List<PlanContent> contentList1 = planList.get(position2[0]).getContentList();
            if (contentList1 != null && contentList1.size() > 0) {
                contentList.addAll(contentList1);
                holder.emptyLayout.setVisibility(View.INVISIBLE);
            } else {
                // 空布局
                holder.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.emptyLayout.setVisibility(View.VISIBLE);
        }

        // Vertical scrolling is turned off, so the inner list does not scroll by itself inside the
        // row.
        holder.planList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        itemAdapter = new PlanItemAdapter(context, contentList, false);
        holder.planList.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new PlanItemAdapter.PlanItemClickListener() {
            @Override
            public void onItemClick(int position, boolean locked) {

                if (listener != null) {
                    // contentList is the same object handed to the item adapter, so the tapped
                    // position indexes the shown items.
                    PlanContent content = contentList.get(position);
                    listener.onItemInfoClick(content, locked);
                }
            }
        });

        adapter.setOnItemClickListener(new PlanDayAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks the tapped day and redraws the whole strip so the previous selection is
                // cleared.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                if (planList != null && planList.size() > 0) {

                    PlanInfo planInfo = planList.get(position);
                    String offDay = planInfo.getOffDay();
                    // Rest days are flagged by the string "true". A null offDay counts as a
                    // training day.
                    if ("true".equals(offDay)) {
                        // A rest day empties the list, attaches a fresh empty adapter and shows
                        // the empty layout, returning before the lock logic below.
                        contentList.clear();
                        itemAdapter = new PlanItemAdapter(context, contentList, false);
                        holder.planList.setAdapter(itemAdapter);
                        itemAdapter.setOnItemClickListener(new PlanItemAdapter.PlanItemClickListener() {
                            @Override
                            public void onItemClick(int position, boolean locked) {

                                if (listener != null) {
                                    PlanContent content = contentList.get(position);
                                    listener.onItemInfoClick(content, locked);
                                }
                            }
                        });
                        holder.emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The shared list is cleared and refilled in place, so the new adapter and the
                    // click listeners, which capture this same list, both read the chosen day's
                    // items.
                    contentList.clear();
                    List<PlanContent> contentList1 = planInfo.getContentList();
                    if (contentList1 != null && contentList1.size() > 0) {
                        contentList.addAll(contentList1);
                        holder.emptyLayout.setVisibility(View.INVISIBLE);
                    } else {
                        // 空布局
                        holder.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    itemAdapter = new PlanItemAdapter(context, contentList, false);
                    holder.planList.setAdapter(itemAdapter);
                    // Same date conversion as the initial scan: only today's items are unlocked,
                    // and every earlier or later day is locked.
                    long currentTimeMillis2 = DateUtils.startOfDay(DateUtils.parseSeconds("" + planInfo.getDate() / 1000)) * 1000L;
                    if (currentTimeMillis2 == todayMillis) {
                        itemAdapter.setLocked(false);
                    } else {
                        itemAdapter.setLocked(true);
                    }

                    itemAdapter.setOnItemClickListener(new PlanItemAdapter.PlanItemClickListener() {
                        @Override
                        public void onItemClick(int position, boolean locked) {
                            if (listener != null) {
                                PlanContent content = contentList.get(position);
                                listener.onItemInfoClick(content, locked);
                            }
                        }
                    });
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the row position captured at bind time.
                    listener.onItemCLick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_plan, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null plan list counts as empty.
        return plans == null ? 0 : plans.size();
    }

    public void setOnItemClickListener(PlanItemListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final RecyclerView weekList;
        private final RecyclerView planList;
        private RelativeLayout emptyLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_pic);
            titleView = itemView.findViewById(R.id.tv_plan_title);
            descriptionView = itemView.findViewById(R.id.tv_plan_des);
            weekList = itemView.findViewById(R.id.vp_week);
            planList = itemView.findViewById(R.id.rcy_plan_item);
            emptyLayout = itemView.findViewById(R.id.rl_data_empty);
        }
    }

    public interface PlanItemListener {
        void onItemCLick(int position);

        void onItemInfoClick(PlanContent content, boolean isLocked);
    }
}
