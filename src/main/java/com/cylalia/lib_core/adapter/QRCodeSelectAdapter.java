/*
 * Shows a list of Integer codes as selectable entries, each with an icon and text chosen from the
 * code and an optional label looked up in the labels map. For codes 0, 1, 2 and any code without
 * its own case, a present label picks the first icon variant and shows the label, while a missing
 * label picks the "_1" variant and a default string resource. Code 4 ignores labels and always
 * loads its own icon through ImageLoader. setLabels swaps the map and redraws all rows; row taps
 * report the code and position to the optional QRCodeItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二维码选择列表
 */
public class QRCodeSelectAdapter extends RecyclerView.Adapter<QRCodeSelectAdapter.ViewHolder> {

    private List codes;
    private Context context;
    private QRCodeItemClickListener itemClickListener;
    /**
     * Keys must be boxed Integer codes to match the lookup in onBindViewHolder; keys of another
     * type, such as Long or String, never match and leave every row on its default text.
     */
    private Map labels = new HashMap<>();


    public QRCodeSelectAdapter(Context context, List codes) {
        this.context = context;
        this.codes = codes;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Integer itemData = (Integer) this.codes.get(position);
        int code = itemData;
        // Example: with codes [1] and labels {1: "Shop"} the row shows qr_code_alipay and "Shop";
        // with an empty map it shows qr_code_alipay_1 and string_qr_code_alipay.
        String label = (String) this.labels.get(itemData);
        switch (code) {
            case 0:
                if (label != null) {
                    holder.imageView.setImageResource(R.mipmap.qr_code_wechat);
                    holder.textView.setText(label);
                } else {
                    holder.imageView.setImageResource(R.mipmap.qr_code_wechat_1);
                    holder.textView.setText(context.getString(R.string.string_qr_code_wechat));
                }
                break;
            case 1:
                if (label != null) {
                    holder.imageView.setImageResource(R.mipmap.qr_code_alipay);
                    holder.textView.setText(label);
                } else {
                    holder.imageView.setImageResource(R.mipmap.qr_code_alipay_1);
                    holder.textView.setText(context.getString(R.string.string_qr_code_alipay));
                }
                break;
            case 2:
                if (label != null) {
                    holder.imageView.setImageResource(R.mipmap.qr_code_qq);
                    holder.textView.setText(label);
                } else {
                    holder.imageView.setImageResource(R.mipmap.qr_code_qq_1);
                    holder.textView.setText(context.getString(R.string.string_qr_code_qq));
                }
                break;

            // Code 4 neither reads the label nor sets the image through setImageResource, so its
            // row looks the same whatever labels hold.
            case 4:
                ImageLoader.getInstance(context).loadResource(R.mipmap.icon_qr_nucleic_acid_code, holder.imageView);
                holder.textView.setText(context.getString(R.string.string_qr_code_nucleic_acid_code));
                break;
            // Code 3 and every value other than 0, 1, 2 and 4 land here.
            default:
                if (label != null) {
                    holder.imageView.setImageResource(R.mipmap.qr_code_4);
                    holder.textView.setText(label);
                } else {
                    holder.imageView.setImageResource(R.mipmap.qr_code_4_1);
                    holder.textView.setText(context.getString(R.string.string_qr_code_other));
                }
                break;
        }
        // code is the unboxed list value, so the listener receives it even for codes handled by
        // the default case.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(code, position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_select_qrcode, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Replaces the whole map and rebinds every row so icons and texts switch between labelled and
     * default forms at once.
     */
    public void setLabels(Map labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }
    
    /**
     * Returns the same map the adapter reads, so changes made through it appear only after rows
     * are rebound.
     */
    public Map getLabels() {
        return labels;
    }

    @Override
    public int getItemCount() {
        return this.codes == null ? 0 : this.codes.size();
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

    public void setOnItemClickListener(QRCodeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void dispatchItemClick(int type, int position, View view) {
        if (itemClickListener != null) itemClickListener.onItemClick(type, position);
    }


    public interface QRCodeItemClickListener {
        void onItemClick(int type, int position);
    }

}
