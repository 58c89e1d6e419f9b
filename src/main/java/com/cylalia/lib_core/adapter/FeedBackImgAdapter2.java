/*
 * Shows a list of image paths as plain tiles loaded through ImageLoader.loadImage, with no add
 * tile and no delete icon. A tap reports only the tapped position. onAdd is declared by the
 * listener interface but is never called by this class.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class FeedBackImgAdapter2 extends RecyclerView.Adapter<FeedBackImgAdapter2.ViewHolder> {

    private Context context;
    private List<String> imagePaths;
    private OnImageClickListener listener;

    public FeedBackImgAdapter2(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public interface OnImageClickListener {
        void onAdd();

        void onItemCLick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int parentID) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_item_feed_back_img2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Unlike FeedBackImgAdapter, every position maps directly to a path, because the count
        // equals the list size.
        String imagePath = imagePaths.get(position);
        ImageLoader.getInstance(context).loadImage(imagePath, holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemCLick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero tiles.
        return imagePaths != null ? imagePaths.size() : 0;
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

}
