/*
 * Shows clock dial previews in square cells sized from the screen width. Each bean's display image
 * is loaded through ImageLoader, as a centred GIF when the bean is dynamic and as a still image
 * otherwise. The list is kept as passed in, and a null list shows no items.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.ServerClockDialBean;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.List;

public class ClockDialAdapter extends RecyclerView.Adapter<ClockDialAdapter.ViewHolder> {

    private Context          context;
    private List<ServerClockDialBean> dials;

    public ClockDialAdapter(Context context, List<ServerClockDialBean> dials) {
        this.context = context;
        this.dials = dials;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ServerClockDialBean serverClockDialBean = dials.get(position);
        String displayImage = serverClockDialBean.getDisplayImage();
        if (serverClockDialBean.isDynamic()) {
            ImageLoader.getInstance(context).loadGifCentered(displayImage, holder.dialImage);
        }else {
            ImageLoader.getInstance(context).loadImage(displayImage, holder.dialImage);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_clock_dial_detail, parent, false);
        final int screenWidth = ScreenUtils.getScreenWidth(context);
        // Four 10 dp gaps are taken off the screen width and the rest is split between two
        // columns. For example, a 1080 px screen at density 3 gives (1080 - 4 * 30) / 2 = 480 px
        // per side. The integer division drops an odd pixel.
        int size = (screenWidth - ScreenUtils.dpToPx(context, 10.0F) * 4) / 2 ;
        // Inflating with the parent and attachToRoot false still gives the view layout params from
        // the parent, so they can be changed here before the holder is created.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (dials == null) {
            return 0;
        }
        return dials.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView dialImage;

        public ViewHolder(View itemView) {
            super(itemView);
            dialImage = itemView.findViewById(R.id.adapter_item_clock_dial_detail_iv);
        }
    }
}
