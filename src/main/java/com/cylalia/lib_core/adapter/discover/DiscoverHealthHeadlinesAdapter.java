/*
 * Supplies a RecyclerView with a fixed count of four rows inflated from the health headlines item
 * layout, holding neither a data list nor a click listener. Each ViewHolder resolves its picture,
 * video icon and name text views once at creation, so binding would not need to search the row
 * again.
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

public class DiscoverHealthHeadlinesAdapter extends RecyclerView.Adapter<DiscoverHealthHeadlinesAdapter.ViewHolder> {

    public DiscoverHealthHeadlinesAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout parameters while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_health_headlines, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    public void setOnChildItemClickListener(DiscoverHealthHeadlinesAdapter.OnChildItemClickListener onChildItemClickListener) {
    }

    public interface OnChildItemClickListener {
    }

    /**
     * Inner rather than static, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picImage;
        private AppCompatImageView videoIcon;
        private AppCompatTextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.iv_pic);
            videoIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_video_icon);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
        }

    }
}
