/*
 * Shows body temperature records as RecyclerView rows of timestamp and value, converting to
 * Fahrenheit when the "temperature" preference is false. The preference is read on every bind, so
 * rows follow the current setting whenever they are rebound.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.dao.TemperatureDetailData;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.SpUtils;

import java.util.List;

/**
 * 体温
 *
 */
public class TemperatureAdapter extends RecyclerView.Adapter<TemperatureAdapter.ViewHolder> {

    private Context context;
    private List<TemperatureDetailData> temperatures;

    public TemperatureAdapter(Context context, List<TemperatureDetailData> temperatures) {
        this.context = context;
        this.temperatures = temperatures;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        TemperatureDetailData item = temperatures.get(position);
        String time = DateUtils.format(item.getTimestamp(), "yyyy-MM-dd HH:mm:ss");

        viewHolder.timeView.setText(time);

        // Defaults to true, the Celsius branch, when no setting is stored; the cast expects a
        // Boolean.
        boolean isSwitch = (boolean) SpUtils.get(context, "temperature", true);

        double temperature = item.getBodyTemp();
        String temperatureUnit = "℃";
        if (!isSwitch) {//℉
            // The Celsius value is converted as C × 9 / 5 + 32 and rounded to two places; for
            // example 36.5 becomes 97.7.
            temperature = MathUtils.round(((temperature * 9) / 5 + 32), 2);
            temperatureUnit = "℉";
        }
        // Celsius values print as stored, without rounding, for example "36.5 ℃", while Fahrenheit
        // shows the rounded figure.
        viewHolder.valueView.setText(temperature + " " + temperatureUnit);

    }

    @Override
    public int getItemCount() {
        return temperatures == null ? 0 : temperatures.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_temperature_item_detail, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView, valueView;
        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.temperature_item_time);
            valueView = itemView.findViewById(R.id.temperature_item_value);
        }
    }
}
