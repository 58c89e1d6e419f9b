/*
 * Lists body temperature records in a RecyclerView, showing each record's timestamp, formatted
 * with the app date format, and its temperature with a unit. The stored value is shown in Celsius
 * unless the user preference "temperature" is false, in which case it is converted to Fahrenheit
 * and rounded. The preference is read on every bind, so a change appears on rows bound after it.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.List;

public class TemperatureAdapter extends RecyclerView.Adapter<TemperatureAdapter.ViewHolder> {
    private Context context;
    private List<TemperatureDetailData> items;

    public TemperatureAdapter(Context context, List<TemperatureDetailData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TemperatureDetailData detailData =  items.get(position);
        String dateStr = DateUtils.formatTime(detailData.getTimestamp(), context.getString(R.string.app_date_format));
        holder.timeView.setText(dateStr);
        double temp = detailData.getBodyTemp();
        String unit = "℃";
        // The preference defaults to true, so Celsius is shown when no value is stored.
        if (!(boolean) SPUtils.getUserPreference(context, "temperature", true)){
            // Example: 36.6 ℃ becomes 36.6 × 9 / 5 + 32 = 97.88 before LanguageUtils.round is
            // called with 2. The Celsius branch shows the stored value with no rounding.
            temp = temp * 9.0 / 5.0 + 32;
            temp = LanguageUtils.round(temp , 2);
            unit = "℉";
        }
        holder.valueView.setText(temp + " " + unit);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_temperature_item_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView valueView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.temperature_item_time);
            valueView = itemView.findViewById(R.id.temperature_item_value);
        }
    }
}
