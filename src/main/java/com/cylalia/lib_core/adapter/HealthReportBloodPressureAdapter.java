/*
 * Shows a fixed nine-row blood pressure reference table: a header row, then category rows giving
 * systolic and diastolic ranges. The caller passes one systolic reading through setSystolic.
 * onBindViewHolder then bolds and darkens the category row whose systolic range contains that
 * reading, and leaves the other data rows grey. The rows are built once from string resources when
 * the adapter is created, and the reading changes only their styling, never their content.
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

public class HealthReportBloodPressureAdapter extends RecyclerView.Adapter<HealthReportBloodPressureAdapter.ViewHolder> {
    /**
     * Each entry holds three strings read by index: category label, systolic range and diastolic
     * range, with row 0 as the column header. Row order matters because onBindViewHolder matches
     * the reading by position, so position 3 is the one checked against 100-119.
     */
    private DataEntity[] rows = {
            new DataEntity(AppUtils.getString(R.string.string_sort),AppUtils.getString(R.string.string_sbp)+" mmHg",AppUtils.getString(R.string.string_dbp)+" mmHg"),
            new DataEntity(AppUtils.getString(R.string.string_bp_low),"<90","<60"),
            new DataEntity(AppUtils.getString(R.string.string_bp_normal_low),"90-99","60-64"),
            new DataEntity(AppUtils.getString(R.string.string_bp_normal),"100-119","65-79"),
            new DataEntity(AppUtils.getString(R.string.string_bp_normal_high),"120-139","80-89"),
            new DataEntity(AppUtils.getString(R.string.string_level1_hpt),"140-159","90-99"),
            new DataEntity(AppUtils.getString(R.string.string_level2_hpt),"160-179","100-109"),
            new DataEntity(AppUtils.getString(R.string.string_level3_hpt),"≥180","≥110"),
            new DataEntity(AppUtils.getString(R.string.string_hpt),"≥140","<90"),
    };

    /**
     * Starts at 0, which passes position 1's "systolic < 90" check, so that row is highlighted
     * until a reading is set.
     */
    private int systolic;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_health_report_blood_pressure, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataEntity data = rows[position];
        int selected = 0;
        int bgRes = 0;
        int textColor;
        // The header row gets bold black text on the darker background on every bind. Data rows
        // start as normal grey text and may be raised to bold black below.
        if (position == 0) {
            bgRes = R.drawable.shape_rect_list_dark_grey_radius_0;
            textColor = Color.parseColor("#000000");
            selected = Typeface.BOLD;
        }else {
            bgRes = R.drawable.shape_rect_list_french_grey_radius_0;
            textColor = Color.parseColor("#858484");
            selected = Typeface.NORMAL;
        }
        // Only positions 1 to 7 are tested against the reading. The header skips the switch, and
        // position 8 has no case, so it is never highlighted. The integer ranges touch without
        // gaps, so a reading matches exactly one of them: 145 fails every case but 5 (140-159).
        switch (position){
            case 1:
                if(systolic < 90){
                    textColor = Color.parseColor("#000000");
                    selected = Typeface.BOLD;
                }
                break;
            case 2:
                if(systolic >= 90 && systolic<=99){
                    textColor = Color.parseColor("#000000");
                    selected = Typeface.BOLD;
                }
                break;
            case 3:
                if(systolic >= 100 && systolic<=119){
                    textColor = Color.parseColor("#000000");
                    selected = Typeface.BOLD;
                }
                break;
            case 4:
                if(systolic >= 120 && systolic<=139){
                    textColor = Color.parseColor("#000000");
                    selected = Typeface.BOLD;
                }
                break;
            case 5:
                if(systolic >= 140 && systolic<=159){
                    textColor = Color.parseColor("#000000");
                    selected = Typeface.BOLD;
                }
                break;
            case 6:
                if(systolic >= 160 && systolic<=179){
                    textColor = Color.parseColor("#000000");
                    selected = Typeface.BOLD;
                }
                break;
            case 7:
                if(systolic >= 180){
                    textColor = Color.parseColor("#000000");
                    selected = Typeface.BOLD;
                }
                break;
        }

        // All three cells get the same background, typeface and colour so the row reads as one
        // unit. Setting these on every bind also overwrites any styling left on a recycled holder.
        holder.getTitleText().setBackgroundResource(bgRes);
        holder.getSbpText().setBackgroundResource(bgRes);
        holder.getDbpText().setBackgroundResource(bgRes);

        holder.getTitleText().setTypeface(null,selected);
        holder.getSbpText().setTypeface(null,selected);
        holder.getDbpText().setTypeface(null,selected);

        holder.getTitleText().setTextColor(textColor);
        holder.getSbpText().setTextColor(textColor);
        holder.getDbpText().setTextColor(textColor);

        // The casts rely on every dataArray slot in rows holding a String.
        holder.getTitleText().setText((String) data.dataArray[0]);
        holder.getSbpText().setText((String) data.dataArray[1]);
        holder.getDbpText().setText((String) data.dataArray[2]);
    }

    /**
     * Only stores the reading. Rows already on screen keep their styling until the adapter is
     * notified or rebinds them.
     */
    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    @Override
    public int getItemCount() {
        // Always the nine table rows, whatever the reading.
        return rows.length;
    }

    /**
     * Looks up the three cells by id once per holder, so binding reuses them without further
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView titleText;
        private AppCompatTextView sbpText;
        private AppCompatTextView dbpText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_item1);
            sbpText = itemView.findViewById(R.id.tv_item2);
            dbpText = itemView.findViewById(R.id.tv_item3);
        }

        public AppCompatTextView getSbpText() {
            return sbpText;
        }

        public AppCompatTextView getDbpText() {
            return dbpText;
        }
        public AppCompatTextView getTitleText() {
            return titleText;
        }
    }
}
