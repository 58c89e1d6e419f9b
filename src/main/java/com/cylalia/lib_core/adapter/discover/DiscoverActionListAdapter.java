/*
 * Fills an inner list of WarmUpDetail entries. Each row shows a thumbnail, the action title and,
 * in the time field, one of the supplied subtitle strings chosen at random. A tap on a row passes
 * its position and view to the DiscoverActionListClickListener, which DiscoverActionAdapter sets
 * so it can pair the tap with the outer row position. Elements must be WarmUpDetail, since bind
 * casts each one.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;
import java.util.Random;

public class DiscoverActionListAdapter extends RecyclerView.Adapter<DiscoverActionListAdapter.ViewHolder> {
    private List items;
    private DiscoverActionListClickListener clickListener;
    /**
     * Needs at least five entries: bind reads index random.nextInt(5), which is 0 to 4, and a
     * shorter array throws.
     */
    private String[] subtitles;

    public DiscoverActionListAdapter(List items, String[] subtitle) {
        this.items = items;
        this.subtitles = subtitle;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        WarmUpDetail data = (WarmUpDetail) items.get(position);
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(data.getActionThumbnail(), holder.picture);
        holder.title.setText(data.getActionTitle());
        // A new Random per bind means the shown subtitle can change each time the row is rebound.
        Random random = new Random();
        holder.time.setText("" + subtitles[random.nextInt(5)]);
        holder.itemView.setOnClickListener(view -> forwardChildClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_action_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(DiscoverActionListClickListener listener) {
        this.clickListener = listener;
    }

    private void forwardChildClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onChildItemClick(position, v);
        }
    }

    /**
     * Writes the same field as setItemClickListener; the later call replaces the earlier listener.
     */
    public void setOnChildItemClickListener(DiscoverActionListClickListener listener) {
        this.clickListener = listener;
    }

    public interface DiscoverActionListClickListener {
        void onChildItemClick(int position, View childView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private AppCompatTextView time;
        private AppCompatTextView title;

        public ViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.iv_pic);
            title = (AppCompatTextView) view.findViewById(R.id.tv_title);
            time = (AppCompatTextView) view.findViewById(R.id.tv_time);
        }
    }
}
