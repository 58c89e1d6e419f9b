/*
 * Lists health category titles as selectable tabs, highlights the one at selectedIndex and reports
 * taps to an OnItemClickListener by position. The items come in a raw list passed to the
 * constructor, and every element must be a HealthIntroduceResponse. A tap does not move the
 * highlight by itself. The caller has to call setSelectedIndex and refresh the list for the change
 * to show.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.HealthIntroduceResponse;

import java.util.List;

public class HealthTypeAdapter extends RecyclerView.Adapter<HealthTypeAdapter.ViewHolder> {
    /**
     * Defaults to the first item. An index outside the list simply highlights no row.
     */
    private int selectedIndex = 0;
    /**
     * May be null, in which case getItemCount returns 0 and nothing is bound.
     */
    private List items;
    private Context context;

    private OnItemClickListener listener;

    public HealthTypeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_health_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast fails for any element that is not a HealthIntroduceResponse.
        HealthIntroduceResponse dataBean = (HealthIntroduceResponse) items.get(position);
        holder.getTypeText().setText(dataBean.getCategoryTitle());

        // Both branches set the background and the text colour, so a recycled holder drops its
        // previous highlight.
        if (position == selectedIndex) {
            holder.getTypeText().setBackground(context.getResources().getDrawable(R.drawable.sp_type_select));
            holder.getTypeText().setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.getTypeText().setBackground(context.getResources().getDrawable(R.drawable.sp_type_normal));
            holder.getTypeText().setTextColor(context.getResources().getColor(R.color.cl_main_title));
        }

        // The listener receives the position captured when this row was last bound.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position, v);
        });
    }

    /**
     * Does nothing when no listener is set, and the view argument is not used.
     */
    private void dispatchItemClick(int postion, View view) {
        if (listener != null) {
            listener.onItemClick(postion);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index. Rows already on screen keep their old highlight until they rebind.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;

        public ViewHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.tv_type);
        }

        public TextView getTypeText() {
            return typeText;
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
