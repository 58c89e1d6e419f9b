/*
 * Shows a list of sport types in a RecyclerView, drawing the entry whose type code equals the
 * selected type in blue with fake bold text and every other entry in dark grey. The last row hides
 * its divider line. Taps go through dispatchItemClick to an optional listener, which receives the
 * whole list and the tapped position so the caller can read the chosen entity itself.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.sport.SportTypeEntity;

import java.util.List;

public class SportTypePopupAdapter extends RecyclerView.Adapter<SportTypePopupAdapter.ViewHolder> {
    private Context context;
    private List<SportTypeEntity> items;
    /**
     * Type code compared with each item's getType(). It is set only in the constructor, so
     * changing the highlight means building a new adapter.
     */
    private int selectedType;
    private OnItemClickListener itemClickListener;

    public SportTypePopupAdapter(Context context, List<SportTypeEntity> items, int selectedType) {
        this.context = context;
        this.items = items;
        this.selectedType = selectedType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The divider check uses the holder's adapter position, while the colour and text use the
        // bound position; the two match during a normal bind.
        int layoutPosition = holder.getAdapterPosition();
        Paint paint = holder.textView.getPaint();
        if (items.get(position).getType() == selectedType){
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_0076FF));
            // Fake bold is set on the TextView's shared Paint, so the else branch must reset it or
            // a recycled row would stay bold.
            paint.setFakeBoldText(true);
        }else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_2A2A2A));
            paint.setFakeBoldText(false);
        }
        // For a list of 3 items, only the row at position 2 hides its line.
        holder.lineView.setVisibility(layoutPosition == (items.size() - 1) ? View.GONE : View.VISIBLE);
        holder.textView.setText(items.get(position).getSportName());
        // The lambda captures the position of this bind, so a click reports the position the row
        // was last bound to.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void dispatchItemClick(int position, View view) {
        // A click with no listener set is ignored.
        if (itemClickListener != null) itemClickListener.onItemClick(items, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private View lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sport_popup_item_text);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<SportTypeEntity> data, int position);
    }
}
