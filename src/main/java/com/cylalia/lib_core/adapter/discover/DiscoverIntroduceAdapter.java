/*
 * Binds DiscoverNews items to rows showing a picture and a title. onBindViewHolder reads the entry
 * at the given position, loads its image through ImageLoader into the picture view and sets the
 * title. It also attaches a click handler that forwards the position and the clicked view to the
 * listener set by setOnChildItemClickListener. A null list reports zero rows.
 */
package com.cylalia.lib_core.adapter.discover;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverNews;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DiscoverIntroduceAdapter extends RecyclerView.Adapter<DiscoverIntroduceAdapter.ViewHolder> {
    /**
     * Stays null until setOnChildItemClickListener runs; until then notifyChildItemClicked ignores
     * clicks.
     */
    private OnChildItemClickListener childClickListener;
    private List dataList;

    public DiscoverIntroduceAdapter(List list) {
        this.dataList = list;
    }

    private void notifyChildItemClicked(int position, View view) {
        if (childClickListener != null) {
            childClickListener.onChildItemClick(position, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Entries must be DiscoverNews, since any other type throws ClassCastException here, and a
        // null entry throws when its image is read.
        DiscoverNews news = (DiscoverNews) dataList.get(position);
        ImageLoader.getInstance(holder.itemView.getContext())
                .loadImage(news.getImg(), ViewHolder.getPicImage(holder));
        ViewHolder.getNameText(holder).setText(news.getTitle());

        // The position is captured at bind time, so it stays accurate only while changes to the
        // list are reported to the adapter and rebind the row.
        holder.itemView.setOnClickListener(view -> {
            notifyChildItemClicked(position, view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_introduce, parent, false);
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
        private AppCompatTextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.iv_pic);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * Static accessors let onBindViewHolder reach the private views that the constructor finds
         * once.
         */
        static ImageView getPicImage(ViewHolder holder) {
            return holder.picImage;
        }

        static AppCompatTextView getNameText(ViewHolder holder) {
            return holder.nameText;
        }
    }
}
