/*
 * Binds DiscoverNews2 items to rows that show only a background image, with no title.
 * onBindViewHolder loads each entry's image through ImageLoader into the holder's single view. It
 * then attaches a click handler that passes the bind-time position and the row view to the
 * listener set by setOnChildItemClickListener. Without a listener, clicks are ignored, and a null
 * list gives zero rows.
 */
package com.cylalia.lib_core.adapter.discover;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverNews2;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DiscoverNewsAdapter extends RecyclerView.Adapter<DiscoverNewsAdapter.ViewHolder> {
    private OnChildItemClickListener childClickListener;
    private List news;

    public DiscoverNewsAdapter(List news) {
        this.news = news;
    }

    private void notifyChildItemClicked(int position, View view) {
        if (childClickListener != null) {
            childClickListener.onChildItemClick(position, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The raw list must contain DiscoverNews2 entries, since this cast throws
        // ClassCastException on any other type.
        DiscoverNews2 discoverNews = (DiscoverNews2) news.get(position);
        ImageLoader.getInstance(holder.itemView.getContext())
                .loadImage(discoverNews.getImg(), ViewHolder.getBgImage(holder));
        // The listener is read when the click happens, not when the row is bound, so a listener
        // set after binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            notifyChildItemClicked(position, view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_discover_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return news == null ? 0 : news.size();
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildClickListener) {
        this.childClickListener = onChildClickListener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView bgImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = (ImageView) itemView.findViewById(R.id.iv_bg);
        }

        static ImageView getBgImage(ViewHolder holder) {
            return holder.bgImage;
        }
    }
}
