/*
 * Binds DiscoverMeditation items to rows showing a background image, a VIP badge, a title and a
 * duration. onBindViewHolder sets the badge from the item's free flag, loads the image through
 * ImageLoader and formats the duration as minutes and seconds. It then forwards row clicks, with
 * the position and view, to the listener set by setOnChildItemClickListener. The ViewHolder finds
 * its four views once and exposes them through static getters.
 */
package com.cylalia.lib_core.adapter.discover;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverMeditation;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DiscoverMeditationAdapter extends RecyclerView.Adapter<DiscoverMeditationAdapter.ViewHolder> {
    /**
     * Null until a listener is set, and clicks are dropped while it is.
     */
    private OnChildItemClickListener childClickListener;
    private List dataList;

    public DiscoverMeditationAdapter(List list) {
        this.dataList = list;
    }

    private void notifyChildItemClicked(int position, View view) {
        if (childClickListener != null) {
            childClickListener.onChildItemClick(position, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each entry must be a DiscoverMeditation; any other type throws ClassCastException here.
        DiscoverMeditation meditation = (DiscoverMeditation) dataList.get(position);
        // Both branches set the visibility because holders are reused; INVISIBLE rather than GONE
        // keeps the badge's space, so free and paid rows lay out the same.
        if (meditation.isFree())
            ViewHolder.getVipIcon(holder).setVisibility(View.INVISIBLE);
        else
            ViewHolder.getVipIcon(holder).setVisibility(View.VISIBLE);

        ImageLoader.getInstance(holder.itemView.getContext())
                .loadImage(meditation.getImg(), ViewHolder.getPicImage(holder));
        ViewHolder.getTitleText(holder).setText(meditation.getTitle());
        // Duration is taken as seconds: 90 yields 1 and 30 and shows as 1'30'', while 65 shows as
        // 1'5'' because seconds are not zero-padded.
        int min = meditation.getDuration() / 60;
        int seconds = meditation.getDuration() % 60;
        ViewHolder.getDescText(holder).setText(min + "'" + seconds + "''");

        // The position captured here is the one from this bind, and it is passed along with the
        // clicked row view.
        holder.itemView.setOnClickListener(view -> {
            notifyChildItemClicked(position, view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_meditation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildClickListener) {
        this.childClickListener = onChildClickListener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picImage;
        private AppCompatImageView vipIcon;
        private AppCompatTextView titleText;
        private AppCompatTextView descText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            vipIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_vip);
            titleText = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
            descText = (AppCompatTextView) itemView.findViewById(R.id.tv_des);
        }

        static ImageView getPicImage(ViewHolder holder) {
            return holder.picImage;
        }

        static AppCompatImageView getVipIcon(ViewHolder holder) {
            return holder.vipIcon;
        }

        static AppCompatTextView getDescText(ViewHolder holder) {
            return holder.descText;
        }

        static AppCompatTextView getTitleText(ViewHolder holder) {
            return holder.titleText;
        }
    }
}
