/*
 * Shows sport history grouped by month: each row has a month label, totals for distance, workout
 * count, hours and calories, and a nested list of that month's workouts drawn by SportAdapter3. A
 * collapse flag stored on each SportHistory decides whether the nested list is shown. The row's
 * button flips that flag and rebinds the whole list. Taps on a nested workout are forwarded
 * through this adapter's ItemClickListener with the month's detail list and the index inside it.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.SportHistory;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.List;

public class SportAdapter2 extends RecyclerView.Adapter<SportAdapter2.ViewHolder> {

    private final Context context;
    /**
     * Month groups in display order; each also carries its own collapse flag, so expand and
     * collapse state lives in the data, not the views.
     */
    private final List<SportHistory> items;

    private ItemClickListener listener;

    public SportAdapter2(Context context, List<SportHistory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
         SportHistory sportHistory = items.get(position);

        // The date pattern comes from a string resource, so the month label can differ by locale.
        ViewHolder.getMonth(holder).setText(DateUtils.formatDate(sportHistory.getMonth(), context.getString(R.string.app_date_format2)));

        // Uses the same "metric" preference as the detail rows, with true as the default, so the
        // totals and the nested rows agree on units.
        boolean isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        // Stored distance over 1000 gives kilometres, e.g. 12000 becomes 12.0; in imperial mode
        // 12.0 × 0.62137 = 7.45644 before two-decimal formatting.
        double disValue = sportHistory.getDistance() / 1000.0;
        // km -> miles
        if (!isMetric) disValue *= 0.62137d;
        ViewHolder.getDistance(holder).setText(AppUtils.formatDoubleTwoDecimals(disValue));
        ViewHolder.getDistanceUnit(holder).setText(isMetric ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric));
        ViewHolder.getTimes(holder).setText(sportHistory.getTimes() + "");
        // Dividing by 3600 turns seconds into hours, e.g. 5400 gives 1.5, then LanguageUtils.round
        // with 2 is applied.
        ViewHolder.getDuration(holder).setText(String.valueOf(LanguageUtils.round(sportHistory.getDuration() / 3600f, 2)));
        ViewHolder.getCalc(holder).setText(String.valueOf(LanguageUtils.round(sportHistory.getCalc(), 2)));

        // This local list shadows the items field: it holds the month's workouts, not the month
        // list.
        List<SportDetailData> items = sportHistory.getSportDetailDatas();

        // A new nested adapter and layout manager are set on every bind, so a recycled row never
        // keeps the previous month's workouts.
        SportAdapter3 adapterSport = new SportAdapter3(context, items);
        ViewHolder.getSportList(holder).setLayoutManager(new LinearLayoutManager(context));
        ViewHolder.getSportList(holder).setAdapter(adapterSport);

        // isClose true means collapsed: the button shows the open icon and the nested list is
        // GONE, releasing its space; false shows the close icon and the list.
        if (sportHistory.isClose()) {
            ViewHolder.getCloseButton(holder).setImageResource(R.mipmap.sports_record_open);
            ViewHolder.getSportList(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getCloseButton(holder).setImageResource(R.mipmap.sports_record_close);
            ViewHolder.getSportList(holder).setVisibility(View.VISIBLE);
        }

        // The nested adapter reports its own list and index; they are forwarded unchanged, or
        // dropped when no listener is set.
        adapterSport.setOnItemClickListener((items1, pos) -> {
            if (listener != null) {
                listener.onItemClick(items1, pos);
            }

        });
        ViewHolder.getCloseButton(holder).setOnClickListener(v -> {
            // Flipping the flag on the data object rather than the view keeps the state through
            // recycling; notifyDataSetChanged then rebinds every row, re-running the branch above
            // and rebuilding each nested adapter.
            sportHistory.setClose(!sportHistory.isClose());
            this.notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sport_history_item2, parent, false);
        return new SportAdapter2.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(List<SportDetailData> items, int pos);
    }

    /**
     * Holds the month row's views, looked up once per inflated row; the static getters let the
     * adapter reach the private fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView month;
        private final ImageButton closeButton;
        private final TextView distanceValue;
        private final TextView distanceUnit;
        private final TextView durationValue;
        private final TextView timesValue;
        private final TextView calcValue;
        private final RecyclerView sportList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            month = itemView.findViewById(R.id.tv_month);
            closeButton = itemView.findViewById(R.id.ib_close);
            distanceValue = itemView.findViewById(R.id.tv_distance_value);
            distanceUnit = itemView.findViewById(R.id.tv_distance_unit);
            durationValue = itemView.findViewById(R.id.tv_duration_value);
            timesValue = itemView.findViewById(R.id.tv_times_value);
            calcValue = itemView.findViewById(R.id.tv_calc_value);
            sportList = itemView.findViewById(R.id.rcy_sport);
        }


        static ImageButton getCloseButton(ViewHolder holder) {
            return holder.closeButton;
        }

        static RecyclerView getSportList(ViewHolder holder) {
            return holder.sportList;
        }

        static TextView getCalc(ViewHolder holder) {
            return holder.calcValue;
        }

        static TextView getDistanceUnit(ViewHolder holder) {
            return holder.distanceUnit;
        }

        static TextView getDistance(ViewHolder holder) {
            return holder.distanceValue;
        }

        static TextView getDuration(ViewHolder holder) {
            return holder.durationValue;
        }

        static TextView getMonth(ViewHolder holder) {
            return holder.month;
        }

        static TextView getTimes(ViewHolder holder) {
            return holder.timesValue;
        }
    }
}
