/*
 * Shows DialXkyData entries as square preview tiles, with an edit marker on editable ones. Tile
 * size is computed from the screen width each time a ViewHolder is created. Tapping a tile's image
 * passes the whole list, the position and the tile view to the ChildItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.List;

public class DialXkyAdapter extends RecyclerView.Adapter<DialXkyAdapter.ViewHolder> {
    private Context context;
    private List<DialXkyData> items;
    private ChildItemClickListener listener;

    public DialXkyAdapter(Context context, List<DialXkyData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DialXkyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_dial_xky_detail, parent, false);
        // 每行三个正方形item
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 10.0F) * 4) / 3;

        // The width is the screen width minus four 10dp gaps, split three ways: on a 1080px screen
        // where 10dp is 30px, (1080 - 120) / 3 gives 320px. These params exist because inflate was
        // given the parent, and setting the height to the same value as the width keeps the tile
        // square.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        itemView.setLayoutParams(layoutParams);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DialXkyData dialXkyData = items.get(position);
        ImageLoader.getInstance(context).loadImage(dialXkyData.getAppDisplayImage(), holder.getDetailImage());

        holder.getEditImage().setVisibility(dialXkyData.isEditable() ? View.VISIBLE : View.GONE);
        // Only the preview image is clickable, and the listener receives holder.itemView rather
        // than the image that was tapped.
        holder.getDetailImage().setOnClickListener(v -> dispatchChildClick(position, holder,  v));
    }

    private void dispatchChildClick(int position, ViewHolder holder,  View v) {
        if (listener != null) {
            listener.onChildItemClick(items, position, holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnChildItemClickListener(ChildItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView editImage;
        private ImageView detailImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.detailImage = (ImageView) itemView.findViewById(R.id.adapter_item_dial_xky_detail_iv);
            this.editImage = (ImageView) itemView.findViewById(R.id.adapter_item_dial_xky_edit_iv);
        }


        ImageView getDetailImage() {
            return detailImage;
        }

        ImageView getEditImage() {
            return editImage;
        }
    }

    public interface ChildItemClickListener {
        void onChildItemClick(List<DialXkyData> dialDatas, int position, View view);
    }
}
