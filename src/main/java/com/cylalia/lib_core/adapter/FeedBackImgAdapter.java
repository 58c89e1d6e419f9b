/*
 * Shows up to four picked images followed by an "add" tile in a RecyclerView. Image rows decode
 * their file path and carry a delete icon. The trailing tile uses a bundled icon and no delete
 * icon. Taps become onAdd, onItemCLick or onItemDel on one listener. Positions past the list end
 * always render as the add tile, and getItemCount decides whether that tile exists at all.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class FeedBackImgAdapter extends RecyclerView.Adapter<FeedBackImgAdapter.ViewHolder> {

    private Context context;
    private List<String> imagePaths;
    private OnImageActionListener listener;

    public FeedBackImgAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    public interface OnImageActionListener {
        void onAdd();

        void onItemDel(int position);

        void onItemCLick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            deleteView = view.findViewById(R.id.iv_del);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_item_feed_back_img, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null list or any position past its end is the add tile. INVISIBLE keeps the delete
        // icon's space, so the add tile lines up with the image tiles.
        if (imagePaths == null || position >= imagePaths.size()) {
            // 最后一个显示添加图标
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.mipmap.my_opinion_add));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAdd();
                    }
                }
            });
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            // The file is decoded again on every bind and the bitmap is handed to ImageLoader for
            // display.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(position));
            ImageLoader.getInstance(context).loadBitmapView(bitmap, holder.imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The final position captured at bind time is what the listener receives.
                    if (listener != null) {
                        listener.onItemCLick(position);
                    }
                }
            });

            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemDel(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Count examples: a null list gives 1, only the add tile; 2 paths give 3, two images plus
        // the add tile; 4 or more paths give 4, which leaves no add tile and leaves paths after
        // the fourth unshown.
        int size = 1;
        if (imagePaths == null) {
            size = 1;
        } else if (imagePaths.size() >= 4) {
            size = 4;
        } else {
            size = imagePaths.size() + 1;
        }
        return size;
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

}
