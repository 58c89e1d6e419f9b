/*
 * Popup list of watch-face groups. Each row shows the group's Chinese or English name according to
 * the current language, and the group whose id equals selectedId is highlighted in blue and bold.
 * The divider under the last row is hidden, and taps are reported with the list and position.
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
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.http.bean.ServerClockDialGroupBean;

import java.util.List;

public class ClockDialPopupAdapter extends RecyclerView.Adapter<ClockDialPopupAdapter.ViewHolder> {
    private Context context;
    private List<ServerClockDialGroupBean> groups;
    private OnItemClickListener listener;
    /**
     * Set only in the constructor, so showing a different selection needs a new adapter. null
     * highlights no row, since equals(null) is false.
     */
    private Long selectedId;

    public ClockDialPopupAdapter(Context context, List<ServerClockDialGroupBean> groups, Long selectedId) {
        this.context = context;
        this.groups = groups;
        this.selectedId = selectedId;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        TextPaint paint = holder.textView.getPaint();
        // getId() must be non-null. Long.equals compares values, so two separate Long objects both
        // holding 42 match. Both branches set colour and bold because holders are reused.
        if (groups.get(position).getId().equals(selectedId)) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_0076FF));
            paint.setFakeBoldText(true);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_2A2A2A));
            paint.setFakeBoldText(false);
        }
        // Only the last row hides its divider: with three groups, only adapter position 2 hides
        // it. This test uses the holder's adapter position, while the other steps use the bound
        // position.
        holder.lineView.setVisibility(adapterPosition == groups.size() - 1 ? View.GONE : View.VISIBLE);

        String name = MathUtils.isChinese() ? groups.get(position).getCnName() : groups.get(position).getEnName();
        holder.textView.setText(name);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(groups, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<ServerClockDialGroupBean> dataList, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list_item_view, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sport_popup_item_text);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
