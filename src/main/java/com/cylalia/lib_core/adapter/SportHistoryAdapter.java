/*
 * Shows a sport history list in which each SportListAdapterBean's type picks the row: 1 is a month
 * title, 2 is a workout, and anything else is a no-data row. Title rows show the month and its
 * total distance. Workout rows show time, distance, calories, duration, pace, a device icon, the
 * sport type name and an icon image, all taken from the entry's SportDetailData. Distances are
 * divided by 1000, multiplied by 0.62137 when the "metric" preference (default true) is off, and
 * then rounded to two decimals. The Context passed to the constructor is used for inflation,
 * strings and preference reads.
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
import com.cylalia.lib_core.bean.sport.SportListAdapterBean;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.List;

public class SportHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating layouts, looking up strings, reading preferences and loading images.
     */
    private Context context;
    /**
     * Every element must be a SportListAdapterBean. There is no setter, so changes to this list
     * must be followed by notify calls on the adapter.
     */
    private List items;

    public SportHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list yields 0, although getItemCount is then 0 and no position is
        // requested.
        if (items != null && items.size() > 0) {
            return ((SportListAdapterBean) items.get(position)).getType();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            SportListAdapterBean sportListAdapterBean = (SportListAdapterBean) items.get(position);
            // The month value is formatted with the date pattern taken from string resources.
            TitleViewHolder.getMonthText(titleViewHolder).setText(DateUtils.formatDate(sportListAdapterBean.getMonth(), context.getString(R.string.app_date_format2)));
            // The preference is read on every bind, so a unit change takes effect the next time
            // rows are rebound.
            boolean metric = (Boolean) SPUtils.getUserPreference(context, "metric", true);
            double distanceKM = sportListAdapterBean.getDistance() / 1000.0;
            // Example: 5234 becomes 5.234, shown as 5.23 with the first unit string when metric,
            // or as 3.25 with the second unit string otherwise.
            String distanceStr = LanguageUtils.round(metric ? distanceKM : distanceKM * 0.62137, 2) + " " + context.getString(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric);
            TitleViewHolder.getDistanceText(titleViewHolder).setText(distanceStr);
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SportDetailData sportDetailData = ((SportListAdapterBean) items.get(position)).getSportDetailData();
            ViewHolder.getTimeText(viewHolder).setText(DateUtils.formatDate(sportDetailData.getSportTimes(), context.getString(R.string.app_time_format)));
            boolean metric = (Boolean) SPUtils.getUserPreference(context, "metric", true);
            double distanceKM = sportDetailData.getDistance() / 1000.0;
            double distance = LanguageUtils.round(metric ? distanceKM : distanceKM * 0.62137, 2);
            ViewHolder.getDistanceText(viewHolder).setText(String.valueOf(distance));
            ViewHolder.getDistanceUnitText(viewHolder).setText(context.getString(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
            // Calories are rounded to two decimals before being shown.
            ViewHolder.getCalorieText(viewHolder).setText(String.valueOf(LanguageUtils.round(sportDetailData.getCalorie(), 2)));
            ViewHolder.getDurationText(viewHolder).setText(DateUtils.formatDuration(sportDetailData.getDuration()));
            ViewHolder.getPaceText(viewHolder).setText(LanguageUtils.formatPace(sportDetailData.getPace()));
            // A device type of 1 selects the phone icon; any other value selects the device icon.
            ViewHolder.getDeviceTypeImage(viewHolder).setImageResource(sportDetailData.getDeviceType() == 1 ? R.mipmap.sport_history_icon_phone : R.mipmap.sport_history_icon_device);
            ViewHolder.getTypeText(viewHolder).setText(SportTypeManager.getInstance().lookupTypeName(sportDetailData.getSportType()));
            // The icon source is chosen in order: a non-empty URL first, then a non-empty encoded
            // icon string decoded by BitmapUtils. The default image is used when decoding throws
            // or when both are empty. Both loaded images get corners of 15dp converted to pixels.
            if (!TextUtils.isEmpty(sportDetailData.getSportIconUrl())) {
                ImageLoader.getInstance(context).loadRoundUrl(sportDetailData.getSportIconUrl(), ViewHolder.getIconImage(viewHolder), ScreenUtils.dp2px(context, 15f));
            } else if (!TextUtils.isEmpty(sportDetailData.getSportIcon())) {
                try {
                    ImageLoader.getInstance(context).loadRoundBitmap(BitmapUtils.stringToBitmap(sportDetailData.getSportIcon()), ViewHolder.getIconImage(viewHolder), ScreenUtils.dp2px(context, 15f));
                } catch (Exception e) {
                    ViewHolder.getIconImage(viewHolder).setImageResource(R.mipmap.ic_sport_icon_default);
                }
            } else {
                ViewHolder.getIconImage(viewHolder).setImageResource(R.mipmap.ic_sport_icon_default);
            }
            // The handler receives the position captured when this row was bound.
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }
    }

    private void onItemClick(int position, View view) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the title layout and type 2 the workout layout. Any other value,
        // including the 0 returned for an empty list, falls through to the no-data layout.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sport_history_title, parent, false));
        } else if (viewType == 2) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sport_history_item, parent, false));
        }
        return new NoDataEmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_no_data, parent, false));
    }


    /**
     * Wraps the no-data layout. It matches neither branch of onBindViewHolder, so binding leaves
     * it untouched.
     */
    public static class NoDataEmptyViewHolder extends RecyclerView.ViewHolder {

        NoDataEmptyViewHolder(View view) {
            super(view);
        }
    }


    public void setOnItemClickListener(HistoryItemListener listener) {
    }

    public interface HistoryItemListener {
    }

    /**
     * Looks up the month and distance views once per holder. The static accessors take the holder
     * as an argument.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView monthText;
        private final TextView distanceText;

        TitleViewHolder(View view) {
            super(view);

            monthText = view.findViewById(R.id.adapter_sport_history_item_title_month);
            distanceText = view.findViewById(R.id.adapter_sport_history_item_title_distance);
        }

        static TextView getDistanceText(TitleViewHolder holder) {
            return holder.distanceText;
        }

        static TextView getMonthText(TitleViewHolder holder) {
            return holder.monthText;
        }
    }

    /**
     * Caches every workout-row view at creation so that binds avoid repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeText;
        private final TextView distanceText;
        private final TextView distanceUnitText;
        private final TextView durationText;
        private final TextView paceText;
        private final TextView typeText;
        private final ImageView deviceTypeImage;
        private final ImageView iconImage;
        private final TextView calorieText;


        public ViewHolder(View view) {
            super(view);

            timeText = view.findViewById(R.id.adapter_sport_history_item_time);
            distanceText = view.findViewById(R.id.adapter_sport_history_item_distance);
            distanceUnitText = view.findViewById(R.id.adapter_sport_history_item_distance_unit);
            durationText = view.findViewById(R.id.adapter_sport_history_item_duration);
            paceText = view.findViewById(R.id.adapter_sport_history_item_pace);
            typeText = view.findViewById(R.id.adapter_sport_history_item_type);
            deviceTypeImage = view.findViewById(R.id.adapter_sport_history_item_device_type);
            iconImage = view.findViewById(R.id.adapter_sport_history_item_icon);
            calorieText = view.findViewById(R.id.adapter_sport_history_item_calorie);
        }

        static TextView getCalorieText(ViewHolder holder) {
            return holder.calorieText;
        }

        static ImageView getDeviceTypeImage(ViewHolder holder) {
            return holder.deviceTypeImage;
        }

        static TextView getDistanceText(ViewHolder holder) {
            return holder.distanceText;
        }

        static TextView getDistanceUnitText(ViewHolder holder) {
            return holder.distanceUnitText;
        }

        static TextView getDurationText(ViewHolder holder) {
            return holder.durationText;
        }

        static TextView getPaceText(ViewHolder holder) {
            return holder.paceText;
        }

        static ImageView getIconImage(ViewHolder holder) {
            return holder.iconImage;
        }

        static TextView getTypeText(ViewHolder holder) {
            return holder.typeText;
        }

        static TextView getTimeText(ViewHolder holder) {
            return holder.timeText;
        }
    }

}
