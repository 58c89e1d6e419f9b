/*
 * Lists the NFC card types the user can choose from, each shown with an icon and a label. An int
 * type code picks both the icon and the label, and a tap hands that code and the row position to
 * an optional listener. The list is held by reference, and a null list shows no rows.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.util.ImageLoader;

import java.util.List;

public class NFCSelectAdapter extends RecyclerView.Adapter<NFCSelectAdapter.ViewHolder> {

    private Context context;
    private List<Integer> types;
    private OnItemClickListener listener;

    public NFCSelectAdapter(Context context, List<Integer> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = types.get(position);
        // Only type 1 shows the email entry; every other value, whether 0, 2 or any unknown code,
        // shows the business card entry.
        if (type == 1) {
            ImageLoader.getInstance(context).loadImage(R.mipmap.icon_nfc_email, holder.iconView);
            holder.nameText.setText(context.getString(R.string.string_nfc_email));
        } else {
            ImageLoader.getInstance(context).loadImage(R.mipmap.icon_nfc_card, holder.iconView);
            holder.nameText.setText(context.getString(R.string.string_nfc_business_card));
        }

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // type is the value read at bind time, so the listener gets the code as it was
                // shown in the row.
                listener.onItemClick(type, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return types == null ? 0 : types.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_select_nfc, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final ImageView iconView;


        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.adapter_item_select_nfc_tv);
            iconView = itemView.findViewById(R.id.adapter_item_select_nfc_iv);
        }
    }


    /**
     * Receives both the code and the position, so the receiver can tell apart two rows with the
     * same type.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, int position);
    }
}
