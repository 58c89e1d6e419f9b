/*
 * Lists Weight records as rows that show the value, its unit and a formatted time, with an
 * optional selection mark and a click callback by position. Two constructor flags drive every
 * bind. selectable decides whether the choose icon is shown and whether it reflects
 * weight.isSelect(). metricUnit picks both the unit label and whether the stored value is shown as
 * it is or converted to pounds. WeightDayAdapter creates one of these per day row and forwards its
 * clicks.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

public class WeightAdapter extends RecyclerView.Adapter<WeightAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list whose elements are cast to Weight in onBindViewHolder; getItemCount treats null as
     * zero rows.
     */
    private List weights;
    private boolean selectable;
    private OnItemClickListener listener;
    private boolean metricUnit;

    public WeightAdapter(Context context, List weights, boolean selectable, boolean metricUnit) {
        this.context = context;
        this.weights = weights;
        this.selectable = selectable;
        this.metricUnit = metricUnit;
    }

    @Override
    public WeightAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 动态加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_weight_item, parent, false);
        return new WeightAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeightAdapter.ViewHolder holder, int position) {
        Weight weight = (Weight) weights.get(position);
        if (selectable) {
            ViewHolder.getChooseView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getChooseView(holder).setSelected(weight.isSelect());
        } else {
            // INVISIBLE keeps the icon's space in the layout when selection is off.
            ViewHolder.getChooseView(holder).setVisibility(View.INVISIBLE);
        }
        if (metricUnit) {
            ViewHolder.getUnitView(holder).setText(R.string.app_weight_unit);
        } else {
            ViewHolder.getUnitView(holder).setText(R.string.app_weight_unit2);
        }
        if (metricUnit) {
            // Metric rows show the stored value rounded to one decimal. The other branch treats it
            // as kilograms, converts to pounds and then rounds, so rounding happens once, on the
            // shown unit.
            ViewHolder.getNameView(holder).setText(AppUtils.roundToOneDecimal(weight.getWeight()) + "");
        } else {
            ViewHolder.getNameView(holder).setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(weight.getWeight())) + "");
        }
        // The timestamp is passed as a string together with the app_time_format2 pattern read from
        // resources.
        ViewHolder.getSingerView(holder).setText(DateUtils.formatTimestamp(weight.getTimestamp() + "", context.getString(R.string.app_time_format2)));

        // Compares with weights.size() - 1, so only the final row drops its divider.
        ViewHolder.getLineView(holder).setVisibility(position == weights.size() - 1 ? View.GONE : View.VISIBLE);

        // Clicks are taken on rl_item, and position is the index captured at bind time.
        ViewHolder.getItemLayout(holder).setOnClickListener(v -> {
            dispatchItemClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        return weights == null ? 0 : weights.size();
    }

    /**
     * Only the position is forwarded; with no listener set, the click is dropped.
     */
    private void dispatchItemClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout itemLayout;
        private final TextView nameView;
        private final TextView unitView;
        private final TextView singerView;

        public ViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            unitView = (TextView) view.findViewById(R.id.tv_unit);
            singerView = (TextView) view.findViewById(R.id.tv_singer);
            chooseView = (ImageView) view.findViewById(R.id.iv_choose);
            lineView = view.findViewById(R.id.v_line);
        }
        /**
         * Though declared after the constructor, these final fields are still assigned exactly
         * once inside it.
         */
        private final ImageView chooseView;
        private final View lineView;

        static ImageView getChooseView(WeightAdapter.ViewHolder p) {
            return p.chooseView;
        }

        static RelativeLayout getItemLayout(WeightAdapter.ViewHolder p) {
            return p.itemLayout;
        }

        static TextView getNameView(WeightAdapter.ViewHolder p) {
            return p.nameView;
        }

        static TextView getSingerView(WeightAdapter.ViewHolder p) {
            return p.singerView;
        }

        static TextView getUnitView(WeightAdapter.ViewHolder p) {
            return p.unitView;
        }

        static View getLineView(WeightAdapter.ViewHolder p) {
            return p.lineView;
        }
    }
}
