/*
 * Shows a bottom options dialog: the caller fills an adapter with strings and a preselected index,
 * and the dialog lists them with the current choice marked. The caller then calls create() to
 * build the window and views, and show() to display it. Tapping a row only moves the adapter's
 * selection. The confirm view reports that selection to the OnOptionClickListener and then closes
 * the dialog. Tapping the background closes it without reporting anything.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.List;

/**
 * 底部选项弹窗
 */
public class BottomOptionsDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Created along with the dialog, so setData can run before create(); create() later attaches
     * it to the list.
     */
    private MyAdapter adapter = new MyAdapter();

    private MyNestRecyclerView list;
    private TextView tvPos;
    private TextView tvTitle;

    private OnOptionClickListener listener;

    public BottomOptionsDialog(Context context) {
        this.context = context;
    }

    /**
     * The index marks the preselected row, and confirm returns it unchanged if the user taps no
     * row.
     */
    public BottomOptionsDialog setData(List<String> options, int index) {
        adapter.setItems(options, index, null);
        return this;
    }

    public BottomOptionsDialog setOnOptionClickListener(OnOptionClickListener aListener) {
        this.listener = aListener;
        return this;
    }

    /**
     * This only works after create(), because tvTitle stays null until then and an earlier call is
     * silently ignored.
     */
    public BottomOptionsDialog setTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
        return this;
    }

    /**
     * Call this once before show, dismiss or isShowing, because those methods use the dialog that
     * is built here. The window attributes are copied before the width is changed, so the other
     * attributes stay as they were.
     */
    public BottomOptionsDialog create() {
        View root = LayoutInflater.from(context).inflate(R.layout.view_options_dialog, null, false);
        root.setBackgroundColor(Color.TRANSPARENT);
        dialog = new Dialog(context, R.style.custom_dialog2);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.CENTER);
        }

        tvTitle = root.findViewById(R.id.tv_title);
        list = root.findViewById(R.id.rv_list);
        tvPos = root.findViewById(R.id.tv_pos);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        // Confirm reports the selection and then dismisses, while the background only dismisses.
        tvPos.setOnClickListener(v -> onConfirmClick(v));
        View bg = root.findViewById(R.id.rl_bg);
        bg.setOnClickListener((v) -> onBackgroundClick(v));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void onBackgroundClick(View v) {
        dismiss();
    }

    /**
     * The index is whatever selectItem last stored, or the setData index if no row was tapped.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onClick(v, adapter.getSelectedIndex());
        }
        dismiss();
    }

    public class MyAdapter extends RecyclerView.Adapter<BottomOptionsDialog.ViewHolder> {

        private List<String> items;
        private int selectedIndex = 0;

        /**
         * Replaces both the list and the selection, then rebinds every row. The index is not
         * checked against the list, so a value such as -1 leaves no row marked.
         */
        public void setItems(List<String> options, int index, OnItemSelectListener listener) {
            this.items = options;
            this.selectedIndex = index;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BottomOptionsDialog.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dialog_options, parent, false);
            return new BottomOptionsDialog.ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull BottomOptionsDialog.ViewHolder holder, final int position) {
            final String item = items.get(position);
            holder.getContentView().setText(item);
            holder.getSelectView().setSelected(position == selectedIndex);
            // Hides the divider under the last row only.
            holder.getLineView().setVisibility(items.size() - 1 == position ? View.GONE : View.VISIBLE);
            // The lambda keeps this binding's position, and every rebind replaces it.
            holder.itemView.setOnClickListener(v -> selectItem(position, v));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter is safe to attach before setData.
            return items == null ? 0 : items.size();
        }

        int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Rebinds every row, so the old row loses its mark and the new row gains it.
         */
        private void selectItem(int index, View v) {
            this.selectedIndex = index;
            notifyDataSetChanged();

        }
    }

    public interface OnItemSelectListener {

    }

    public interface OnOptionClickListener {
        void onClick(View v, int index);
    }

    /**
     * Looks up the three child views once per row view, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView contentView;
        private ImageView selectView;
        private View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            selectView = itemView.findViewById(R.id.iv_select);
            lineView = itemView.findViewById(R.id.v_line);
        }

        ImageView getSelectView() {
            return selectView;
        }

        TextView getContentView() {
            return contentView;
        }

        View getLineView() {
            return lineView;
        }
    }

}
