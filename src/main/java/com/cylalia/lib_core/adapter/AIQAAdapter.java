/*
 * Lists AIData question-and-answer pairs in a RecyclerView. setData replaces the backing list and
 * redraws all rows. Each bind casts the element at that position to AIData, writes its question
 * and answer into two text views, and wires the row layout to report the item to the optional
 * listener. A null list shows no rows.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.AIData;

import java.util.List;

public class AIQAAdapter extends RecyclerView.Adapter<AIQAAdapter.ViewHodler> {
    /**
     * Untyped list; every element must be an AIData or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    private List data;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        AIData item = (AIData) data.get(position);
        String q = item.getQ();
        String a = item.getA();
        // A null question or answer shows as an empty string, so a recycled row never keeps its
        // earlier text.
        hodler.questionView.setText(q == null ? "" : q);
        hodler.answerView.setText(a == null ? "" : a);
        // The click goes on layout_item rather than itemView, and the anonymous listener captures
        // this bind's item, so it reports the AIData shown when the row was bound.
        hodler.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItem(item);
                }
            }
        });
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ai_q_a_item, parent, false);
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
        private AppCompatTextView answerView;
        private LinearLayoutCompat itemLayout;
        private AppCompatTextView questionView;

        public ViewHodler(View itemView) {
            super(itemView);
            this.questionView = (AppCompatTextView) itemView.findViewById(R.id.tv_q);
            this.answerView = (AppCompatTextView) itemView.findViewById(R.id.tv_a);
            this.itemLayout = (LinearLayoutCompat) itemView.findViewById(R.id.layout_item);
        }
    }

    public interface OnItemClickListener {
        void onItem(AIData item);
    }
}
