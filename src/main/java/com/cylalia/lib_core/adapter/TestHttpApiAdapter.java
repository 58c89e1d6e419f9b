/*
 * Shows a fixed built-in list of name and endpoint pairs in a RecyclerView, and tapping a row
 * hands its position and pair to an optional listener. The row text is the pair's first value; the
 * second value is only passed on to the listener.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;

public class TestHttpApiAdapter extends RecyclerView.Adapter<TestHttpApiAdapter.ViewHodler> {
    /**
     * The array uses the raw Pair type, so the first value is cast to CharSequence on bind, and
     * the listener receives each entry unchecked as Pair<String, String>.
     */
    private Pair[] items = {
            new Pair<>("天气接口", "openWeather/day")
    };

    private OnItemListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        Pair pair = items[position];
        hodler.nameView.setText((CharSequence) pair.getFirst());
        hodler.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click captures the pair and position of this bind; with no listener set, the
                // tap does nothing.
                if (listener != null) listener.onItem(position, pair);
            }
        });
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_test_http_api_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public int getItemCount() {
        // The count is the length of the fixed array; no setter changes it.
        return items.length;
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        private AppCompatTextView nameView;
        private LinearLayoutCompat itemLayout;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }
    }

    public interface OnItemListener {
        void onItem(int position, Pair<String, String> pair);
    }
}
