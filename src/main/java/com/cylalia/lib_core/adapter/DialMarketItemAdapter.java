/*
 * Fills the grid of watch-face cells for one category. Each cell loads its preview through
 * ImageLoader and shows either an install label or a price. The category adapter calls setDatas
 * and setListener on every row bind, and taps are reported through DialItemClickListener with the
 * face and its index.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;
import java.util.Locale;

public class DialMarketItemAdapter extends RecyclerView.Adapter<DialMarketItemAdapter.ItemViewHolder> {

    /**
     * The category's face list as handed over by the parent row; null means zero cells.
     */
    private List items;
    private DialItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        WatchFaceData watchFaceData = (WatchFaceData) items.get(position);
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(watchFaceData.getPreview(), holder.getIconView());
        // Free faces and faces already bought both show the install string instead of a price.
        if(watchFaceData.isFree() || watchFaceData.isBuyed()){
            holder.getOperationView().setText(holder.itemView.getResources().getString(R.string.string_app_install));
        }else {
            // getAmount is divided by 100 and printed with two decimals, and the US locale keeps a
            // dot as the separator. For example, 1999 shows "￥19.99" and 5 shows "￥0.05".
            holder.getOperationView().setText("￥"+ String.format(Locale.US, "%.2f",watchFaceData.getAmount()/100.0));
        }

        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index at bind time.
                if(listener!=null) listener.onItem(watchFaceData, position);
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_market_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if(items == null) return 0;
        return items.size();
    }

    /**
     * Stores the list as given, without a copy, and rebinds all cells.
     */
    public void setDatas(List items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(DialItemClickListener listener) {
        this.listener = listener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView iconView;
        private AppCompatTextView operationView;
        private ConstraintLayout itemLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            operationView = itemView.findViewById(R.id.tv_operation);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }

        public AppCompatImageView getIconView() {
            return iconView;
        }

        public AppCompatTextView getOperationView() {
            return operationView;
        }

        public ConstraintLayout getItemLayout() {
            return itemLayout;
        }
    }

    public interface DialItemClickListener{
        void onItem(WatchFaceData watchFaceData, int position);
    }
}
