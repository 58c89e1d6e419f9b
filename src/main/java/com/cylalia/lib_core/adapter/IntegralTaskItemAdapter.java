/*
 * Fills a RecyclerView with mission rows from the integral home page response, one row per entry
 * of the list passed to setData. Each bind writes the title, an optional subtitle, the point
 * reward and an optional completion counter. It then maps the mission's status code to the
 * operation button's enabled, selected and text state. The same status value decides what a tap
 * does: unfinished missions go to the listener's go, missions with an uncollected reward go to
 * receive, and other statuses do nothing. The listener is read at tap time, so it can be set
 * before or after data arrives.
 */
package com.cylalia.lib_core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.List;

public class IntegralTaskItemAdapter extends RecyclerView.Adapter<IntegralTaskItemAdapter.ViewHodler> {
    /**
     * Held by reference, not copied, and null until setData is called; getItemCount treats null as
     * an empty list, so onBindViewHolder is never reached without data.
     */
    private List<IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO> missions;
    private TaskActionListener listener;

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_integral_task_item, parent, false);
        return new ViewHodler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO mission = missions.get(position);
        holder.titleView.setText(mission.getTitle());
        holder.subtitleView.setText(mission.getSubtitle());
        // Visibility is reset on every bind because holders are recycled, and an empty or null
        // subtitle collapses the line instead of leaving a blank gap.
        holder.subtitleView.setVisibility(TextUtils.isEmpty(mission.getSubtitle()) ? View.GONE : View.VISIBLE);
        // The point value gets a plus sign in front, so a point of 10 reads "+10".
        holder.integralView.setText("+" + mission.getPoint());
        // A max count of zero hides the counter; otherwise the text is "complete/max", so 2 of 5
        // gives "2/5".
        if (mission.getMaxCount() == 0) {
            holder.taskCountView.setVisibility(View.GONE);
        } else {
            holder.taskCountView.setVisibility(View.VISIBLE);
            holder.taskCountView.setText(mission.getCompleteCount() + "/" + mission.getMaxCount());
        }

        // Resolved once per bind and captured by the click listener below, so a tap acts on the
        // same status the button shows.
        IntegralHomePageResponse.Status status = IntegralHomePageResponse.Status.fromCode(mission.getStatus());
        // Each branch sets both enabled and selected because a recycled holder may still carry the
        // state of another mission.
        switch (status) {
            case COMPLETED:
                holder.operationButton.setEnabled(false);
                holder.operationButton.setSelected(false);
                holder.operationButton.setText(AppUtils.getString2(R.string.app_completed));
                break;
            case UNFINISHED:
                holder.operationButton.setEnabled(true);
                holder.operationButton.setSelected(false);
                holder.operationButton.setText(AppUtils.getString2(R.string.app_btn_complete));
                break;
            // Only this case sets the selected flag, which marks missions whose reward is still
            // waiting to be collected.
            case NOT_RECEIVED:
                holder.operationButton.setEnabled(true);
                holder.operationButton.setSelected(true);
                holder.operationButton.setText(AppUtils.getString2(R.string.app_need_collect));
                break;
            // Other statuses enable the button and clear selection but leave its text as it was.
            default:
                holder.operationButton.setEnabled(true);
                holder.operationButton.setSelected(false);
                break;
        }

        holder.operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unfinished and not-received statuses produce a callback, and a tap is
                // ignored while no listener is set.
                switch (status) {
                    case UNFINISHED:
                        if (listener != null) {
                            listener.go(mission);
                        }
                        break;
                    case NOT_RECEIVED:
                        if (listener != null) {
                            listener.receive(mission);
                        }
                        break;
                        default:{
                            break;
                        }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return missions == null ? 0 : missions.size();
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list.
     */
    public void setData(List<IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO> missions) {
        this.missions = missions;
        notifyDataSetChanged();
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two actionable statuses, each given the tapped mission.
     */
    public interface TaskActionListener {
        void go(IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO task);

        void receive(IntegralHomePageResponse.MissionCategoriesDTO.MissionsDTO task);
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        private AppCompatTextView titleView, subtitleView, integralView, taskCountView;
        private AppCompatButton operationButton;

        /**
         * Looks up the row's views once per holder, so binding needs no further view lookups.
         */
        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_title2);
            integralView = itemView.findViewById(R.id.tv_integral);
            taskCountView = itemView.findViewById(R.id.tv_task_count);
            operationButton = itemView.findViewById(R.id.btn_operation);
        }
    }
}
