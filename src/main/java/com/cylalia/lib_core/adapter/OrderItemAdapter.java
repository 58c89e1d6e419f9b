/*
 * Shows payment orders as rows with order number, creation time, pay status and amount, and
 * forwards row taps to an optional listener. Rows appear only after setData supplies a list, which
 * also redraws every row. Amounts are treated as integer hundredths and printed with two decimals.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.pay.PayOrder;

import java.util.List;
import java.util.Locale;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.OrderViewHolder>{
    /**
     * Raw list; each element is cast to PayOrder when bound.
     */
    private List data;
    private OnItemClickListener listener;

    public List getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        final PayOrder order = (PayOrder) data.get(position);
        //订单id
        holder.orderNumber.setText(holder.itemView.getResources().getString(R.string.string_order_no)+":"+order.getOutTradeNo());
        //支付时间
        holder.time.setText(holder.itemView.getResources().getString(R.string.string_pay_time)+":"+order.getCreateTime());
        //支付状态
        String status = "";
        // Only the exact string "SUCCESS" counts as paid; any other status, null included, takes
        // the unpaid text and the other color.
        if ("SUCCESS".equals(order.getPayStatus())){
            status = holder.itemView.getResources().getString(R.string.string_pay_succeed);
            holder.amount.setTextColor(holder.itemView.getResources().getColor(R.color.color_75DA97));
        }else {
            status = holder.itemView.getResources().getString(R.string.string_pay_unpaid);
            holder.amount.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF2424));
        }
        holder.state.setText(holder.itemView.getResources().getString(R.string.string_order_status)+":"+status);


        // Dividing by 100.0 forces floating-point, so 1999 becomes "￥19.99" and 5 becomes "￥0.05"
        // instead of 0; Locale.US keeps the dot as the decimal separator on every device locale.
        holder.amount.setText("￥"+String.format (Locale.US, "%.2f",order.getAmount() / 100.0));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after binding still receives
                // taps on rows already shown.
                if (listener != null){
                    listener.onItem(order);
                }
            }
        });
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data == null? 0 : data.size();
    }

    public void setData(List data) {
        this.data = data;
        // Replaces the whole list and redraws every row; passing null leaves the list empty.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView orderNumber;
        private AppCompatTextView time;
        private AppCompatTextView state;
        private AppCompatTextView amount;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNumber = itemView.findViewById(R.id.tv_order_number);
            time = itemView.findViewById(R.id.tv_time);
            state = itemView.findViewById(R.id.tv_state);
            amount = itemView.findViewById(R.id.tv_amount);
        }
    }

    public interface OnItemClickListener{
        /**
         * Receives the PayOrder object that the tapped row was bound to.
         */
        void onItem(PayOrder order);
    }
}
