package com.cylalia.lib_core.widgets.dialsmallvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cylalia.lib_core.R;

import java.util.List;
import java.util.Locale;

import media.VideoInfo;
import com.cylalia.lib_core.tool.ScreenUtils;

/**
 * Grid adapter that shows each VideoInfo in a caller-supplied list as a square thumbnail with its
 * duration as mm:ss, and passes taps to an OnItemClickListener. The constructor stores the
 * caller's list reference, so the caller's later changes appear after a notify call. Thumbnail
 * size is tied to screen width, not to the RecyclerView's width.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.GridViewHolder> {


    private Context context;
    /**
     * Raw List of VideoInfo. It may be null, and getItemCount then reports 0.
     */
    private List videos;
    /**
     * item点击事件接口
     */
    public interface OnItemClickListener{
        /**
         * Receives the adapter position captured at bind time together with that row's VideoInfo.
         */
        void onItemClick(int position, VideoInfo videoInfo);
    }

    private OnItemClickListener itemClickListener;

    //添加item点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * ViewHolder
     */
    class GridViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbView;
        TextView durationView;
        public GridViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.iv);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);

            //修改缩略图宽高使成为正方形
            int width = ScreenUtils.getScreenWidth() / 4;
            // The cast requires the iv ImageView's parent in adapter_item_grid_video to be a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thumbView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            thumbView.setLayoutParams(layoutParams);
        }
    }


    public VideoGridAdapter(Context context, List data) {
        this.context = context;
        this.videos = data;
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(final GridViewHolder holder, int position) {
        final VideoInfo videoInfo = (VideoInfo) videos.get(position);
        // Glide shows a video file's first frame as its thumbnail.
        Glide.with(context).load(videoInfo.getPath()).into(holder.thumbView);
        // getDuration is divided by 1000, so it is treated as milliseconds. Example: 125500 → 125
        // s → "02:05". Minutes are not wrapped into hours, so 6000 s shows as "100:00".
        long seconds = videoInfo.getDuration() / 1000;
        holder.durationView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        // A fresh listener is set on every bind, so a reused holder reports the row it currently
        // shows.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, videoInfo);
            }
        });
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, LayoutInflater ignores the layout_ attributes on the XML root
        // element.
        GridViewHolder holder = new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_grid_video, null ,false));
        return holder;
    }

    /**
     * 获取总的item的个数
     */
    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }
}
