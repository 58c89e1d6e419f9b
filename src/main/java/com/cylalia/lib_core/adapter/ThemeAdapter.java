/*
 * Shows themes as cards with a cover image, a title and a price line, and reports taps by row
 * position to a ThemeItemClickListener. The price line depends on the theme's buy type and on the
 * VIP flag, which is read once in the constructor. A change in VIP status therefore shows only in
 * an adapter created afterward. ThemeCategoryAdapter builds one of these for each category row it
 * binds.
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
import com.cylalia.lib_core.bean.theme.ThemeInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;
import java.util.Locale;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    private Context context;
    private List themes;
    private ThemeItemClickListener listener;
    /**
     * Snapshot of the user's VIP status taken at construction. Bind uses it to pick between the
     * app_vip_exclusive and tv_vip_free labels.
     */
    private boolean vip;

    public ThemeAdapter(Context context, List themes) {
        this.context = context;
        this.themes = themes;
        vip = UserOperationManager.get().isVip();
    }

    /**
     * Forwards only the position. With no listener set, the tap is ignored.
     */
    private void dispatchItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ThemeInfo item = (ThemeInfo) themes.get(position);
        ImageLoader.getInstance(context).loadImage(item.getThumbImg(), holder.getCoverImage());
        holder.getTitleView().setText(item.getTitle());
        // Buy type 2 shows a currency price, buy type 1 shows a point price with the coin icon,
        // and any other value shows the free label. Each branch sets the icon's visibility itself
        // because a recycled holder may still show the previous row's state.
        switch (item.getBuyType()) {
            case 2:
                // priced in currency
                holder.getCoinIcon().setVisibility(View.GONE);
                // The amount is taken as hundredths of a unit: for example, 1999 becomes 1999 * 1f
                // / 100 = 19.99 and is formatted as "19.99" after the currency string, then two
                // spaces and the VIP label. Locale.US keeps the dot as the decimal separator on
                // any device locale.
                holder.getDescView().setText(item.getCurrency() + String.format(Locale.US, "%.2f", item.getAmount() * 1f / 100) + "  " + (vip ? context.getString(R.string.app_vip_exclusive) : context.getString(R.string.tv_vip_free)));
                break;
            case 1:
                // priced in points
                holder.getCoinIcon().setVisibility(View.VISIBLE);
                holder.getDescView().setText(item.getPoint() + "  " + (vip ? context.getString(R.string.app_vip_exclusive) : context.getString(R.string.tv_vip_free)));
                break;
            default:
                holder.getCoinIcon().setVisibility(View.GONE);
                holder.getDescView().setText(context.getString(R.string.string_free));
                break;
        }
        // Captures the position given at bind time, not the holder's current adapter position.
        holder.itemView.setOnClickListener((v) -> dispatchItemClick(position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_theme_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    public void setOnItemClickListener(ThemeItemClickListener listener) {
        this.listener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, descView;
        private ImageView coinIcon;
        private MyRoundImageView coverImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_pic);
            titleView = itemView.findViewById(R.id.tv_title);
            coinIcon = itemView.findViewById(R.id.iv_coin);
            descView = itemView.findViewById(R.id.tv_des);
        }

        public MyRoundImageView getCoverImage() {
            return coverImage;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getCoinIcon() {
            return coinIcon;
        }

        public TextView getDescView() {
            return descView;
        }

    }

    public interface ThemeItemClickListener {
        void onItemClick(int position);
    }

}
