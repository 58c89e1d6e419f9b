/*
 * Lists feedback conversation entries; the user type picks the background and status label of each
 * entry. The creation time in milliseconds is cut to whole seconds and formatted with a pattern
 * from string resources. A comma-separated image string is split into paths and shown in a nested
 * four-column grid backed by FeedBackImgAdapter2. Taps on those images are passed on with both the
 * entry's position and the image's position.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.help.FeedBackItem;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Arrays;
import java.util.List;

public class FeedbackItemAdapter extends RecyclerView.Adapter<FeedbackItemAdapter.ViewHolder> {

    private Context context;
    private List<FeedBackItem> feedbacks;
    private OnItemClickListener listener;

    public FeedbackItemAdapter(Context context, List<FeedBackItem> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private TextView statusText;//状态
        private TextView titleText;//标题
        private TextView timeText;//时间
        private RecyclerView imageList;//图片列表

        public ViewHolder(View v) {
            super(v);
            contentLayout = (RelativeLayout) v.findViewById(R.id.rl_content);
            statusText = (TextView) v.findViewById(R.id.tv_status);
            titleText = (TextView) v.findViewById(R.id.tv_title2);
            timeText = (TextView) v.findViewById(R.id.tv_time2);
            imageList = (RecyclerView) v.findViewById(R.id.rcy_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int imagePosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_feed_back_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FeedBackItem feedbackInfo = feedbacks.get(position);
        // Only a user type of 1 gets the user style; any other value is shown as a reply.
        if(1==feedbackInfo.getUserType()){
            holder.contentLayout.setBackgroundResource(R.drawable.sp_set_user2);
            holder.statusText.setText(R.string.app_feed_back_content);
        }else{
            holder.contentLayout.setBackgroundResource(R.drawable.sp_feed_back_replay);
            holder.statusText.setText(R.string.app_has_reply2);
        }

        holder.titleText.setText(feedbackInfo.getContent());
        // Integer division drops the milliseconds before the value becomes a string, e.g. 5000123
        // becomes "5000".
        holder.timeText.setText(DateUtils.formatTime(feedbackInfo.getCreateTime() / 1000L + "",
                context.getString(R.string.app_time_format)));

        //解析图片
        String imgsStr = feedbackInfo.getImgs();
        if (imgsStr != null && !imgsStr.isEmpty()) {
            // "a.jpg,b.jpg" gives two paths. split drops trailing empty strings but keeps empty
            // ones between commas, e.g. "a,,b" yields three entries. The list from Arrays.asList
            // has a fixed size.
            List<String> imagePaths = Arrays.asList(imgsStr.split(","));
            // A new layout manager and inner adapter are built on every bind, so a recycled holder
            // never keeps the previous entry's images.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            holder.imageList.setLayoutManager(layoutManager);
            FeedBackImgAdapter2 imageAdapter = new FeedBackImgAdapter2(context, imagePaths);
            holder.imageList.setAdapter(imageAdapter);
            imageAdapter.setListener(new FeedBackImgAdapter2.OnImageClickListener() {
                @Override
                public void onAdd() {

                }

                @Override
                public void onItemCLick(int imagePosition) {
                    if(listener != null) {
                        listener.onItemClick(position, imagePosition);
                    }
                }
            });
        } else {
            // Clears images left in a recycled holder when this entry has none.
            holder.imageList.setAdapter(null);
        }
    }



    @Override
    public int getItemCount() {
        if(feedbacks == null){
            return 0;
        }
        return feedbacks.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
