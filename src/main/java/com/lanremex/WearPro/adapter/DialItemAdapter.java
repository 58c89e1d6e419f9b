/*
 * Grid adapter for watch face cells whose behaviour depends on mode. Mode 1 shows server dials
 * that can be downloaded or installed. Modes 2, 3 and 4 show device slots. Any other mode,
 * including the default 0, shows a plain preview list. In mode 1 each row checks whether the
 * dial's file name exists in the app's downloads "dial" folder to choose the button label and the
 * action reported. Slot modes add offset to the row to get a slot number and look it up in
 * dialsByPosition. With no dials list, getItemCount returns placeholderCount, so slot grids are
 * sized by setPlaceholders.
 */
package com.lanremex.WearPro.adapter;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.dao.WatchFaceData;
import com.lanremex.WearPro.util.FileUtils;
import com.lanremex.WearPro.util.ImageLoader;

import java.io.File;
import java.util.List;

public class DialItemAdapter extends RecyclerView.Adapter<DialItemAdapter.DialViewHolder> {
    private List<WatchFaceData> dials;
    private OnDialClickListener listener;
    private boolean showNumber, showOperation;
    private int placeholderCount = 0;//无数据时显示的条目数
    /**
     * Added to the row position to get the slot number in slot modes. It is also added to the
     * index reported in the default mode.
     */
    private int offset;
    /**
     * 1 is download, 2 is add, 3 is delete, 4 is edit. Every other value, including 0, uses the
     * plain preview branch.
     */
    private int mode = 0;
    /**
     * Maps slot numbers to the face installed there. Slots without a key count as empty.
     */
    private SparseArray<WatchFaceData> dialsByPosition;

    /**
     * None of the mode setters refresh the list. The new mode shows on the next setDatas,
     * setPlaceholders or setDialsByPosition call.
     */
    public void setModeEdit() {
        mode = 4;
    }

    public void setModeAdd() {
        mode = 2;
    }

    public void setModeDelete() {
        mode = 3;
    }

    //云端模式
    public void setModeDownload() {
        mode = 1;
    }

    @Override
    public int getItemCount() {
        return dials == null ? placeholderCount : dials.size();
    }

    public void setDatas(List<WatchFaceData> dials) {
        this.dials = dials;
        notifyDataSetChanged();
    }

    public void setListener(OnDialClickListener listener) {
        this.listener = listener;
    }

