/*
 * Displays a fixed five-row sleep reference table: a header row, then four rows each pairing a
 * sleep measure with its reference range. The rows come from string resources and literal ranges
 * at construction and never change. Binding only styles the header differently from the data rows.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.tool.AppUtils;

public class HealthReportSleepAdapter extends RecyclerView.Adapter<HealthReportSleepAdapter.ViewHolder> {
    /**
     * Each entry holds two strings read by index, the label and the range. Row 0 is the column
     * header.
     */
    private DataEntity[] rows = {
            new DataEntity(AppUtils.getString(R.string.string_sleep_status),AppUtils.getString(R.string.string_data_ratio)),
            new DataEntity(AppUtils.getString(R.string.sleep_absolute_value),"7-9"),
            new DataEntity(AppUtils.getString(R.string.deep_sleep_ratio),"20%-60%"),
            new DataEntity(AppUtils.getString(R.string.shallow_sleep_ratio),"<55%"),
            new DataEntity(AppUtils.getString(R.string.rem_ratio),"10%-30%"),
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_health_report_sleep, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataEntity data = rows[position];
        int bgRes;
        int typeface;
        int textColor;
        // The header gets bold black text on the darker background, and every other row gets
        // normal grey text on the lighter one. Both branches set all three values, so a recycled
        // holder never keeps the other style.
        if (position == 0) {
            bgRes = R.drawable.shape_rect_list_dark_grey_radius_0;
            textColor = Color.parseColor("#000000");
            typeface = Typeface.BOLD;
        } else {
            bgRes = R.drawable.shape_rect_list_french_grey_radius_0;
            textColor = Color.parseColor("#858484");
            typeface = Typeface.NORMAL;
        }

        holder.getTitleText().setBackgroundResource(bgRes);
        holder.getValueText().setBackgroundResource(bgRes);

        holder.getTitleText().setTypeface(null,typeface);
        holder.getValueText().setTypeface(null,typeface);

        holder.getTitleText().setTextColor(textColor);
        holder.getValueText().setTextColor(textColor);

        // The casts rely on both dataArray slots in rows holding Strings.
        holder.getTitleText().setText((String) data.dataArray[0]);
        holder.getValueText().setText((String) data.dataArray[1]);
    }

    @Override
    public int getItemCount() {
        // Always the five table rows.
        return rows.length;
    }

    /**
     * Caches the two cells found by id so binding reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleText;
        private AppCompatTextView valueText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_item1);
            valueText = itemView.findViewById(R.id.tv_item2);
        }

        public AppCompatTextView getTitleText() {
            return titleText;
        }

        public AppCompatTextView getValueText() {
            return valueText;
        }
    }
}
