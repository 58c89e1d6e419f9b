/*
 * Shows a RecyclerView list of SleepMusic items, each row with a picture loaded from the item's
 * image URL, a title, and a VIP badge for items that are not free. Rows are inflated once per
 * holder in onCreateViewHolder and refilled in onBindViewHolder, where a click listener is set
 * that reports the row's adapter position to the OnItemClickListener registered through
 * setOnItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.SleepMusic;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

public class SleepMusicAdapter extends RecyclerView.Adapter<SleepMusicAdapter.ViewHolder> {

    private Context context;

    private List musics;

    private int selected = 0;

    private OnItemClickListener itemClickListener;

    public SleepMusicAdapter(Context context, List musics) {
        this.context = context;
        this.musics = musics;
    }

    /**
     * Does nothing until a listener is set; the position arrives in the parameter named category,
     * and the view is not passed on.
     */
    private void dispatchItemClick(int category, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(category);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyRoundImageView picImage;
        private ImageView vipImage;
        private TextView typeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.iv_pic);
            vipImage = itemView.findViewById(R.id.iv_vip);
            typeText = itemView.findViewById(R.id.tv_type);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_sleep_music, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Raw list element cast to SleepMusic; an element of another type throws
        // ClassCastException.
        SleepMusic item = (SleepMusic) musics.get(position);

        String imageUrl = item.getImg();

        ImageLoader.getInstance(context).loadImage(imageUrl, holder.picImage);

        // Both branches set visibility because holders are reused across rows; INVISIBLE keeps the
        // badge's space so the row layout does not shift.
        if (item.isFree()) {
            holder.vipImage.setVisibility(View.INVISIBLE);
        } else {
            holder.vipImage.setVisibility(View.VISIBLE);
        }

        holder.typeText.setText(item.getTitle());

        // The lambda captures the position given to this bind, and a later bind of the same holder
        // replaces the listener.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        if (musics == null) {
            return 0;
        }
        return musics.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
