/*
 * Shows ShortInfo items as rows with a rounded cover and a name, and reports row taps with their
 * position to a listener. onCreateViewHolder inflates mg_video_like_item, ItemViewHolder looks up
 * its views once, and onBindViewHolder fills them from the list entry at the position. The adapter
 * keeps no state beyond the list and the listener, and the history adapter also uses this listener
 * type for its row clicks.
 */
package com.pelmebex.shortplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelmebex.shortplay.R;
import com.pelmebex.start.interfaces.ShortInfo;

import java.util.List;

public class VideoLikeAdapter extends RecyclerView.Adapter<VideoLikeAdapter.ItemViewHolder> {
    Context context;
    /**
     * Held by reference as given; getItemCount and each bind read it directly.
     */
    List<ShortInfo> shortInfoList;
    CustomClickListener customClickListener;
    public VideoLikeAdapter(Context context,List<ShortInfo> shortInfoList){
        this.context = context;
        this.shortInfoList = shortInfoList;
    }

    @Override
    public int getItemCount() {
        return shortInfoList.size();
    }
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mg_video_like_cover;
        TextView tv_mg_video_like_name;
        TextView tv_mg_video_like_count;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mg_video_like_cover = itemView.findViewById(R.id.mg_video_like_cover);
            tv_mg_video_like_name = itemView.findViewById(R.id.tv_mg_video_like_name);
            tv_mg_video_like_count = itemView.findViewById(R.id.tv_mg_video_like_count);
        }
    }

    public void setOnCustomClickListener(CustomClickListener listener) {
        this.customClickListener = listener;
    }

    /**
     * Receives the tapped row view and the adapter position captured when that row was bound.
     */
    public interface CustomClickListener {
        void onClick(View view, int position);
    }
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        ShortInfo shortInfo = shortInfoList.get(position);
        // The cover loads with a 20 px corner radius, the same as the history rows.
        Glide.with(holder.itemView.getContext())
                    .load(shortInfo.coverUrlHeight())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(holder.mg_video_like_cover);
        holder.tv_mg_video_like_name.setText(shortInfo.shortName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnCustomClickListener has to be called before
                // rows can be tapped.
                customClickListener.onClick(v, position);
            }
        });
    }
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 用于创建新的 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mg_video_like_item, parent, false);
        return new ItemViewHolder(view);
    }
}
