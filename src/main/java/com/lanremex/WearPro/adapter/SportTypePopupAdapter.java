/*
 * Lists sport types for a popup in a RecyclerView, highlighting the entry whose type code equals
 * the selected type passed in at construction, and hiding the divider under the last row. Taps go
 * to a SportTypeItemListener with the list and position. selectedType is set only in the
 * constructor, so the adapter never moves the highlight on its own.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.sport.SportTypeEntity;

import java.util.List;

/**
 * 运动记录类型适配器
 */
public class SportTypePopupAdapter extends RecyclerView.Adapter<SportTypePopupAdapter.ViewHolder> {

    private Context context;
    private List<SportTypeEntity> sportTypes;

    /**
     * Compared against each entry's type code, not against its position in the list.
     */
    private int selectedType = 0;

    public SportTypePopupAdapter(Context context, List<SportTypeEntity> list, int selectedType) {
        this.context = context;
        this.sportTypes = list;
        this.selectedType = selectedType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // This adapter position is used only for the last-row divider check; everything else uses
        // the position argument.
        final int pos = viewHolder.getAdapterPosition();

        TextPaint textPaint = viewHolder.nameView.getPaint();
        if (sportTypes.get(position).getType() == selectedType) {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_0076FF));
            // Fake bold lives on the view's TextPaint, so both branches set it explicitly because
            // a recycled row keeps its previous state.
            textPaint.setFakeBoldText(true);
        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_2A2A2A));
            textPaint.setFakeBoldText(false);
        }

        // Only the last row hides its divider; for example with 4 types, pos 3 is GONE and 0 to 2
        // are VISIBLE.
        viewHolder.lineView.setVisibility(pos == sportTypes.size() - 1 ? View.GONE : View.VISIBLE);

        viewHolder.nameView.setText(sportTypes.get(position).getSportName());

        // 点击事件
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The listener gets the whole list and position and decides what a selection
                // means.
                itemClickListener.onItemClick(sportTypes, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sportTypes == null ? 0 : sportTypes.size();
    }

    private SportTypeItemListener itemClickListener; //选中项的点击事件

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(SportTypeItemListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.popup_list_item_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 运动类型列表 点击事件
     */
    public interface SportTypeItemListener {
        void onItemClick(List<SportTypeEntity> list, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.sport_popup_item_text);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
