/*
 * Lists icon-and-name entries given as Pair objects, whose first value must be an Integer drawable
 * resource and whose second must be a CharSequence. The same Integer also serves as the entry's
 * id: tapping a row sends it to the optional PublicItemListener. Items come from setItems, and a
 * null list shows nothing.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;

import java.util.List;

public class PublicListAdapter extends RecyclerView.Adapter<PublicListAdapter.ViewHodler> {


    private List items;
    private PublicItemListener listener;

    public PublicListAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        Pair pair = (Pair) items.get(position);
        // A Pair whose first value is not an Integer, or whose second is not a CharSequence, fails
        // here with ClassCastException.
        hodler.iconView.setImageResource((Integer) pair.getFirst());
        hodler.nameView.setText((CharSequence) pair.getSecond());
        // Only the inner layout_item container takes the tap, not the whole item view; the
        // listener field is read at tap time, so one set after binding still receives it.
        hodler.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItem((Integer) pair.getFirst());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_public_list_item, parent, false);
        return new ViewHodler(itemView);
    }

    /**
     * Does not call notifyDataSetChanged; rows already on screen change only after the caller
     * triggers a refresh.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(PublicItemListener listener) {
        this.listener = listener;
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {

        private AppCompatImageView iconView;
        private AppCompatTextView nameView;
        private LinearLayoutCompat layoutView;

        public ViewHodler(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            layoutView = itemView.findViewById(R.id.layout_item);

        }
    }

    /**
     * id is the drawable resource of the tapped entry.
     */
    public interface PublicItemListener {
        void onItem(int id);
    }
}
