/*
 * Lists feedback threads, each row showing its content as the title, its last activity time and a
 * replied or not-replied label. The time is turned from milliseconds into a seconds string before
 * DateUtils formats it with the app's pattern. A row tap reports only its position to the
 * listener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.help.FeedbackInfo;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.ViewHolder> {

    private Context context;
    private List<FeedbackInfo> feedbacks;
    private OnItemClickListener listener;

    public FeedbackListAdapter(Context context, List<FeedbackInfo> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView statusText;// 状态
        private TextView titleText;// 标题
        private TextView descText;// 描述

        public ViewHolder(View v) {
            super(v);
            statusText = (TextView) v.findViewById(R.id.tv_status);
            titleText = (TextView) v.findViewById(R.id.tv_title);
            descText = (TextView) v.findViewById(R.id.tv_des);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public FeedbackListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_feed_back_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FeedbackListAdapter.ViewHolder holder, final int position) {
        FeedbackInfo feedbackInfo = feedbacks.get(position);
        holder.titleText.setText(feedbackInfo.getContent());
        // Dividing by 1000L drops the milliseconds, e.g. 5000123 becomes "5000", and formatTime
        // receives that text.
        holder.descText.setText(DateUtils.formatTime(feedbackInfo.getLastTime() / 1000L + "",
                context.getString(R.string.app_time_format)));
        // Both branches set the label, so a recycled holder never shows the previous thread's
        // status.
        if(feedbackInfo.isReplied()){
            holder.statusText.setText(R.string.app_has_reply);
        }else {
            holder.statusText.setText(R.string.app_no_reply);
        }
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(position,v);
        });
    }

    /**
     * The view is not used; with no listener the tap is dropped.
     */
    private void  onItemClicked(int position, View view){
        if(listener != null){
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if(feedbacks == null){
            return 0;
        }
        return feedbacks.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
