/*
 * Shows a vertical list of numbered parts, each holding its own nested list of actions built by
 * ActionItemAdapter. The outer list is a raw List whose elements must themselves be Lists. Each
 * bind casts its element and gives it to a fresh inner adapter. Taps in an inner list become a
 * (part position, item position) pair, which is passed to the listener set through
 * setOnItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.List;

public class MainActionAdapter extends RecyclerView.Adapter<MainActionAdapter.ViewHolder> {
    private Context context;
    /**
     * A raw list of lists; onBindViewHolder casts each element to List, so any other element type
     * fails there.
     */
    private List parts;
    private PartItemClickListener listener;

    public MainActionAdapter(Context context, List parts) {
        this.context = context;
        this.parts = parts;
    }

    @NonNull
    @Override
    public MainActionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.adapter_main_action, parent, false);
        return new MainActionAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MainActionAdapter.ViewHolder holder, final int position) {
        // Part numbers are one-based: position 0 is shown as part "1".
        holder.titleView.setText(context.getString(R.string.app_course_part, position + 1 + ""));
        List actionImgs = (List) parts.get(position);
        // The inner list cannot scroll vertically, so vertical scrolling over its rows is left to
        // the outer list.
        holder.partList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is made on every bind, so a recycled holder never shows the actions
        // of the previous part.
        ActionItemAdapter adapter = new ActionItemAdapter(context, actionImgs);
        holder.partList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActionItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (listener != null) {
                    // position is the part index fixed at bind time, and i is the index the inner
                    // adapter reports. The listener is read at tap time, and a tap is ignored
                    // while none is set.
                    listener.onItemClick(position, i);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return parts == null ? 0 : parts.size();
    }

    public void setOnItemClickListener(PartItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView partList;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            partList = view.findViewById(R.id.rcy_part);
        }
    }

    public interface PartItemClickListener {
        void onItemClick(int partPosition, int itemPosition);
    }
}
