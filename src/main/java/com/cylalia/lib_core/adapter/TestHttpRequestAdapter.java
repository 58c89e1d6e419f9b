/*
 * Shows editable key and value pairs in a RecyclerView, with the key as a label and the value in
 * an input field. Edits are written straight back into the Pair objects of the list given to
 * setItems, so the caller reads the updated values from that same list. Each holder keeps the
 * watcher it last added so that it can be removed before the row is rebound to another pair.
 */
package com.cylalia.lib_core.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.Pair;

import java.util.List;

public class TestHttpRequestAdapter extends RecyclerView.Adapter<TestHttpRequestAdapter.ViewHodler> {
    private List<Pair<String, String>> items;

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        Pair<String, String> pair = items.get(position);
        hodler.nameView.setText(pair.getFirst());
        // The old watcher must come off before setText. Otherwise setting the new row's text would
        // be written into the pair that the recycled row showed before.
        if (hodler.watcher != null) hodler.inputView.removeTextChangedListener(hodler.watcher);
        hodler.inputView.setText(pair.getSecond());
        hodler.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Writes on every change, so the pair always holds the field's current text.
                pair.setSecond(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        hodler.inputView.addTextChangedListener(hodler.watcher);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_test_http_request_item, parent, false);
        return new ViewHodler(view);
    }

    /**
     * Replaces the whole list and rebinds every row; a null list shows no rows.
     */
    public void setItems(List<Pair<String, String>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {
        private AppCompatTextView nameView;
        private AppCompatEditText inputView;
        /**
         * The watcher tied to the pair this row is bound to now; it is null until the first bind.
         */
        private TextWatcher watcher;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            inputView = itemView.findViewById(R.id.et_input);
        }

    }
}
