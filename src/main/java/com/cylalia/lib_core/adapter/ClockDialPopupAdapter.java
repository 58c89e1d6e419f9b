/*
 * Lists clock dial groups in a popup. Each row shows the group's Chinese or English name according
 * to LanguageUtils.isChinese(), and the row whose id equals selectedId is drawn in blue with fake
 * bold. The divider under the last row is hidden. Taps go to the listener with the whole group
 * list and the tapped position. selectedId is only set in the constructor, so the highlight moves
 * only when a new adapter is built with another id.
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
import com.cylalia.lib_core.http.bean.ServerClockDialGroupBean;
import com.cylalia.lib_core.tool.LanguageUtils;

import java.util.List;

public class ClockDialPopupAdapter extends RecyclerView.Adapter<ClockDialPopupAdapter.ViewHolder> {
    /**
     * Compared with equals against each group's id, so a null selectedId matches no row, and every
     * group must have a non-null id.
     */
    private Long            selectedId;
    private Context          context;
    private List<ServerClockDialGroupBean> groups;
    private OnPopupItemClickListener listener;

    public ClockDialPopupAdapter(Context context, List<ServerClockDialGroupBean> groups, Long selectedId) {
        this.context = context;
        this.groups = groups;
        this.selectedId = selectedId;
    }

    private void dispatchItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(groups, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        // setFakeBoldText changes the TextView's own Paint, so both branches must set it;
        // otherwise a recycled row would keep the bold state from its previous group.
        Paint paint = holder.textView.getPaint();
        if (groups.get(position).getId().equals(selectedId)) {
            // 选中项样式
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_0076FF));
            paint.setFakeBoldText(true);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_2A2A2A));
            paint.setFakeBoldText(false);
        }
        // Hides the divider only on the final row; with 5 groups, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE.
        holder.divider.setVisibility(adapterPosition == groups.size() - 1 ? View.GONE : View.VISIBLE);
        holder.textView.setText(LanguageUtils.isChinese()?groups.get(position).getCnName():groups.get(position).getEnName());

        // The listener receives the position fixed at bind time.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sport_popup_item_text);
            divider = itemView.findViewById(R.id.line);
        }
    }

    public interface OnPopupItemClickListener {
        void onItemClick(List<ServerClockDialGroupBean> groups, int position);
    }

    public void setOnItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }
}
