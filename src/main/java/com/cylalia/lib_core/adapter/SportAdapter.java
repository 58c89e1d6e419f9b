/*
 * Lists single workout records, one row each with start time, distance in kilometres or miles,
 * calories, duration, pace, sport name, a source icon and a sport icon. onCreateViewHolder
 * inflates a row and its ViewHolder looks up the child views once; onBindViewHolder then fills
 * them from the record at that position. The unit preference is read on every bind, so a changed
 * setting appears as rows are rebound. Row taps go to an optional ItemClickListener along with the
 * whole list.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.List;

public class SportAdapter extends RecyclerView.Adapter<SportAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept as the reference passed in, so changes the caller makes to this list appear after a
     * notify call; null gives an empty list.
     */
    private final List<SportDetailData> items;

    private ItemClickListener listener;

    public SportAdapter(Context context, List<SportDetailData> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Hands over the full list plus the index so the receiver reads the record itself; nothing
     * happens when no listener is set.
     */
    private void notifyItemClick(final int pos, View view) {
        if (listener != null) {
            listener.onItemClick(items, pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SportDetailData data = items.get(position);

        ViewHolder.getTime(holder).setText(DateUtils.formatDate(data.getSportTimes(), "yyyy-MM-dd HH:mm:ss"));

        // Read from the "metric" user preference with true as the default, so metric units apply
        // until the user chooses otherwise; the cast expects a stored Boolean.
        boolean isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);

        // Dividing by 1000 gives kilometres, e.g. a stored 5230 becomes 5.23; in imperial mode
        // 5.23 × 0.62137 ≈ 3.2498, then LanguageUtils.round with 2 is applied for display.
        double disValue = data.getDistance() / 1000.0;
        // km -> miles
        if (!isMetric) disValue *= 0.62137d;
        ViewHolder.getDistance(holder).setText(String.valueOf(LanguageUtils.round(disValue, 2)));
        // The label follows the same isMetric flag as the value: metric picks
        // string_distance_unit, imperial picks string_distance_unit_metric.
        ViewHolder.getDistanceUnit(holder).setText(isMetric ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric));

        ViewHolder.getCalorie(holder).setText(String.valueOf(LanguageUtils.round(data.getCalorie(), 2)));
        ViewHolder.getDuration(holder).setText(DateUtils.formatDuration(data.getDuration()));
        ViewHolder.getPace(holder).setText(LanguageUtils.formatPace(data.getPace()));
        // Device type 1 selects the phone icon; every other value selects the device icon.
        ViewHolder.getDeviceType(holder).setImageResource(data.getDeviceType() == 1 ? R.mipmap.sport_history_icon_phone : R.mipmap.sport_history_icon_device);

        ViewHolder.getType(holder).setText(SportTypeManager.getInstance().lookupTypeName(data.getSportType()));

        // Icon sources are tried in order: the remote URL, then the encoded icon string decoded by
        // BitmapUtils, then the bundled default; both loaded images get 15dp, converted to pixels,
        // for the rounded shape.
        if (!TextUtils.isEmpty(data.getSportIconUrl())) {
            ImageLoader.getInstance(context).loadRoundUrl(data.getSportIconUrl(), ViewHolder.getIcon(holder), ScreenUtils.dp2px(context, 15.0F));
        } else if (!TextUtils.isEmpty(data.getSportIcon())) {
            // A decode or load failure is caught so one bad icon string falls back to the default
            // image instead of aborting the bind.
            try {
                ImageLoader.getInstance(context).loadRoundBitmap(BitmapUtils.decodeBitmap(data.getSportIcon()), ViewHolder.getIcon(holder), ScreenUtils.dp2px(context, 15.0F));
            } catch (Exception e) {
                e.printStackTrace();
                ViewHolder.getIcon(holder).setImageResource(R.mipmap.ic_sport_icon_default);
            }
        } else {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.ic_sport_icon_default);
        }
        // The click reports the position captured at bind time, together with the whole list.
        holder.itemView.setOnClickListener(v -> notifyItemClick(position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sport_history_item, parent, false);
        return new SportAdapter.ViewHolder(view);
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
     * Holds the row's child views, found once per inflated row so binding does not repeat
     * findViewById; the static getters give the adapter access to the private fields.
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
        private final TextView calorie;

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
            calorie = itemView.findViewById(R.id.adapter_sport_history_item_calorie);
        }

        static TextView getCalorie(ViewHolder holder) {
            return holder.calorie;
        }

        static ImageView getDeviceType(ViewHolder holder) {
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
