/*
 * Shows AIData images in a RecyclerView. setData swaps in an untyped list and refreshes every row.
 * Each bind casts the element to AIData and hands its network image path to ImageLoader. A tap on
 * the image goes through dispatchItemClick to the optional listener.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AIData;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class AIImageAdapter extends RecyclerView.Adapter<AIImageAdapter.ViewHodler> {
    /**
     * Raw list whose elements must be AIData, since onBindViewHolder casts them; null means zero
     * rows.
     */
    private List data;
    private OnItemClickListener listener;

    /**
     * Forwards only the item, not the tapped view, and does nothing when no listener has been set.
     */
    private void dispatchItemClick(AIData data, View view) {
        if (listener != null) {
            listener.onItem(data);
        }
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        AIData item = (AIData) data.get(position);
        ImageLoader.getInstance(hodler.itemView.getContext()).loadImageSkipCache(item.getNetImagePath(), hodler.imageView);
        // The listener is attached to the image view rather than itemView, so only taps on the
        // image are reported, and it captures this bind's item.
        hodler.imageView.setOnClickListener(v -> dispatchItemClick(item, v));
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ai_image_item, parent, false);
        return new ViewHodler(itemView);
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHodler(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_ai);
        }
    }

    public interface OnItemClickListener {
        void onItem(AIData item);
    }
}
