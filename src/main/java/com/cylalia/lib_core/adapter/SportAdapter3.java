/*
 * Draws the compact workout rows inside each month of SportAdapter2. Each row shows either
 * distance with pace or calories with heart rate. The choice depends on whether the sport type is
 * in SportTypeManager's extra-type list, with an override for four types when the connected device
 * reports type 8. The row also shows start time, duration, a source icon, and the sport's name and
 * icon. Taps report the whole list and the tapped index to an optional ItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.device.WearBleManager;

public class SportAdapter3 extends RecyclerView.Adapter<SportAdapter3.ViewHolder> {

    private final Context context;
    /**
     * The month's workouts as passed in by SportAdapter2; a null list shows no rows.
     */
    private final List<SportDetailData> items;

    private ItemClickListener listener;

    public SportAdapter3(Context context, List<SportDetailData> items) {
        this.context = context;
        this.items = items;
    }

    private void notifyItemClick(final int pos, View view) {
        if (listener != null) {
            listener.onItemClick(items, pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SportDetailData data = items.get(position);

        // Month/day and time only, with no year.
        ViewHolder.getTime(holder).setText(DateUtils.formatDate(data.getSportTimes(), "MM/dd HH:mm"));

        boolean isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);

        int type = data.getSportType();
        // Types in this list get the distance-and-pace layout; all others get calories and heart
        // rate. The list and the device type are both read fresh on every bind.
        List<Integer> extra = Arrays.asList(SportTypeManager.getInstance().getExtraTypes());
        int deviceType = WearBleManager.getInstance().getDeviceType();

        // on device type 8 these sport types show calories instead of distance
        if (deviceType == 8){
            if (Arrays.asList(
                    11,20,50,51
            ).contains(type)){
                // An empty list makes extra.contains(type) false below, so these four types take
                // the calorie branch; the manager's list itself is not touched.
                extra = new ArrayList<>();
            }
        }

        if (extra.contains(type)) {
            double disValue = data.getDistance() / 1000.0;
            // km -> miles
            if (!isMetric) disValue *= 0.62137d;
            ViewHolder.getDistance(holder).setText(String.valueOf(LanguageUtils.round(disValue, 2)));
            ViewHolder.getDistanceUnit(holder).setText(isMetric ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric));

            // Distance is taken in the display unit, then duration is divided by that distance in
            // thousands. Example: distance 5000 with duration 1500 gives 1500 / 5.0 = 300; in
            // imperial mode 5000 × 0.62137 = 3106.85, so 1500 / 3.10685 ≈ 482.8, which the int
            // cast truncates to 482.
            double pace = isMetric ? data.getDistance() : data.getDistance() * 0.62137d;
            // Without the zero check, the double division would give Infinity, which the int cast
            // turns into Integer.MAX_VALUE.
            int paceValue = pace == 0 ? 0 : (int) (data.getDuration() / (pace / 1000));
            ViewHolder.getPace(holder).setVisibility(View.VISIBLE);
            // The pace view is made visible again because a recycled row may have hidden it in the
            // heart-rate branch.
            ViewHolder.getPace(holder).setText(LanguageUtils.formatPace(paceValue) + "/" + (isMetric ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric)));
        } else {
            // The distance and unit views are reused here to show calories with the calorie unit.
            ViewHolder.getDistance(holder).setText(String.valueOf(LanguageUtils.round(data.getCalorie(), 2)));
            ViewHolder.getDistanceUnit(holder).setText(context.getString(R.string.string_calorie_unit));
            int bpm = data.getHeart();

            // A heart rate of zero or less hides the pace view with INVISIBLE, so its space stays
            // in the row layout.
            if (bpm > 0) {
                ViewHolder.getPace(holder).setVisibility(View.VISIBLE);
                ViewHolder.getPace(holder).setText(bpm + " " + AppUtils.getString2(R.string.unit_bpm));
            } else {
                ViewHolder.getPace(holder).setVisibility(View.INVISIBLE);
            }
        }

        ViewHolder.getDuration(holder).setText(DateUtils.formatDuration(data.getDuration()));

        // Device type 1 selects the handset icon; every other value selects the clock icon.
        ViewHolder.getDeviceType2(holder).setImageResource(data.getDeviceType() == 1 ? R.mipmap.sports_record_handset_icon : R.mipmap.sports_record_clock_icon);

        Map<Integer, Integer> iconItems = SportTypeManager.getInstance().getIconMap();
        Integer icon = SportTypeManager.getInstance().getIcon(data.getSportType());
        String typeName = SportTypeManager.getInstance().lookupTypeName(data.getSportType());
        ViewHolder.getIcon(holder).setSelected(true);
        // A name equal to the type0 string uses the icon stored under key 0 in the icon map; other
        // types use getIcon, or st_sport_tab_else when no icon is registered.
        if (typeName.equals(AppUtils.getString2(R.string.type0))) {
            ViewHolder.getType(holder).setText(typeName);
            ViewHolder.getIcon(holder).setImageResource(iconItems.get(0));
        } else {
            ViewHolder.getType(holder).setText(typeName);
            if (icon == null) {
                ViewHolder.getIcon(holder).setImageResource(R.drawable.st_sport_tab_else);
            } else {
                ViewHolder.getIcon(holder).setImageResource(icon);
            }

        }
        // Reports the position captured at bind time together with the whole month list.
        holder.itemView.setOnClickListener(v -> notifyItemClick(position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sport_history_item3, parent, false);
        return new SportAdapter3.ViewHolder(view);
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
     * Caches the compact row's child views found once per inflated row; the static getters expose
     * the private fields to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView time;
        private final TextView distance;
        private final TextView distanceUnit;
        private final TextView duration;
        private final TextView pace;
        private final TextView type;
        private final ImageView deviceType;
        private final ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.adapter_sport_history_item_time);
            distance = itemView.findViewById(R.id.adapter_sport_history_item_distance);
            distanceUnit = itemView.findViewById(R.id.adapter_sport_history_item_distance_unit);
            duration = itemView.findViewById(R.id.adapter_sport_history_item_duration);
            pace = itemView.findViewById(R.id.adapter_sport_history_item_pace);
            type = itemView.findViewById(R.id.adapter_sport_history_item_type);
            deviceType = itemView.findViewById(R.id.adapter_sport_history_item_device_type);
            icon = itemView.findViewById(R.id.adapter_sport_history_item_icon);
        }


        static ImageView getDeviceType2(ViewHolder holder) {
            return holder.deviceType;
        }

        static TextView getDistance(ViewHolder holder) {
            return holder.distance;
        }

        static TextView getDistanceUnit(ViewHolder holder) {
            return holder.distanceUnit;
        }

        static TextView getDuration(ViewHolder holder) {
            return holder.duration;
        }

        static TextView getPace(ViewHolder holder) {
            return holder.pace;
        }

        static ImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }

        static TextView getType(ViewHolder holder) {
            return holder.type;
        }

        static TextView getTime(ViewHolder holder) {
            return holder.time;
        }
    }

}
