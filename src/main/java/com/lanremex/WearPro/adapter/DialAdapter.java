/*
 * Lays out dial preview images as a grid of square cells in a RecyclerView and reports taps on
 * them. onCreateViewHolder works out each cell's size from the screen width, and onBindViewHolder
 * loads the icon of the dial at that position into the cell. A tap on the image hands the whole
 * list, the position and the row view to an optional listener.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.dial.DialData;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.util.ImageLoader;

import java.util.List;

public class DialAdapter extends RecyclerView.Adapter<DialAdapter.ViewHolder> {

    private Context context;
    private List<DialData> dials;
    private OnChildItemClickListener listener;

    public DialAdapter(Context context, List<DialData> dials, int index) {
        this.context = context;
        this.dials = dials;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DialData data = dials.get(position);

        // Besides the icon and the target view, the loader also gets 10dp converted to pixels as a
        // third argument.
        ImageLoader.getInstance(context).loadImage(data.getmIcon(), holder.imageView, DensityUtils.dp2px(context, 10.0F));

        holder.imageView.setOnClickListener(v -> {
            if (listener != null) {
                // The position passed here is the one captured when this row was last bound.
                listener.onChildItemClick(dials, position, holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dials == null ? 0 : dials.size();
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_dial_detail, parent, false);
        int marginLr = 10;
        // Makes room for three columns and four 10dp gaps, two outer and two between. On a 1080px
        // screen at 3x density, 10dp is 30px, so each cell is (1080 - 120) / 3 = 320px. Integer
        // division drops any remainder.
        int columnWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, marginLr) * 4) / 3;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Width and height are set to the same value so every cell is square.
        params.width = columnWidth;
        params.height = columnWidth;

        view.setLayoutParams(params);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.adapter_item_dial_detail_iv);
        }
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(List<DialData> dials, int position, View itemView);
    }
}
