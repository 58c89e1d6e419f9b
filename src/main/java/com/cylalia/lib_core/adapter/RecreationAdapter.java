/*
 * Shows a list of news ads in a RecyclerView and picks one of three row layouts based on how many
 * images each ad has. Rows are appended through addItems and never removed. Each bind fills the
 * title, the source text and the formatted publish date into the visible layout, and loads up to
 * three images through ImageLoader. Row clicks go through dispatchItemClick to an optional
 * listener. The listener is read at click time, so it can be set before or after binding.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.RecreationNews;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecreationAdapter extends RecyclerView.Adapter<RecreationAdapter.ViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount and addItems work before any data arrives.
     */
    private List<RecreationNews.AdsDTO> items = new ArrayList<>();
    private OnAdsClickListener listener;

    /**
     * Appends to the existing rows rather than replacing them, then redraws every row, so each
     * call adds another batch of ads after the ones already shown.
     */
    public void addItems(List<RecreationNews.AdsDTO> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecreationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_recreation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecreationAdapter.ViewHolder holder, int p) {
        RecreationNews.AdsDTO ads = items.get(p);

        List<String> images = ads.getImages();
        int size = images.size();
        // Exactly one of the three layouts is visible per row: zero or one image uses layout1, two
        // use layout2, and three or more use layout3. The other layouts are hidden here because a
        // recycled holder may still show them from a different ad.
        holder.layout1.setVisibility(size <= 1 ? View.VISIBLE : View.GONE);
        holder.layout2.setVisibility(size == 2 ? View.VISIBLE : View.GONE);
        holder.layout3.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);

        // The switch mirrors the visibility rules above, and default covers every size of three or
        // more.
        switch (size) {
            case 0:
            case 1: {
                holder.title1.setText(ads.getTitle());
                holder.des1.setText(ads.getAdditional().getContentSourceDisplay());
                holder.date1.setText(DateUtils.formatTimestamp(ads.getAdditional().getPublishedAt(), "yyyy/MM/dd"));

                // With no images the single-image slot is hidden so the text fills the row. It
                // must be made visible again for one image because the holder may be recycled from
                // an ad that had none.
                if (size == 0) {
                    holder.image1.setVisibility(View.GONE);
                } else {
                    holder.image1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance(holder.layoutItem.getContext()).loadImage(images.get(0), holder.image1);
                }
                break;
            }
            case 2: {
                holder.title2.setText(ads.getTitle());
                holder.des2.setText(ads.getAdditional().getContentSourceDisplay());
                holder.date2.setText(DateUtils.formatTimestamp(ads.getAdditional().getPublishedAt(), "yyyy/MM/dd"));

                ImageLoader.getInstance(holder.layoutItem.getContext()).loadImage(images.get(0), holder.image2);
                ImageLoader.getInstance(holder.layoutItem.getContext()).loadImage(images.get(1), holder.image2_1);
                break;
            }
            // Only the first three images are loaded, so an ad with five images shows images 0, 1
            // and 2 and skips 3 and 4.
            default: {
                holder.title3.setText(ads.getTitle());
                holder.des3.setText(ads.getAdditional().getContentSourceDisplay());
                holder.date3.setText(DateUtils.formatTimestamp(ads.getAdditional().getPublishedAt(), "yyyy/MM/dd"));

                ImageLoader.getInstance(holder.layoutItem.getContext()).loadImage(images.get(0), holder.image3);
                ImageLoader.getInstance(holder.layoutItem.getContext()).loadImage(images.get(1), holder.image3_1);
                ImageLoader.getInstance(holder.layoutItem.getContext()).loadImage(images.get(2), holder.image3_2);
                break;
            }
        }
        // The lambda captures the ad from this bind, so a click reports the ad that was shown when
        // the row was bound.
        holder.layoutItem.setOnClickListener(v -> dispatchItemClick(ads, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnAdsClickListener listener) {
        this.listener = listener;
    }

    /**
     * The view argument is not used; only the ad reaches the listener.
     */
    private void dispatchItemClick(RecreationNews.AdsDTO ads, View v) {
        if (listener != null) {
            listener.onItem(ads);
        }
    }

    public interface OnAdsClickListener {

        void onItem(RecreationNews.AdsDTO ads);
    }

    /**
     * Holds the views of all three layouts at once, looked up one time per inflated row, so
     * binding only switches visibility and content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layoutItem, layout1, layout2, layout3;
        private AppCompatTextView title1, title2, title3, des1, des2, des3, date1, date2, date3;
        private ImageView image1, image2, image2_1, image3, image3_1, image3_2;

        public ViewHolder(View view) {
            super(view);

            layoutItem = view.findViewById(R.id.layout_item);

            layout1 = view.findViewById(R.id.layout1);
            layout2 = view.findViewById(R.id.layout2);
            layout3 = view.findViewById(R.id.layout3);

            title1 = view.findViewById(R.id.tv_title1);
            title2 = view.findViewById(R.id.tv_title2);
            title3 = view.findViewById(R.id.tv_title3);

            des1 = view.findViewById(R.id.tv_des1);
            des2 = view.findViewById(R.id.tv_des2);
            des3 = view.findViewById(R.id.tv_des3);

            date1 = view.findViewById(R.id.tv_date1);
            date2 = view.findViewById(R.id.tv_date2);
            date3 = view.findViewById(R.id.tv_date3);

            image1 = view.findViewById(R.id.iv_image1);
            image2 = view.findViewById(R.id.iv_image2);
            image3 = view.findViewById(R.id.iv_image3);
            image2_1 = view.findViewById(R.id.iv_image2_1);
            image3_1 = view.findViewById(R.id.iv_image3_1);
            image3_2 = view.findViewById(R.id.iv_image3_2);
        }

    }

}
