/*
 * Shows SMGameOrderInfo records in RecyclerView rows, one row per element, each with game name,
 * title, creation time, amount with currency, and header image. setDatas replaces the list and
 * redraws all rows, and getDatas returns the same list reference it holds. A row tap goes through
 * notifyItemClick to the OnOrderItemListener, which is read only when the tap happens, so it can
 * be set at any time.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tenmeter.smlibrary.widget.SMRoundedImageView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.pay.SMGameOrderInfo;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;
import java.util.Locale;

public class GameOrderAdapter extends RecyclerView.Adapter<GameOrderAdapter.GameOrderViewHolder> {

    private List datas;

    private OnOrderItemListener listener;

    /**
     * Forwards a row tap to the listener when one is set; the tapped view is accepted but not
     * used.
     */
    private void notifyItemClick(SMGameOrderInfo orderInfo, int position, View itemView) {
        if (listener != null) {
            listener.onItem(orderInfo, position);
        }
    }

    public List getDatas() {
        return datas;
    }

    public void setDatas(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setListener(OnOrderItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GameOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_game_order, parent, false);
        return new GameOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameOrderViewHolder holder, int position) {
        // getItemCount is 0 for a null list, so RecyclerView asks for no rows then; elements must
        // be SMGameOrderInfo or the cast throws ClassCastException.
        if (datas != null) {
            SMGameOrderInfo orderInfo = (SMGameOrderInfo) datas.get(position);
            holder.nameView.setText(orderInfo.getGname());
            holder.desView.setText(orderInfo.getTitle());
            // The stored creation time is divided by 1000 with long division, which drops the
            // remainder, before formatting with this pattern.
            String createTime = DateUtils.formatTime(orderInfo.getCreateTime() / 1000L,
                    "yyyy.MM.dd HH:mm");
            holder.timeView.setText(createTime);
            // The amount is divided by 100 and printed with two decimals after the currency
            // string, so 1999 prints as 19.99. Locale.US keeps a dot as the decimal separator
            // whatever the device locale is.
            holder.moneyView.setText(orderInfo.getCurrency()
                    + String.format(Locale.US, "%.2f", orderInfo.getAmount() / 100f));
            ImageLoader.getInstance(holder.itemView.getContext())
                    .loadImage(orderInfo.getHeader(), holder.iconView);
            // The lambda captures this row's order and bind position for the listener.
            holder.itemView.setOnClickListener(v -> notifyItemClick(orderInfo, position, v));
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class GameOrderViewHolder extends RecyclerView.ViewHolder {

        private SMRoundedImageView iconView;
        private AppCompatTextView nameView;
        private AppCompatTextView desView;
        private AppCompatTextView timeView;
        private AppCompatTextView moneyView;

        public GameOrderViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_game_icon);
            nameView = itemView.findViewById(R.id.tv_game_name);
            desView = itemView.findViewById(R.id.tv_des);
            timeView = itemView.findViewById(R.id.tv_time);
            moneyView = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface OnOrderItemListener {

        void onItem(SMGameOrderInfo orderInfo, int position);
    }
}
