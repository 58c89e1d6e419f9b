/*
 * Binds DiscoverNews2 items to rows showing a picture and a name. onBindViewHolder loads each
 * entry's image through ImageLoader and sets the title text. It also attaches a click handler that
 * forwards the bind-time position and the clicked view to the listener set by
 * setOnChildItemClickListener. A null list reports zero rows, and without a listener clicks are
 * ignored.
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
import com.cylalia.lib_core.http.bean.DiscoverNews2;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DiscoverNovelAdapter extends RecyclerView.Adapter<DiscoverNovelAdapter.ViewHolder> {
    private OnChildItemClickListener childClickListener;
    private List novels;

    public DiscoverNovelAdapter(List novels) {
        this.novels = novels;
    }

    private void notifyChildItemClicked(int position, View view) {
        if (childClickListener != null) {
            childClickListener.onChildItemClick(position, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Entries must be DiscoverNews2; the cast throws ClassCastException otherwise, and a null
        // entry throws when its image is read.
        DiscoverNews2 novel = (DiscoverNews2) novels.get(position);
        ImageLoader.getInstance(holder.itemView.getContext())
                .loadImage(novel.getImg(), ViewHolder.getPicImage(holder));
        ViewHolder.getNameText(holder).setText(novel.getTitle());
        // The listener is looked up when the click fires, so setting it after binding still takes
        // effect, but the position is fixed at bind time.
        holder.itemView.setOnClickListener(view -> {
            notifyChildItemClicked(position, view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_novel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return novels == null ? 0 : novels.size();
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
         * Static getters let onBindViewHolder reach the private views that the constructor
         * resolves once per inflated row.
         */
        static ImageView getPicImage(ViewHolder holder) {
            return holder.picImage;
        }

        static AppCompatTextView getNameText(ViewHolder holder) {
            return holder.nameText;
        }
    }
}
