/*
 * Lists membership plans from VipConfig entries as selectable cards, each with a name, a
 * discounted price, a struck-through original price and an optional discount badge. The selection
 * lives only in selectedPosition, which the caller changes through setSelectedPosition. Binding
 * marks that row's view as selected, so the selector drawables and color lists switch its look.
 * Clicks do not change the selection themselves; they forward the position and config to the
 * VipItemListener.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.VipConfig;

import java.text.DecimalFormat;
import java.util.List;

public class DialVipTypeAdapter extends RecyclerView.Adapter<DialVipTypeAdapter.ViewHolder> {

    /**
     * Prints at most two decimals and drops trailing zeros: 30.0 shows as 30, 29.9 as 29.9 and
     * 29.99 as 29.99.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.##");
    private List<VipConfig> configs;
    /**
     * Defaults to 0, so the first card counts as selected until the caller picks another.
     */
    private int selectedPosition;
    private VipItemListener listener;

    //是否开启选中 底色高亮样式
    private boolean highlighted;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dial_vip_type, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Before configs are set the adapter still reports three rows, and this early return
        // leaves those rows as the plain inflated layout.
        if (configs == null)
            return;
        final VipConfig config = configs.get(position);
        if (config == null)
            return;
        // The selected-state background, badge art and text color lists are swapped in only after
        // enableHighlightStyle has been called. Otherwise the layout's own styling stays.
        if (highlighted) {
            holder.getBgView().setBackgroundResource(R.drawable.selector_stroke_e2e3e5_to_8765bb);
            holder.getDiscountView().setBackgroundResource(R.mipmap.youhui2);
            holder.getNameView().setTextColor(holder.itemView.getContext().getColorStateList(R.color.selector_333333_to_351b86));
            holder.getPriceUnitView().setTextColor(holder.itemView.getContext().getColorStateList(R.color.selector_333333_to_351b86));
            holder.getPriceView().setTextColor(holder.itemView.getContext().getColorStateList(R.color.selector_333333_to_351b86));
            holder.getOriginalPriceView().setTextColor(holder.itemView.getContext().getColorStateList(R.color.selector_333333_to_351b86));
        }
        // A discount type of 0 means no badge; any other value shows the discount description.
        if (config.getDiscountType() == 0) {
            holder.getDiscountView().setVisibility(View.GONE);
        } else {
            holder.getDiscountView().setVisibility(View.VISIBLE);
            holder.getDiscountView().setText(config.getDiscountDesc());
        }
        holder.getNameView().setText(config.getCardName());
        holder.getPriceUnitView().setText(config.getCurrency());
        holder.getPriceView().setText(priceFormat.format(config.getCardDiscountAmount()));
        // 原价
        holder.getOriginalPriceView().setText(config.getCurrency() + priceFormat.format(config.getCardAmount()));
        // OR-ing in the flag adds the strike-through while keeping whatever paint flags the view
        // already has.
        holder.getOriginalPriceView().setPaintFlags(holder.getOriginalPriceView().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The selected state drives the selector resources, so after each full refresh exactly the
        // row at selectedPosition looks chosen.
        holder.itemView.setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(v -> notifyItemClick(position, config, v));
    }

    @Override
    public int getItemCount() {
        return configs == null ? 3 : configs.size();
    }

    public void setConfigs(List<VipConfig> configs) {
        this.configs = configs;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Sets the flag without a refresh, so it takes effect on the next bind. Calling it before
     * setConfigs styles every row from the start.
     */
    public void enableHighlightStyle() {
        this.highlighted = true;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public VipConfig getSelectedConfig() {
        // Returns null when no configs are loaded or the stored position is past the end, for
        // example position 3 with a list of 3.
        if (configs != null && selectedPosition < configs.size()) {
            return configs.get(selectedPosition);
        }
        return null;
    }

    private void notifyItemClick(int position, VipConfig config, View view) {
        listener.onItem(position, config);
    }

    public void setListener(VipItemListener listener) {
        this.listener = listener;
    }

    public interface VipItemListener {
        void onItem(int position, VipConfig config);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView discountView;
        private TextView nameView;
        private TextView priceView;
        private TextView originalPriceView;
        private TextView priceUnitView;
        private AppCompatImageView bgView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            discountView = itemView.findViewById(R.id.tv_discount);
            nameView = itemView.findViewById(R.id.tv_vip_name);
            priceView = itemView.findViewById(R.id.tv_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
            priceUnitView = itemView.findViewById(R.id.tv_price_unit);
            bgView = itemView.findViewById(R.id.iv_item_bg);
        }

        public TextView getDiscountView() {
            return discountView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getOriginalPriceView() {
            return originalPriceView;
        }

        public TextView getPriceUnitView() {
            return priceUnitView;
        }

        public AppCompatImageView getBgView() {
            return bgView;
        }
    }
}
