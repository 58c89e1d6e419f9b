package com.cylalia.lib_core.widgets.dialsmallvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.widgets.dialsmallvideo.model.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows one thumbnail for each VideoEditInfo appended through addItem.
 * Glide loads each path at a fixed size of thumbWidth by 62 dp. The inner VideoHolder reads the
 * adapter's thumbWidth to set each ImageView's width, so every row has the same width.
 */
public class TrimVideoAdapter extends RecyclerView.Adapter<TrimVideoAdapter.VideoHolder> {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Raw List of VideoEditInfo entries; onBindViewHolder casts each element when it reads it.
     */
    private List items = new ArrayList<>();//用于存放缩略图信息列表
    private int thumbWidth;
    private int thumbHeight;
    private int mode;

    public TrimVideoAdapter(Context context, int thumbWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
        // The 62 dp height is converted to pixels and used only as Glide's decode size, not set on
        // the view.
        this.thumbHeight = (int)AppUtils.dipToPixels(62);
    }

    public void addItem(VideoEditInfo info){
        items.add(info);
        // The new item's index is size - 1. Items added through getItems instead would bypass this
        // notification.
        notifyItemInserted(items.size()-1);
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List getItems() {
        return items;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoHolder viewHolder = new VideoHolder(inflater.inflate(R.layout.adapter_item_video_thumb_layout, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // No load starts when the position is past the list or the item's path is null or empty.
        if (items.size() > position && !TextUtils.isEmpty(((VideoEditInfo) items.get(position)).path)) {
            // The image is decoded at thumbWidth × thumbHeight, cached on disk in every form Glide
            // supports, and replaced by the same banner drawable while loading and on error.
            Glide.with(holder.itemView)
                    .load(((VideoEditInfo) items.get(position)).path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .override(thumbWidth, thumbHeight)
                    .priority(Priority.HIGH)
                    .placeholder(R.mipmap.discover_top_default_banner)
                    .error(R.mipmap.discover_top_default_banner)
                    .into(holder.thumbView);
        }
    }

    /**
     * Stores the mode and rebinds every row.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static so the constructor can read the enclosing adapter's thumbWidth.
     */
    public final class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        VideoHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(R.id.thumb);
            //设置缩略图宽度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbView.getLayoutParams();
            layoutParams.width = thumbWidth;
            thumbView.setLayoutParams(layoutParams);
        }
    }
}
