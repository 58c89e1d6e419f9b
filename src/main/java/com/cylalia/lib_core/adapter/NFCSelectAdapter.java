/*
 * Lists integer NFC type codes in a RecyclerView, each shown as an icon and a label. Code 1 is
 * shown as email and any other value as business card. Tapping a row sends its type code and
 * position to the NfcItemListener; with no listener set, the tap is dropped.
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

import java.util.List;

/**
 * nfc 类型选择
 */
public class NFCSelectAdapter extends RecyclerView.Adapter<NFCSelectAdapter.ViewHolder> {

    /**
     * Raw list; every element must be an Integer, since the (int) cast unboxes it and throws on
     * null or on other types.
     */
    private List types;
    private Context context;
    private NfcItemListener listener;

    public interface NfcItemListener {
        void onItemClick(int type, int pos);
    }

    public NFCSelectAdapter(Context context, List types) {
        this.context = context;
        this.types = types;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_select_nfc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = (int) types.get(position);
        // Only 1 chooses email. Every other value, for example 0 or 2, falls through to the
        // business-card icon and label.
        if (type == 1) {
            ImageLoader.getInstance(context).loadResource(R.mipmap.icon_nfc_email, holder.getIconView());
            holder.getTextView().setText(context.getString(R.string.string_nfc_email));
        } else {
            ImageLoader.getInstance(context).loadResource(R.mipmap.icon_nfc_card, holder.getIconView());
            holder.getTextView().setText(context.getString(R.string.string_nfc_business_card));
        }
        // The whole row is the tap target, and both the type and the position are captured at bind
        // time.
        holder.itemView.setOnClickListener(v -> {
            onTypeClick(type, position, v);
        });
    }

    public void setOnItemClickListener(NfcItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    private void onTypeClick(int type, int position, View view) {
        if (listener != null) {
            listener.onItemClick(type, position);
        }
    }

    /**
     * Caches the label and icon views that are looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView iconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.adapter_item_select_nfc_tv);
            iconView = itemView.findViewById(R.id.adapter_item_select_nfc_iv);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getTextView() {
            return textView;
        }
    }

}
