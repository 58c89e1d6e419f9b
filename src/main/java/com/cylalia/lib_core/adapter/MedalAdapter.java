/*
 * Shows medals in two levels: one outer row per MedalType, holding a title, a description and a
 * three-column grid of that type's medals. Each bind builds a fresh MedalItemAdapter for the row's
 * grid and passes on the selectable flag. A tap in a grid reaches the outer OnItemClickListener as
 * a pair: the row position and the medal's position inside that row. The listener is looked up at
 * tap time, so it can be set before or after binding.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.medal.Medal;
import com.cylalia.lib_core.bean.medal.MedalType;

import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.ViewHolder> {

    private boolean selectable;
    /**
     * Raw list of MedalType objects; it may be null, in which case the adapter shows nothing.
     */
    private List medalTypes;
    private final Context context;
    /**
     * Reassigned on every bind, so it only refers to the inner adapter of the most recently bound
     * row.
     */
    private MedalItemAdapter itemAdapter;
    private OnItemClickListener listener;

    public MedalAdapter(Context context, List medals, boolean selectable) {
        this.context = context;
        this.medalTypes = medals;
        this.selectable = selectable;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_medal_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,  int position) {
        MedalType medalType = (MedalType) medalTypes.get(position);
        // Type codes outside 1 to 4 leave the title and description unchanged, so a recycled
        // holder keeps the text of the row it showed before.
        switch (medalType.getType()){
            case 1:
                holder.getTitleView().setText(R.string.app_day_step);
                holder.getDesView().setText(R.string.app_day_step_des);
                break;
            case 2:
                holder.getTitleView().setText(R.string.app_medal_distance);
                holder.getDesView().setText(R.string.app_medal_distance_des);
                break;
            case 3:
                holder.getTitleView().setText(R.string.app_medal_times);
                holder.getDesView().setText(R.string.app_medal_times_des);
                break;
            case 4:
                holder.getTitleView().setText(R.string.app_medal_duration);
                holder.getDesView().setText(R.string.app_medal_duration_des);
                break;
        }
        List<Medal> medals = medalType.getMedalList();
        // A new layout manager and inner adapter are set on every bind, replacing whatever the
        // recycled holder's grid held before.
        holder.getWeightRecycler().setLayoutManager(new GridLayoutManager(context,3));
        itemAdapter = new MedalItemAdapter(context, medals, selectable);
        holder.getWeightRecycler().setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener( new MedalItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position1) {
                if (listener != null) {
                    // position is the outer row as it was at bind time; for example, tapping the
                    // third medal in the second row gives (1, 2).
                    listener.onItemClick(position, position1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return medalTypes == null ? 0 : medalTypes.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        /**
         * 点击RecyclerView的item
         *
         * @param position 第几行 position
         * @param position2 该行内第几个 position
         */
        void onItemClick(int position, int position2);
    }
    /**
     * Caches the row's views once per inflated layout so binds do not repeat the findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView weightRecycler;
        private final RelativeLayout rootLayout;
        private final TextView titleView, desView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_item);
            weightRecycler = itemView.findViewById(R.id.rcv_weight);
            titleView = itemView.findViewById(R.id.tv_title);
            desView = itemView.findViewById(R.id.tv_des);
        }

        public RecyclerView getWeightRecycler() {
            return weightRecycler;
        }

        public TextView getDesView() {
            return desView;
        }

        public TextView getTitleView() {
            return titleView;
        }

    }
}
