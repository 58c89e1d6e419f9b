/*
 * Shows device status tiles, each with an image, a name and an optional state marker. Callers
 * supply the list through setStatuses, which redraws every row, and use setShowStateIcon to turn
 * the marker on or off. onBindViewHolder reads the DeviceStatus at a position. A tap on the row
 * passes that position to the optional ItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.shortcuts.DeviceStatus;

import java.util.List;

public class DeviceStatusAdapter extends RecyclerView.Adapter<DeviceStatusAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;
    private List statuses;
    private boolean showStateIcon = false;

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    private void onItemClicked(int position, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        DeviceStatus deviceStatus = (DeviceStatus) this.statuses.get(position);
        // A null entry leaves the holder's image, name and marker as they were from its previous
        // binding, but the click listener below is still attached.
        if (deviceStatus != null) {
            // The image is decoded from its resource id on every bind. getNameId is passed to
            // setText, which treats an int as a string resource id.
            viewHolder.getImageView().setImageBitmap(BitmapFactory.decodeResource(viewHolder.itemView.getResources(), deviceStatus.getImgId()));
            viewHolder.getNameView().setText(deviceStatus.getNameId());
            // With the flag off, the state view is hidden.
            if (this.showStateIcon) {
                // The marker appears only for a device that is not open. An open device shows
                // none, as does any device when the flag is off.
                if (deviceStatus.isOpen()) {
                    viewHolder.getStateView().setVisibility(View.GONE);
                } else {
                    viewHolder.getStateView().setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.getStateView().setVisibility(View.GONE);
            }
        }
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_device_status_item, viewGroup, false));
    }

    /**
     * Only delegates to the base class; nothing is released here.
     */
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setStatuses(List statuses) {
        this.statuses = statuses;
        // Replaces the list reference and redraws every row. Passing null empties the view,
        // because getItemCount then returns 0.
        notifyDataSetChanged();
    }

    public int getItemCount() {
        if (this.statuses == null) {
            return 0;
        }
        return this.statuses.size();
    }

    /**
     * Stores the flag without notifying the adapter, so rows already on screen keep their marker
     * state until they are rebound, for example after setStatuses.
     */
    public void setShowStateIcon(boolean showStateIcon) {
        this.showStateIcon = showStateIcon;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private RelativeLayout rootLayout;
        private ImageView stateView;

        public ViewHolder(View view) {
            super(view);
            this.rootLayout = view.findViewById(R.id.rl_item);
            this.imageView = view.findViewById(R.id.iv_img);
            this.stateView = view.findViewById(R.id.iv_state);
            this.nameView = view.findViewById(R.id.tv_name);
        }

        public ImageView getImageView() {
            return this.imageView;
        }

        public ImageView getStateView() {
            return this.stateView;
        }

        public TextView getNameView() {
            return this.nameView;
        }
    }
}
