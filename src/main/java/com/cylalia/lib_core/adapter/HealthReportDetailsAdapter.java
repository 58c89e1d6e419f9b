/*
 * Renders a health report summary of six metric rows from one HealthReportData: heart rate, blood
 * pressure, sleep, blood oxygen, weight and ECG. setData stores the report and fills items with
 * the type codes 0-5, and onBindViewHolder switches on each code to pick an icon, a label and a
 * value string. A measured value is sorted by classifyRange, classifyWithDefaults or classifyBmi
 * into a status word and a hex colour. AppUtils.sizedColorMarkup wraps these into markup, which
 * AppUtils.parseMarkupText turns into display text. A metric that is null or zero keeps its plain
 * label and "--".
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthReportDetailsAdapter extends RecyclerView.Adapter<HealthReportDetailsAdapter.ViewHolder> {
    /**
     * Raw list of Integer type codes, filled only by setData; onBindViewHolder unboxes each one to
     * choose a branch.
     */
    private List items = new ArrayList();
    /**
     * Read on every bind, and set in setData together with items, so a non-empty list means a
     * report is present.
     */
    private HealthReportData data;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_health_report_details, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder , int position) {
        // These defaults cover the no-data case. Codes outside 0-5 fall to default, which blanks
        // the value and leaves icon 0.
        int icon = 0;
        String name = "";
        String value = "--";

        switch (((int) items.get(position))) {
            case 0:
                icon = R.mipmap.equipment_heart_rate_icon;
                name = AppUtils.getString(R.string.string_heart);
                // Zero counts as missing, so a stored 0 shows "--" instead of being classed as
                // low.
                if (data.getAvgHeart()!=null && data.getAvgHeart()!=0){
                    // 60-100 inclusive is normal: an average of 55 comes back low in orange, and
                    // 72 comes back normal in green.
                    Pair<String, String> heartPair = classifyWithDefaults(60, 100, data.getAvgHeart());
                    value = AppUtils.sizedColorMarkup(String.valueOf(data.getAvgHeart()),20,heartPair.getSecond())+" "+AppUtils.getString(R.string.unit_bpm);
                    name = AppUtils.getString(R.string.string_heart)+" "+AppUtils.sizedColorMarkup(heartPair.getFirst(),10.67f,heartPair.getSecond());
                }
                break;
            // 血压
            case 1:
                icon = R.mipmap.health_report_blood_pressure;
                name = AppUtils.getString(R.string.string_blood);
                if (data.getAvgSbp()!=null && data.getAvgSbp()!=0){
                    // Only the systolic average is classified, against 100-119, while the
                    // diastolic value is just printed. For 125/82 the row is marked high because
                    // 125 > 119.
                    Pair<String, String> pair = classifyWithDefaults(100, 119, data.getAvgSbp());
                    value = AppUtils.sizedColorMarkup(data.getAvgSbp()+"/"+data.getAvgDbp(),20,pair.getSecond())+" mmHg";
                    name = AppUtils.getString(R.string.string_blood)+" "+AppUtils.sizedColorMarkup(pair.getFirst(),10.67f,pair.getSecond());
                }
                break;
            case 2:
                icon = R.mipmap.equipment_disturb_icon;
                name = AppUtils.getString(R.string.string_sleep);
                // The stored value is divided by 60 and compared with 420-540, so it is read as
                // seconds and judged in minutes (7 to 9 hours). For example, 27000 gives 450
                // minutes, which is normal, and is shown as 27000/60/60 = 7 hours and 450%60 = 30
                // minutes.
                if (data.getLastSleepTime()!=null && data.getLastSleepTime()!=0){
                    Pair<String, String> pair = classifyRange(420,540,data.getLastSleepTime()/60,  AppUtils.getString(R.string.app_data_little),AppUtils.getString(R.string.app_data_much),AppUtils.getString(R.string.app_data_normal));
                    value = AppUtils.sizedColorMarkup(String.valueOf(data.getLastSleepTime()/60/60),20,pair.getSecond())+" "+AppUtils.getString(R.string.string_hour)+AppUtils.sizedColorMarkup(String.valueOf((data.getLastSleepTime()/60)%60),20,pair.getSecond())+" "+AppUtils.getString(R.string.string_minute_unit);
                    name = AppUtils.getString(R.string.string_sleep)+" "+AppUtils.sizedColorMarkup(pair.getFirst(),10.67f,pair.getSecond());
                }
                break;
            case 3:
                icon = R.mipmap.health_report_spo;
                name = AppUtils.getString(R.string.string_oxygen);
                if (data.getAvgOxygen()!=null && data.getAvgOxygen()!=0){
                    Pair<String, String> oxygenPair = classifyWithDefaults(90, 100, data.getAvgOxygen());
                    value = AppUtils.sizedColorMarkup(data.getAvgOxygen()+"%",20,oxygenPair.getSecond());
                    name = AppUtils.getString(R.string.string_oxygen)+" "+AppUtils.sizedColorMarkup(oxygenPair.getFirst(),10.67f,oxygenPair.getSecond());
                }
                break;
            case 4:
                icon = R.mipmap.health_report_weight;
                name = AppUtils.getString(R.string.string_weight);
                if (data.getWeight()!=null && data.getWeight()!=0){
                    // The stored weight is divided by 1000, so it is read as grams and turned into
                    // kilograms rounded to one decimal. BMI uses the user's height from
                    // UserOperationManager, and calculateBmi treats that height as centimetres.
                    float weightKg = (float) LocaleUtils.roundTo(data.getWeight() / 1000f, 1);
                    float bmi = calculateBmi(weightKg, UserOperationManager.get().getHeight());
                    Pair<String, String> pair = classifyBmi(bmi);
                    // 公制单位
                    if ((boolean) SPUtils.getUserPreference(MyApp.getInstance(), "metric", true)) {
                        value = AppUtils.sizedColorMarkup(String.valueOf(weightKg), 20, pair.getSecond())
                                + " " + AppUtils.getString(R.string.app_weight_unit);
                    } else {
                        // 千克转磅
                        value = AppUtils.sizedColorMarkup(String.valueOf(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weightKg))), 20, pair.getSecond())
                                + AppUtils.getString(R.string.app_weight_unit2);
                    }
                    // 附加 BMI 值
                    value += " " + AppUtils.sizedColorMarkup(String.valueOf(bmi), 20, pair.getSecond()) + " BMI";
                    name = AppUtils.getString(R.string.string_weight)+" "+AppUtils.sizedColorMarkup(pair.getFirst(),10.67f,pair.getSecond());
                }
                break;
            case 5:
                icon = R.mipmap.health_report_ecg;
                name = AppUtils.getString(R.string.app_ecg);
                if (data.getEcg()!=null && data.getEcg()!=0){
                    // ECG uses the same 60-100 normal band as heart rate.
                    Pair<String, String> pair = classifyWithDefaults(60, 100, data.getEcg());
                    value = AppUtils.sizedColorMarkup(String.valueOf(data.getEcg()),20,pair.getSecond())+AppUtils.getString(R.string.unit_bpm);
                    name = AppUtils.getString(R.string.app_ecg)+" "+AppUtils.sizedColorMarkup(pair.getFirst(),10.67f,pair.getSecond());
                }
                break;
            default:
                value = "";
                break;
        }

        // Icon, name and value are set on every bind, so a recycled holder never keeps another
        // row's content.
        holder.getIcon().setImageResource(icon);
        holder.getNameText().setText(AppUtils.parseMarkupText(name));
        holder.getValueText().setText(AppUtils.parseMarkupText(value));
    }

    /**
     * Applies classifyRange with the generic low, high and normal words and keeps its colours.
     */
    public Pair<String,String> classifyWithDefaults(int min, int max, int value){
        return classifyRange(min,max,value,AppUtils.getString(R.string.app_data_low),AppUtils.getString(R.string.app_data_high),AppUtils.getString(R.string.app_data_normal));
    }

    /**
     * Both bounds are inclusive, so a value equal to min or max is normal (green). Below min is
     * orange and above max is red. The result pairs the status word with the colour hex:
     * classifyRange(90, 100, 89, ...) returns the low word with "#F9B759".
     */
    public Pair<String,String> classifyRange(int min, int max, int value, String low, String high, String normal){
        String res = normal;
        boolean belowNormal = value < min;
        boolean aboveNormal = value > max;

        String textColor = "#3FE5A0";

        if (belowNormal){
            res = low;
            textColor = "#F9B759";
        }else if (aboveNormal){
            res = high;
            textColor = "#EA4B32";
        }
        return new Pair<>(res,textColor);
    }

    /**
     * Bands: under 18.5 is thin (orange), 18.5 to 24 is normal (green), over 24 up to 28 is
     * overweight (red), and anything above 28 is heavy (red). So 24.0 counts as normal and 24.1 as
     * overweight.
     */
    public Pair<String,String> classifyBmi(float bmi){
        String res;
        String textColor;
        if (bmi < 18.5){
            res = AppUtils.getString(R.string.app_weight_thin);
            textColor = "#F9B759";
        }else if (bmi>=18.5 && bmi <= 24){
            res = AppUtils.getString(R.string.app_data_normal);
            textColor = "#3FE5A0";
        }else if (bmi>24 && bmi <= 28){
            res = AppUtils.getString(R.string.app_weight_over_weight);
            textColor = "#EA4B32";
        }else{
            res = AppUtils.getString(R.string.app_weight_heavy);
            textColor = "#EA4B32";
        }
        return new Pair<>(res,textColor);
    }

    /**
     * Divides kilograms by the square of height in metres and rounds to one decimal. For 70 kg and
     * 175 cm that is 70 / 3.0625, about 22.86 before rounding.
     */
    float calculateBmi(float weiKg,float heiCm){
        float heightMeters = heiCm / 100.0f;
        float bmi = (float) LocaleUtils.roundTo(weiKg / (heightMeters * heightMeters), 1);
        return bmi;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the position, so each row has its own view type and RecyclerView only reuses a
     * holder for the same position. All rows still inflate the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Always loads the same six codes in fixed order, whatever the report contains, then redraws
     * the whole list.
     */
    public void setData(HealthReportData data) {
        this.data = data;
        items.clear();
        items.add(0);
        items.add(1);
        items.add(2);
        items.add(3);
        items.add(4);
        items.add(5);
        notifyDataSetChanged();
    }

    /**
     * Caches the icon, name and value views found by id for reuse across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon;
        private AppCompatTextView nameText;
        private AppCompatTextView valueText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_icon);
            nameText = itemView.findViewById(R.id.tv_item_name);
            valueText = itemView.findViewById(R.id.tv_value);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }

        public AppCompatTextView getNameText() {
            return nameText;
        }

        public AppCompatTextView getValueText() {
            return valueText;
        }
    }
}
