/*
 * Shows a list of ShortInfo items as rows with a rounded cover, a name and a select toggle, and
 * keeps track of which items are toggled in a set owned by the adapter. onCreateViewHolder
 * inflates the row, and ItemViewHolder looks up its views once. onBindViewHolder fills those views
 * from the item at the position and reads the set to draw the toggle icon. Tapping the toggle
 * flips the icon and adds the item to the set or removes it. Tapping anywhere else on the row goes
 * to the listener given through setOnCustomClickListener, together with the bound position.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoHistoryAdapter extends RecyclerView.Adapter<VideoHistoryAdapter.ItemViewHolder> {
    Context context;
    /**
     * The list is kept as passed, not copied, and both the item count and each bind read it
     * directly, so changes the caller makes show up once the adapter is notified.
     */
    List<ShortInfo> shortInfoList;
    /**
     * Must be set before any row is clicked, because the row click calls it without a null check.
     */
    VideoLikeAdapter.CustomClickListener customClickListener;
    /**
     * Selection lives here rather than in the holder so that it survives view recycling.
     * Membership uses ShortInfo's equals and hashCode, so two equal items share one selected
     * state.
     */
    private final Set<ShortInfo> selectedShorts = new HashSet<>();
    public VideoHistoryAdapter(Context context,List<ShortInfo> shortInfoList){
        this.context = context;
        this.shortInfoList = shortInfoList;
    }

    @Override
    public int getItemCount() {
        return shortInfoList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_video_history_item_cover;
        TextView tv_video_history_item_name_count;
        TextView tv_video_history_item_name;
        ImageView iv_video_history_item_seek;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_video_history_item_cover = itemView.findViewById(R.id.iv_video_history_item_cover);
            tv_video_history_item_name_count = itemView.findViewById(R.id.tv_video_history_item_name_count);
            tv_video_history_item_name = itemView.findViewById(R.id.tv_video_history_item_name);
            iv_video_history_item_seek = itemView.findViewById(R.id.iv_video_history_item_seek);
        }
    }

    public void setOnCustomClickListener(VideoLikeAdapter.CustomClickListener listener) {
        this.customClickListener = listener;
    }

    public interface CustomClickListener {
        void onClick(View view, int position);
    }
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ShortInfo shortInfo = shortInfoList.get(position);
        // One-element array so the anonymous listener can flip the flag, because a captured local
        // must be effectively final. A new array is made on every bind, starting from the item's
        // stored selection.
        final boolean[] isSelect = {selectedShorts.contains(shortInfo)};
        // Recycled holders keep whatever icon they last showed, so the icon is reset from the set
        // on every bind.
        holder.iv_video_history_item_seek.setImageResource(isSelect[0] ? R.drawable.video_seek_select : R.drawable.video_seek_unselect);
        // RoundedCorners takes a radius in pixels, so the cover corners are 20 px whatever the
        // screen density.
        Glide.with(holder.itemView.getContext())
                .load(shortInfo.coverUrlHeight())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(holder.iv_video_history_item_cover);
        holder.tv_video_history_item_name.setText(shortInfo.shortName());
        //选中按钮点击
        holder.iv_video_history_item_seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is drawn for the state being entered and then the flag is flipped, so
                // both end on the same value. For example, an unselected row shows
                // video_seek_select and isSelect[0] becomes true.
                if (!isSelect[0]){
                    holder.iv_video_history_item_seek.setImageResource(R.drawable.video_seek_select);
                }else{
                    holder.iv_video_history_item_seek.setImageResource(R.drawable.video_seek_unselect);
                }
                isSelect[0] = !isSelect[0];
                // Writing the new state back to the set is what lets a later bind of this item, in
                // any holder, show it as selected.
                if (isSelect[0]) {
                    selectedShorts.add(shortInfo);
                } else {
                    selectedShorts.remove(shortInfo);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this row was bound.
                customClickListener.onClick(v, position);
            }
        });
    }
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 用于创建新的 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_history_item, parent, false);
        return new ItemViewHolder(view);
    }
}