    private void bindSlot(@NonNull DialViewHolder holder, final int position){
        // Without a slot map nothing is bound, so a recycled row keeps whatever its views last
        // showed.
        if(dialsByPosition == null) return;

        int action = 0;
        final WatchFaceData watchFace;
        // bind operation
        if(dialsByPosition.indexOfKey(position)>=0)
        {
            watchFace = dialsByPosition.get(position);
            // set icon
            if(watchFace.getPreview() != null){
                ImageLoader.getInstance(holder.itemView.getContext()).loadPreview(watchFace.getPreview(), holder.iconView);
            }else{
                holder.iconView.setImageResource(R.mipmap.ic_dial_manage_unknown);
            }

            action = 3;
            holder.operationView.setText(holder.itemView.getResources().getString(R.string.string_delete));
        }else{
            watchFace = null;
            // An empty slot shows the add icon and offers add as action 2, with a null watch face.
            holder.iconView.setImageResource(R.mipmap.ic_dial_manage_add);

            action = 2;
            holder.operationView.setText(holder.itemView.getResources().getString(R.string.string_add));
        }

        final int actionType = action;
        holder.operationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the slot number, not the row, plus 3 for delete or 2
                    // for add.
                    listener.onDialClick(watchFace, position, actionType);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull DialViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.numberView.setVisibility(showNumber ? View.VISIBLE : View.GONE);
        holder.operationView.setVisibility(showOperation ? View.VISIBLE : View.GONE);
        if (showNumber) {
            // Numbers start at 2, so row 0 is labelled "2" and row 3 is labelled "4".
            holder.numberView.setText(String.valueOf(position + 2));
            // The placeholder view appears only when numbers are hidden, and the two take turns in
            // the layout.
            holder.placeholderView.setVisibility(View.GONE);
        } else {
            holder.placeholderView.setVisibility(View.VISIBLE);
        }
        if (mode == 1) { //下载或安装
            if (dials != null) {
                final WatchFaceData dial = dials.get(position);
                ImageLoader.getInstance(holder.itemView.getContext()).loadPreview(dial.getPreview(), holder.iconView);

                String f = dial.getFile();
                // The download folder is resolved, and created if needed, on every bind of a
                // download row.
                File cacheDir = new File(FileUtils.getDirPath(holder.itemView.getContext(), Environment.DIRECTORY_DOWNLOADS, "dial"));
                FileUtils.ensureDir(cacheDir);

                // Only the last '/'-separated part of the file path names the local copy, so
                // "a/b/face.bin" is looked for as face.bin in the dial folder.
                String[] dirs = f.split("/");
                File dialFile = new File(cacheDir, dirs[dirs.length - 1]);
                if (dialFile.exists()) {
                    holder.operationView.setText(holder.itemView.getResources().getString(R.string.string_app_install));
                    holder.operationView.setBackgroundResource(R.drawable.selector_dial_install_theme_home);
                    holder.operationView.setTextColor(holder.itemView.getResources().getColor(R.color.color_write));
                } else {
                    holder.operationView.setText(holder.itemView.getResources().getString(R.string.string_download));
                    holder.operationView.setBackgroundResource(R.drawable.selector_dial_download);
                    holder.operationView.setTextColor(holder.itemView.getResources().getColor(R.color.color_d_m_btn));
                }
                holder.operationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The file check is repeated at tap time, so a download that finishes
                            // after binding reports 1 (install) instead of 0 (download).
                            int action = dialFile.exists() ? 1 : 0;
                            listener.onDialClick(dial, position, action);
                        }
                    }
                });
            }


        }
        else if(mode == 2)// dialSlotMode
        {
            // Slot number equals row plus offset, so with offset 1, row 0 binds slot 1. Modes 3
            // and 4 bind the same way.
            bindSlot(holder, position+offset);
        }
        else if (mode == 3) {
            bindSlot(holder, position+offset);
        }
        else if(mode == 4){
            bindSlot(holder, position+offset);
        }
        else
        {
            if (dials != null) {
                final WatchFaceData dial = dials.get(position);
                ImageLoader.getInstance(holder.itemView.getContext()).loadPreview(dial.getPreview(), holder.iconView);
                holder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // In the default mode the index argument is position plus offset, and
                            // the action argument carries the raw row position.
                            listener.onDialClick(dial, position+offset, position);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public DialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_manage, parent, false);
        return new DialViewHolder(view);
    }

    public int getPlaceholderCount() {
        return placeholderCount;
    }

    public void setShowOperation(boolean showOperation) {
        this.showOperation = showOperation;
    }
    public void setPlaceholders(int count,int offset){
        // The count is used only while no dials list is set. The offset applies from the next bind
        // on.
        this.placeholderCount = count;
        this.offset = offset;
        notifyDataSetChanged();
    }

    public int getOffset() {
        return offset;
    }

    public void setDialsByPosition(SparseArray<WatchFaceData> positions) {
        // Stored by reference and the whole grid is redrawn. Later changes to the map show only
        // after another refresh.
        this.dialsByPosition = positions;
        notifyDataSetChanged();
    }

    public void setShowNumber(boolean showNumber) {
        // Like setShowOperation, this does not refresh. Visibility changes apply when rows are
        // next bound.
        this.showNumber = showNumber;
    }

    static class DialViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView iconView;
        private AppCompatTextView numberView;
        private AppCompatTextView operationView;
        private View placeholderView;

        public DialViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            numberView = itemView.findViewById(R.id.tv_num);
            operationView = itemView.findViewById(R.id.tv_operation);
            placeholderView = itemView.findViewById(R.id.v_placeholder);
        }
    }

    public interface OnDialClickListener {
        void onDialClick(final WatchFaceData watchFace, final int index, final int action);
    }
}
