/*
 * Renders past workout records as RecyclerView rows showing start time, distance, calories,
 * duration, pace, the recording source and the workout type with its icon. The unit setting is
 * read from SpUtils on every bind, so distance follows the current metric or imperial choice
 * whenever a row is rebound. The icon comes from a URL if one is set, otherwise from an encoded
 * image string decoded by BitmapUtils, otherwise a default image. Row taps go to a
 * SportItemListener together with the full list and the position.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.util.BitmapUtils;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.util.ImageLoader;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.SpUtils;

import java.util.List;

/**
 * 历史运动记录
 *
 */
public class SportAdapter extends RecyclerView.Adapter<SportAdapter.ViewHolder> {

    private final Context context;
    private final List<SportDetailData> sports;

    public SportAdapter(Context context, List<SportDetailData> sports) {
        this.context = context;
        this.sports = sports;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final SportDetailData item = sports.get(position);

        viewHolder.timeView.setText(DateUtils.format(item.getSportTimes(), "yyyy-MM-dd HH:mm:ss"));

        // Key "metric" defaults to true, which selects the kilometre branch, when nothing was
        // stored; the cast expects the stored value to be a Boolean.
        boolean isKMType = (boolean) SpUtils.get(context, "metric", true);
        // Distance is divided by 1000, then multiplied by 0.62137 when metric is off; for example
        // 5000 gives 5.0 in the metric branch or 3.11 in the other after rounding to two places.
        viewHolder.distanceView.setText(String.valueOf(MathUtils.round(isKMType ? (item.getDistance() / 1000d) : (item.getDistance() / 1000d * 0.62137), 2)));
        // The unit label is chosen from the same flag as the number above, so the two must change
        // together.
        viewHolder.distanceUnitView.setText(isKMType ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric));
        viewHolder.calorieView.setText(String.valueOf(MathUtils.round(item.getCalorie(), 2)));
        //sport duration
        viewHolder.durationView.setText(DateUtils.formatDuration(item.getDuration()));

        viewHolder.paceView.setText(MathUtils.formatPace(item.getPace()));

        //device type 1: phone, other: device
        viewHolder.deviceTypeView.setImageResource(item.getDeviceType() == 1 ?
                R.mipmap.sport_history_icon_phone : R.mipmap.sport_history_icon_device);

        //sport type
        String[] typeArr = context.getResources().getStringArray(R.array.sport_detail_type);
        // Types that are negative or past the array end show the first entry instead of throwing;
        // for example with a five-entry array, type 7 shows entry 0.
        if (item.getSportType() <= typeArr.length - 1 && item.getSportType() >= 0) {
            viewHolder.typeView.setText(typeArr[item.getSportType()]);
        } else {
            viewHolder.typeView.setText(typeArr[0]);
        }

        // A URL takes priority over the embedded icon string; both paths round the corners with 15
        // dp converted to pixels.
        if (!TextUtils.isEmpty(item.getSportIconUrl())) {
            ImageLoader.getInstance(context).loadRoundedUrl(item.getSportIconUrl(), viewHolder.iconView,
                    DensityUtils.dp2px(context, 15.0F));
        } else {
            if (!TextUtils.isEmpty(item.getSportIcon())) {
                // Decoding errors are caught so a bad icon string falls back to the default image
                // instead of aborting the bind.
                try {
                    ImageLoader.getInstance(context).loadRoundedImage(BitmapUtils.decode(item.getSportIcon()), viewHolder.iconView,
                            DensityUtils.dp2px(context, 15.0F));
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.iconView.setImageResource(R.mipmap.ic_sport_icon_default);
                }
            } else {
                viewHolder.iconView.setImageResource(R.mipmap.ic_sport_icon_default);
            }
        }

        // 点击
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is captured at bind time, and the listener receives the whole list
                // so it can look the record up itself.
                itemClickListener.onItemClick(sports, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sports == null ? 0 : sports.size();
    }

    private SportItemListener itemClickListener; //选中项的点击事件

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(SportItemListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public SportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_sport_history_item, parent, false);
        return new SportAdapter.ViewHolder(view);
    }

    /**
     * 历史运动item点击事件
     */
    public interface SportItemListener {
        void onItemClick(List<SportDetailData> list, int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeView, distanceView, distanceUnitView, durationView, paceView, typeView, calorieView;
        private final ImageView deviceTypeView, iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.adapter_sport_history_item_time);
            distanceView = itemView.findViewById(R.id.adapter_sport_history_item_distance);
            distanceUnitView = itemView.findViewById(R.id.adapter_sport_history_item_distance_unit);
            durationView = itemView.findViewById(R.id.adapter_sport_history_item_duration);
            paceView = itemView.findViewById(R.id.adapter_sport_history_item_pace);
            typeView = itemView.findViewById(R.id.adapter_sport_history_item_type);
            deviceTypeView = itemView.findViewById(R.id.adapter_sport_history_item_device_type);
            iconView = itemView.findViewById(R.id.adapter_sport_history_item_icon);
            calorieView = itemView.findViewById(R.id.adapter_sport_history_item_calorie);
        }
    }
}
