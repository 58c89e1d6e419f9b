/*
 * Lists pace splits as rows labelled with a 1-based index and the formatted pace, each with a
 * horizontal bar scaled against maxPace. The last row carries a note when the final split is not
 * full; the other rows are tagged when their pace equals bestPace. maxPace, bestPace and full come
 * from the caller through the constructor; the adapter does not derive them from the list.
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
import com.cylalia.lib_core.bean.sport.SportPace;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.HorizontalBar;

import java.util.List;

/**
 * 配速数据适配器
 */
public class PaceAdapter extends RecyclerView.Adapter<PaceAdapter.ViewHolder> {

    private final Context context;
    /**
     * Raw list whose elements are cast to SportPace at bind time.
     */
    private final List paces;
    private float maxPace;
    private float bestPace;
    private boolean full;

    public PaceAdapter(Context context, List paces, float maxPace, float bestPace, boolean full) {
        this.context = context;
        this.paces = paces;
        this.maxPace = maxPace;
        this.bestPace = bestPace;
        this.full = full;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SportPace sportPace = (SportPace) paces.get(position);
        // The pace is rounded to the nearest whole before formatting, so a third split of 362.6
        // gives "3/" followed by formatPace(363).
        holder.courseNameView.setText((position + 1) + "/" + LanguageUtils.formatPace(Math.round(sportPace.getPace())));
        // The last-row check comes first, so the final split never shows the best label, even when
        // its pace equals bestPace.
        if (position == paces.size() - 1) {
            if (!full) {
                holder.dividerView.setVisibility(View.VISIBLE);
                // The message is filled with "1" and the distance unit string.
                holder.stateView.setText(context.getString(R.string.app_pace_not_full, "1", context.getString(R.string.string_distance_unit)));
            } else {
                holder.dividerView.setVisibility(View.INVISIBLE);
                holder.stateView.setText("");
            }
        } else {
            // Exact float equality, so bestPace must be the same value as held in the list; a
            // recomputed value that differs in the last bit will not match.
            if (sportPace.getPace() == bestPace) {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.stateView.setText(R.string.app_pace_max);
            } else {
                holder.dividerView.setVisibility(View.INVISIBLE);
                holder.stateView.setText("");
            }
        }
        // Pace as a percentage of maxPace: pace 300 with maxPace 400 gives 75; a maxPace of 0
        // gives Infinity, or NaN when the pace is also 0.
        holder.paceBar.setCur(sportPace.getPace() / maxPace * 100);
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    private void handleItemClick(int position, View v) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_pace_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return paces == null ? 0 : paces.size();
    }

    public void setOnItemClickListener(PaceItemClickListener listener) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rootLayout;
        private final View dividerView;
        private final HorizontalBar paceBar;
        private final TextView courseNameView;
        private final TextView stateView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_item);
            dividerView = itemView.findViewById(R.id.view);
            paceBar = itemView.findViewById(R.id.hb_pace);
            courseNameView = itemView.findViewById(R.id.tv_course_name);
            stateView = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface PaceItemClickListener {
    }
}
