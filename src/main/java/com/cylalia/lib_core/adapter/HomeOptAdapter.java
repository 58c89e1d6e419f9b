/*
 * Renders HomeOpt entries as icon-and-name tiles and reports taps by index. Bind first picks a
 * title from a string resource id or a plain name. It then picks an icon in a fixed order: a
 * drawable resource id, built-in icons for types 1 to 4 and 6 (which also replace the title), a
 * remote image through ImageLoader, or no image. The list is swapped whole through setItems, which
 * refreshes every row.
 */
package com.cylalia.lib_core.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.shortcuts.HomeOpt;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class HomeOptAdapter extends RecyclerView.Adapter<HomeOptAdapter.ViewHolder> {

    /**
     * Elements are cast to HomeOpt. The list stays null until setItems runs, and null gives zero
     * rows.
     */
    private List items;

    private OnItemClickListener listener;

    private void dispatchItemClick(int pos, View view) {
        if (listener != null) {
            listener.onItemClick(pos);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeOpt item = (HomeOpt) items.get(position);
        if (item != null) {
            // 显示标题
            if (item.getNameId() != 0) {
                holder.nameView.setText(item.getNameId());
            } else if (!TextUtils.isEmpty(item.getName())) {
                holder.nameView.setText(item.getName());
            }
            final int type = item.getType();
            // The resource is decoded on the calling thread at every bind. When it is set, the
            // type-based names below are skipped, so the title chosen above stays.
            if (item.getImgId() != 0) {
                holder.iconView.setImageBitmap(BitmapFactory.decodeResource(holder.itemView.getResources(), item.getImgId()));
            } else if (type > 0 && type <= 4) {
                switch (type) {
                    case 1:
                        // 游戏
                        holder.iconView.setImageResource(R.mipmap.opt_type1);
                        holder.nameView.setText(AppUtils.getString2(R.string.app_game3));
                        break;
                    case 2:
                        // 资讯
                        holder.iconView.setImageResource(R.mipmap.opt_type2);
                        holder.nameView.setText(AppUtils.getString2(R.string.app_information));
                        break;
                    case 3:
                        // 塔罗
                        holder.iconView.setImageResource(R.mipmap.opt_type3);
                        holder.nameView.setText(AppUtils.getString2(R.string.app_tarot));
                        break;
                    case 4:
                        // 星座
                        holder.iconView.setImageResource(R.mipmap.opt_type4);
                        holder.nameView.setText(AppUtils.getString2(R.string.app_star));
                        break;
                }
            } else if (type == 6) {
                // 短视频
                holder.iconView.setImageResource(R.mipmap.opt_type6);
                holder.nameView.setText(AppUtils.getString2(R.string.app_short_tv));
            } else if (!TextUtils.isEmpty(item.getIcon())) {
                // 加载图标
                ImageLoader.getInstance(holder.itemView.getContext()).loadImage(item.getIcon(), holder.iconView);
            } else {
                // Clearing the image stops a recycled tile from showing the previous entry's icon.
                holder.iconView.setImageDrawable(null);
            }
        }
        // The position is captured at bind time, so indexes stay correct only while rows are
        // rebound after list changes. setItems does this by refreshing every row.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_opt_item, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * 设置项目
     *
     * @param items 项目
     */
    public void setItems(List items) {
        // notifyDataSetChanged rebinds every visible row because no difference between the old and
        // new lists is computed.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            iconView = itemView.findViewById(R.id.iv_img);
            nameView = itemView.findViewById(R.id.tv_name);
        }

    }

    /**
     * Receives only the tapped index, so the caller looks the entry up in the list it passed to
     * setItems.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
