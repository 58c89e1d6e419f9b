/*
 * Shows a caller-supplied header view followed by a list of Palying items, each row with an image,
 * a description and a mm:ss duration. View type 0 is the header at position 0 and type 1 is every
 * other row, so a row's list index is its adapter position minus one. setDatas replaces the list
 * and redraws everything; row taps send the item object to the optional PlayingItemListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.palying.Palying;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class PlayingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private View headerView;
    List datas;
    private PlayingItemListener itemListener;

    public PlayingAdapter(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        // With null data the count is 0, so even the header stays hidden until setDatas passes a
        // list; with 5 items the count is 6.
        return datas == null ? 0 : datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position 0 is the header view
        if (position > 0) {

            // The header takes position 0, so position 3 maps to list index 2.
            Palying itemData = (Palying) datas.get(position - 1);
            ViewHolder viewh= (ViewHolder) holder;
            Context context = holder.itemView.getContext();
            ImageLoader.getInstance(context).loadImage(itemData.getImg(), viewh.iconView);
            viewh.titleView.setText(itemData.getDesc());
            long duration = itemData.getDuration();
            // Duration is treated as seconds: 125 gives 2 minutes and 5 seconds, shown as "02:05";
            // minutes above 99 simply print with more digits.
            int minutes = (int) (duration / 60);
            int secs = (int) (duration % 60);
            viewh.timeView.setText(String.format("%02d:%02d",minutes ,secs));
            holder.itemView.setOnClickListener(v -> {
                dispatchItemClick(itemData,v);
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==0){
         // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the single
         // header view.
         return new RecyclerView.ViewHolder(headerView){

         };
        }else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_playing, parent, false);
            return new ViewHolder(inflate);
        }
    }

    public void setDatas(List palyings) {
       this.datas=palyings;
       notifyDataSetChanged();
    }

    /**
     * The item object itself is passed on, so the listener does not need the position or the
     * header offset.
     */
    private void dispatchItemClick(Palying item, View v) {
        if (itemListener != null) {
            itemListener.onItem(item);
        }
    }

    public void setListener(PlayingItemListener listener) {
        this.itemListener = listener;
    }

    public interface PlayingItemListener {
        void onItem(Palying item);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private AppCompatTextView titleView;
        private AppCompatTextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

}
