/*
 * Builds the list of custom watch-face entry rows from the current watch's info and reports taps
 * as a position plus a numeric dial type. At construction, rows come from the watch's dialPro
 * array if it has entries. Otherwise a fixed picture row is always added, and album and video rows
 * are added when getDial() equals "photo_album", chosen by device type and subtype. Each row is a
 * title, icon and description triple kept at the same index as its type in a parallel list.
 * Binding draws icons as circles for round watches.
 */
package com.cylalia.lib_core.adapter.dial;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.device.WearBleManager;
import kotlin.Triple;

/**
 * 自定义表盘入口列表
 */
public class DialCustomHomeAdapter extends RecyclerView.Adapter<DialCustomHomeAdapter.ViewHolder> {

    /**
     * Each Triple holds the title string, icon resource id and description string. Index i here
     * always pairs with index i in itemTypes.
     */
    private List<Triple<String, Integer, String>> items;
    private List<Integer> itemTypes;// 0：图片表盘，1：相册表盘，2：录像表盘，3：高级图片表盘，4：高级视频表盘

    /**
     * Read once when the adapter is created, so later changes to the watch info are not reflected.
     * If it is null, both lists stay empty and no rows appear.
     */
    private final WatchInfo watchInfo = UserOperationManager.get().getWatchInfo();

    public DialCustomHomeAdapter() {
        // These fields have no initializer, so in the constructor both checks always create fresh
        // empty lists.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (itemTypes == null) {
            itemTypes = new ArrayList<>();
        }
        if (watchInfo != null) {// 动态显示
            String[] dialPro = watchInfo.getDialPro();
            if (dialPro != null && dialPro.length > 0) {
                // Rows follow the array's order, and any string not matched by the switch adds
                // nothing. A repeated entry adds a duplicate row. Note that "photo_album" here
                // maps to type 0, the picture dial, not to type 1.
                for (String m : dialPro) {
                    switch (m) {
                        case "photo_album":
                            items.add(new Triple<>(AppUtils.getString2(R.string.string_dial_picture),
                                    R.mipmap.ic_dial_custom_default,
                                    AppUtils.getString2(R.string.string_dial_picture_hint)
                            ));
                            itemTypes.add(0);
                            break;
                        case "video_album":
                            items.add(new Triple<>(AppUtils.getString2(R.string.string_dial_video),
                                    R.mipmap.ic_dial_custom_video,
                                    AppUtils.getString2(R.string.string_dial_video_hint)
                            ));
                            itemTypes.add(2);
                            break;
                        case "move_photo_album":
                            items.add(new Triple<>(AppUtils.getString2(R.string.app_dial_advanced_image_dial),
                                    R.mipmap.tp,
                                    AppUtils.getString2(R.string.app_dial_advanced_image_dial_hint)
                            ));
                            itemTypes.add(3);
                            break;
                        case "move_video_album":
                            items.add(new Triple<>(AppUtils.getString2(R.string.app_dial_advanced_video_dial),
                                    R.mipmap.sp,
                                    AppUtils.getString2(R.string.app_dial_advanced_video_dial_hint)
                            ));
                            itemTypes.add(4);
                            break;
                    }
                }
            } else {// 固定显示
                // 默认图片表盘
                items.add(new Triple<>(AppUtils.getString2(R.string.string_dial_picture),
                        R.mipmap.ic_dial_custom_default,
                        AppUtils.getString2(R.string.string_dial_picture_hint)
                ));
                itemTypes.add(0);

                // Without dialPro the picture row is always first. Further rows appear only when
                // the dial value is "photo_album".
                String dial = watchInfo.getDial();
                if (!TextUtils.isEmpty(dial) && "photo_album".equals(dial)) {
                    // Example: device type 10 with subtype 2 gives types [0, 2], the picture and
                    // video rows. Any other device gives [0, 1, 2], adding the album row before
                    // the video row.
                    if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                        // 录像表盘
                        items.add(new Triple<>(AppUtils.getString2(R.string.string_dial_video),
                                R.mipmap.ic_dial_custom_video,
                                AppUtils.getString2(R.string.string_dial_video_hint)
                        ));
                        itemTypes.add(2);
                    } else {
                        // 相册表盘
                        items.add(new Triple<>(AppUtils.getString2(R.string.string_dial_album),
                                R.mipmap.ic_dial_custom_album,
                                AppUtils.getString2(R.string.string_dial_album_hint)
                        ));
                        itemTypes.add(1);
                        // 录像表盘
                        items.add(new Triple<>(AppUtils.getString2(R.string.string_dial_video),
                                R.mipmap.ic_dial_custom_video,
                                AppUtils.getString2(R.string.string_dial_video_hint)
                        ));
                        itemTypes.add(2);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Triple<String, Integer, String> data = items.get(position);
        holder.tvTitle.setText(data.getFirst());
        // Round watches get the icon loaded through ImageLoader's circle method. Other shapes, or
        // missing watch info, set the resource directly.
        if (watchInfo != null) {
            if ("round".equals(watchInfo.getType())) {
                ImageLoader.getInstance(holder.itemView.getContext()).loadCircleResource(data.getSecond(), holder.ivItemIcon);
            } else {
                holder.ivItemIcon.setImageResource(data.getSecond());
            }
        } else {
            holder.ivItemIcon.setImageResource(data.getSecond());
        }
        holder.tvDes.setText(data.getThird());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The type is looked up by the same position, which only works because the
                    // constructor appends to both lists in step.
                    listener.onItem(position, itemTypes.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_custom_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    private OnDialItemListener listener;

    public void setListener(OnDialItemListener listener) {
        this.listener = listener;
    }

    public interface OnDialItemListener {
        void onItem(int position, int type);// 0：图片表盘，1：相册表盘，2：录像表盘，3：高级图片表盘，4：高级视频表盘
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvTitle;
        private AppCompatImageView ivItemIcon;
        private AppCompatTextView tvDes;

        /**
         * The row layout must provide these three ids.
         */
        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivItemIcon = view.findViewById(R.id.iv_item_icon);
            tvDes = view.findViewById(R.id.tv_des);
        }
    }

}
