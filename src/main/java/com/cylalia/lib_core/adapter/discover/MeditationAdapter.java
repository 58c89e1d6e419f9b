/*
 * Shows DiscoverTabInfo entries as meditation rows with a loaded picture, a title, a VIP badge for
 * items that are not free, and a duration shown as minutes and seconds. onBindViewHolder does all
 * formatting on each bind using the ViewHolder's cached views. It also wires a click handler that
 * reports the position through dispatchItemClick. Either listener setter can register the single
 * ChildItemClickListener.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverTabInfo;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class MeditationAdapter extends RecyclerView.Adapter<MeditationAdapter.ViewHolder> {

    /**
     * Elements are cast to DiscoverTabInfo on bind, and a null list counts as empty.
     */
    private List items;
    private MeditationAdapter.ChildItemClickListener itemClickListener;

    public MeditationAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_meditation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiscoverTabInfo tabInfo = (DiscoverTabInfo)items.get(position);
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(tabInfo.getImg(), holder.picture);
        holder.titleView.setText(tabInfo.getTitle());
        // Computed for both cases so a recycled holder never keeps the previous row's badge state.
        int value = tabInfo.isFree() ? View.INVISIBLE : View.VISIBLE;
        holder.vipIcon.setVisibility(value);
        // getDuration is split into whole minutes and leftover seconds by integer division and
        // remainder by 60. For 125 this gives 2 and 5, shown as 2'5'' with no zero padding of the
        // seconds.
        int min = tabInfo.getDuration() / 60;
        int second = tabInfo.getDuration() % 60;
        String time = min + "'" + second + "''";
        holder.descView.setText(time);
        holder.itemView.setOnClickListener(
                (v) -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private ImageView vipIcon;
        private AppCompatTextView titleView;
        private AppCompatTextView descView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            picture = itemView.findViewById(R.id.riv_pic);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
        }
    }


    public void setItemClickListener(MeditationAdapter.ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Has the same effect as setItemClickListener, and the later call wins.
     */
    public void setOnChildItemClickListener(MeditationAdapter.ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ChildItemClickListener {
        void onChildItemClick(int position, View v);
    }

    /**
     * Taps made before any listener is set do nothing.
     */
    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onChildItemClick(position, v);
        }
    }
}
