/*
 * Lists payment QR code types in a RecyclerView, mapping each integer code to an icon and a label,
 * and passes taps to a SelectQRCodeItemListener. The caller supplies the list of codes;
 * onBindViewHolder picks the resources per code and onCreateViewHolder inflates the row whose
 * views ViewHolder caches. Icons load through the ImageLoader instance obtained for the context.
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

/**
 * wx  qq  alipay qrcode
 *
 */
public class SelectQRCodeAdapter extends RecyclerView.Adapter<SelectQRCodeAdapter.ViewHolder> {

    private Context context;
    private List<Integer> qrCodeTypes;

    public SelectQRCodeAdapter(Context context, List<Integer> types) {
        this.context = context;
        this.qrCodeTypes = types;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Unboxing a null entry in the list throws NullPointerException here.
        int type = qrCodeTypes.get(position);

        // Codes 0, 1 and 2 select the WeChat, Alipay and QQ resources; for example a list [2, 0]
        // shows QQ first, then WeChat.
        switch (type) {
            case 0:
                ImageLoader.getInstance(context).loadResource(R.mipmap.icon_qr_wechat, viewHolder.iconView);
                viewHolder.labelView.setText(context.getString(R.string.string_qr_code_wechat));
                break;
            case 1:
                ImageLoader.getInstance(context).loadResource(R.mipmap.icon_qr_alipay, viewHolder.iconView);
                viewHolder.labelView.setText(context.getString(R.string.string_qr_code_alipay));
                break;
            case 2:
                ImageLoader.getInstance(context).loadResource(R.mipmap.icon_qr_qq, viewHolder.iconView);
                viewHolder.labelView.setText(context.getString(R.string.string_qr_code_qq));
                break;
            // Any other code, negatives included, falls back to the generic icon and label rather
            // than failing.
            default:
                ImageLoader.getInstance(context).loadResource(R.mipmap.icon_qr_other, viewHolder.iconView);
                viewHolder.labelView.setText(context.getString(R.string.string_qr_code_other));
                break;
        }

        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The raw type code is reported, so an unknown code such as 7 is passed on as 7
                // even though it was displayed as the generic entry.
                itemClickListener.onItemClick(type, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return qrCodeTypes == null ? 0 : qrCodeTypes.size();
    }

    private SelectQRCodeItemListener itemClickListener; //选中项的点击事件

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(SelectQRCodeItemListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_select_qrcode, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView labelView;
        private ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.adapter_item_select_qrcode_tv);
            iconView = itemView.findViewById(R.id.adapter_item_select_qrcode_iv);
        }
    }

    /**
     * 选择二维码类型 点击事件
     */
    public interface SelectQRCodeItemListener {
        void onItemClick(int type, int pos);
    }

}
