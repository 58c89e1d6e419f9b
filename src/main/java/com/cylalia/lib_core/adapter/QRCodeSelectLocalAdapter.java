/*
 * Shows DataEntity entries as selectable icons with titles, dimming the icon of any entry that has
 * no label in the labels map. Each entity's dataArray must hold an Integer code at index 0, an
 * Integer drawable resource at index 1 and a String title at index 2. setData and setLabels each
 * replace their source and redraw all rows; taps pass the code and position to the optional
 * QRCodeLocalItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.DataEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二维码选择列表
 */
public class QRCodeSelectLocalAdapter extends RecyclerView.Adapter<QRCodeSelectLocalAdapter.ViewHolder> {

    private List entities;
    private QRCodeLocalItemClickListener itemClickListener;
    private Map labels = new HashMap<>();


    public QRCodeSelectLocalAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataEntity itemData = (DataEntity) this.entities.get(position);
        // The boxed code is kept for the map lookup so that it matches Integer keys in labels.
        Integer codeKey = (Integer) itemData.dataArray[0];
        int code = codeKey;
        int img = (Integer) itemData.dataArray[1];
        String title = (String) itemData.dataArray[2];
        String label = (String) this.labels.get(codeKey);
        // A null or empty label gives 0.5 alpha and anything else full opacity; alpha is set on
        // every bind, so a recycled row never keeps an earlier row's dimming.
        holder.imageView.setAlpha(TextUtils.isEmpty(label) ? 0.5f : 1.0f);
        holder.imageView.setImageResource(img);
        holder.textView.setText(title);
        holder.itemView.setOnClickListener(view -> dispatchItemClick(code, position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context because this adapter keeps no context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_select_qrcode, parent, false);
        return new ViewHolder(view);
    }


    public void setLabels(Map labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    public Map getLabels() {
        return labels;
    }

    @Override
    public int getItemCount() {
        return this.entities == null ? 0 : this.entities.size();
    }

    /**
     * A null list shows no rows, since getItemCount treats it as empty.
     */
    public void setData(List entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.adapter_item_select_qrcode_tv);
            imageView = itemView.findViewById(R.id.adapter_item_select_qrcode_iv);
        }
    }

    public void setOnItemClickListener(QRCodeLocalItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void dispatchItemClick(int code, int position, View view) {
        if (itemClickListener != null) itemClickListener.onItemClick(code, position);
    }


    public interface QRCodeLocalItemClickListener {
        void onItemClick(int type, int position);
    }

}
