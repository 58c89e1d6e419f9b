/*
 * Displays workout history as a mixed RecyclerView list: month header rows carry a month and total
 * distance, detail rows carry one workout record, and any other row type shows an empty-data
 * layout. Each SportListAdapterBean's type drives getItemViewType, which onCreateViewHolder maps
 * to a holder class, and onBindViewHolder then fills that holder according to its class. Distance
 * units come from the "metric" preference, read on every bind. Only detail rows get a click
 * handler, which reports to a SportHistoryItemListener.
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
import com.lanremex.WearPro.bean.sport.SportListAdapterBean;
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
public class SportHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SportListAdapterBean> items;

    public SportHistoryAdapter(Context context, List<SportListAdapterBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && items.size() > 0) {
            // The bean's own type is the view type: 1 makes a month header, 2 a workout row,
            // anything else the empty layout.
            return items.get(position).getType();
        }
        // With no items this returns 0, which onCreateViewHolder maps to the no-data layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Binding dispatches on holder class; NoDataEmptyViewHolder matches neither branch, so
        // empty rows stay as inflated.
        if (viewHolder instanceof TitleViewHolder) {

            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            final SportListAdapterBean titleItem = items.get(position);

            // time  format ：yyyy/MM
            titleViewHolder.monthView.setText(DateUtils.format(titleItem.getMonth(), "yyyy/MM"));

            // The header joins the rounded number and the unit label into one string; for example
            // a total of 12000 gives 12.0 with the km label, or about 7.46 with the other label
            // when metric is off.
            boolean isKMType = (boolean) SpUtils.get(context, "metric", true);
            String distance = MathUtils.round((isKMType ? (titleItem.getDistance() / 1000d) :
                    (titleItem.getDistance() / 1000d * 0.62137)), 2)+ " " +
                    (isKMType ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric));
            //distance
            titleViewHolder.distanceView.setText(distance);

        } else if (viewHolder instanceof ViewHolder) {

            ViewHolder holder = (ViewHolder) viewHolder;
            // A type-2 bean needs a non-null SportDetailData, or the getters below throw.
            final SportDetailData item = items.get(position).getSportDetailData();

            holder.timeView.setText(DateUtils.format(item.getSportTimes(), "yyyy-MM-dd HH:mm:ss"));

            // Same conversion as the header: divide by 1000, then multiply by 0.62137 when metric
            // is off.
            boolean isKMType = (boolean) SpUtils.get(context, "metric", true);
            holder.distanceView.setText(String.valueOf(MathUtils.round(isKMType ? (item.getDistance() / 1000d) :
                    (item.getDistance() / 1000d) * 0.62137, 2)));
            holder.distanceUnitView.setText(isKMType ? context.getString(R.string.string_distance_unit) : context.getString(R.string.string_distance_unit_metric));

            holder.calorieView.setText(String.valueOf(MathUtils.round(item.getCalorie(), 2)));

            //sport duration
            holder.durationView.setText(DateUtils.formatDuration(item.getDuration()));

            holder.paceView.setText(MathUtils.formatPace(item.getPace()));

            //device type 1: phone, other: device
            holder.deviceTypeView.setImageResource(item.getDeviceType() == 1 ?
                    R.mipmap.sport_history_icon_phone : R.mipmap.sport_history_icon_device);

            //sport type
            String[] typeArr = context.getResources().getStringArray(R.array.sport_detail_type);
            // Types outside the string array range fall back to its first entry instead of
            // throwing.
            if (item.getSportType() <= typeArr.length - 1 && item.getSportType() >= 0) {
                holder.typeView.setText(typeArr[item.getSportType()]);
            } else {
                holder.typeView.setText(typeArr[0]);
            }

            if (!TextUtils.isEmpty(item.getSportIconUrl())) {
                ImageLoader.getInstance(context).loadRoundedUrl(item.getSportIconUrl(), holder.iconView,
                        DensityUtils.dp2px(context, 15.0F));
            } else {
                if (!TextUtils.isEmpty(item.getSportIcon())) {
                    // Any exception from decoding or loading is swallowed here and the default
                    // icon shown instead.
                    try {
                        ImageLoader.getInstance(context).loadRoundedImage(BitmapUtils.decode(item.getSportIcon()), holder.iconView,
                                DensityUtils.dp2px(context, 15.0F));
                    } catch (Exception e) {
                        holder.iconView.setImageResource(R.mipmap.ic_sport_icon_default);
                    }
                } else {
                    holder.iconView.setImageResource(R.mipmap.ic_sport_icon_default);
                }
            }

            // 点击
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The listener gets the mixed list, header beans included, so pos indexes
                    // items as a whole rather than counting workouts only.
                    itemClickListener.onItemClick(items, position);
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // These codes must match the types the beans carry; any code other than 1 or 2 inflates
        // the no-data layout.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.adapter_sport_history_title, parent, false));
        } else
            if (viewType == 2) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.adapter_sport_history_item, parent, false));
        } else {
            return new NoDataEmptyViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.adapter_no_data, parent, false));
        }
    }

    private SportHistoryItemListener itemClickListener; //历史运动item 点击事件

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(SportHistoryItemListener listener) {
        itemClickListener = listener;
    }

    /**
     * Holds the no-data layout; onBindViewHolder binds nothing to it.
     */
    public static class NoDataEmptyViewHolder extends RecyclerView.ViewHolder {

        NoDataEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Header rows hold only the month and distance views.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView monthView, distanceView;

        TitleViewHolder(View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.adapter_sport_history_item_title_month);
            distanceView = itemView.findViewById(R.id.adapter_sport_history_item_title_distance);
        }
    }

    /**
     * Caches the workout row's views, which are filled in the detail branch of onBindViewHolder.
     */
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

    /**
     * 历史运动item点击事件
     */
    public interface SportHistoryItemListener {
        void onItemClick(List<SportListAdapterBean> items, int pos);
    }

}
