/*
 * Shows watch-face previews from ServerClockDialBean items in square cells, sized in code so two
 * fit across the screen. Each preview loads as animated or static according to the bean's dynamic
 * flag.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.util.ImageLoader;
import com.lanremex.WearPro.http.bean.ServerClockDialBean;

import java.util.List;

public class ClockDialAdapter extends RecyclerView.Adapter<ClockDialAdapter.ViewHolder> {
    private Context context;
    private List<ServerClockDialBean> dialBeans;

    public ClockDialAdapter(Context context, List<ServerClockDialBean> dialBeans) {
        this.context = context;
        this.dialBeans = dialBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ServerClockDialBean dialBean = dialBeans.get(position);
        String imageUrl = dialBean.getDisplayImage();
        // Dynamic dials load as GIFs and the others as still images, both from the URL given by
        // getDisplayImage.
        if (dialBean.isDynamic()) {
            ImageLoader.with(context).loadGif(imageUrl, holder.imageView);
        } else {
            ImageLoader.with(context).load(imageUrl, holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return dialBeans == null ? 0 : dialBeans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_clock_dial_detail,
                parent, false);
        // square items, two per row
        int screenWidth = DensityUtils.getScreenWidth(context);
        int margin = DensityUtils.dp2px(context, 10.0F);
        // Four 10 dp margins are taken from the screen width and the rest is split in two. On a
        // 1080 px screen at density 3, 10 dp is 30 px, so the width is (1080 - 120) / 2 = 480 px,
        // used for both sides.
        int width = (screenWidth - (margin * 4)) / 2;
        // Inflating with the parent and attachToRoot false gives the view layout params, so this
        // is non-null.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.adapter_item_clock_dial_detail_iv);
        }
    }
}
