/*
 * Shows tickets with an expiry date and an action button whose look is set by one status shared by
 * every row. Status 1 enables the button with the first backdrop. Status 2, and any other value,
 * disables it with the second backdrop and a matching label. A tap on the button and a tap on the
 * row go to separate TicketItemListener callbacks, each with the bound position. setStatus does
 * not redraw anything, so the caller must refresh the adapter after changing the status.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.TicketInfo;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {
    private Context context;
    private List tickets;
    private TicketItemListener listener;
    /**
     * Applies to all rows rather than to each ticket, and starts at 1.
     */
    private int status;

    public TicketAdapter(Context context, List tickets) {
        status = 1;
        this.context = context;
        this.tickets = tickets;
    }

    private void notifyItemOpt(int position, View view) {
        if (listener != null) {
            listener.onItemOpt(position);
        }
    }

    private void notifyItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TicketInfo ticketInfo = (TicketInfo) tickets.get(position);
        // Each branch sets the background, the label and the enabled state, so a recycled holder
        // keeps nothing from the status it had before.
        if (status == 1) {
            holder.getContentLayout().setBackgroundResource(R.mipmap.index_dial_backdrop_1);
            holder.getOptView().setText(context.getString(R.string.app_use));
            holder.getOptView().setEnabled(true);
        } else if (status == 2) {
            holder.getContentLayout().setBackgroundResource(R.mipmap.index_dial_backdrop_2);
            holder.getOptView().setText(context.getString(R.string.app_has_use));
            holder.getOptView().setEnabled(false);
        } else {
            holder.getContentLayout().setBackgroundResource(R.mipmap.index_dial_backdrop_2);
            holder.getOptView().setText(context.getString(R.string.app_out_time));
            holder.getOptView().setEnabled(false);
        }
        // The expiration time is divided by 1000 with integer division and passed as a string. For
        // example, 1700000000999 becomes "1700000000". It is then formatted with the
        // app_time_format pattern and inserted into the app_ticket_date text.
        holder.getDateView().setText(context.getString(R.string.app_ticket_date, DateUtils.formatMillis((ticketInfo.getExpirationTime() / 1000L) + "", context.getString(R.string.app_time_format))));
        // A disabled view does not perform its click, so onItemOpt arrives only while the status
        // is 1.
        holder.getOptView().setOnClickListener((v) -> notifyItemOpt(position, v));
        holder.itemView.setOnClickListener((v) -> notifyItemClick(position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ticket, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    /**
     * Only stores the value. Rows already on screen keep their old look until they are bound
     * again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setOnItemClickListener(TicketItemListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private TextView optView, dateView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_content);
            optView = itemView.findViewById(R.id.tv_opt);
            dateView = itemView.findViewById(R.id.tv_date);
        }

        public RelativeLayout getContentLayout() {
            return contentLayout;
        }

        public TextView getOptView() {
            return optView;
        }

        public TextView getDateView() {
            return dateView;
        }

    }

    public interface TicketItemListener {
        void onItemOpt(int position);

        void onItemClick(int position);
    }

}
