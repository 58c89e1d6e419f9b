/*
 * Binds watch-face previews in a RecyclerView according to mode. Modes 0 and 1 show the entries of
 * datas: mode 0 reports taps on the preview, and mode 1 shows a download or install button
 * depending on whether the face file already sits in the app's dial download folder. Modes 2 to 4
 * bind numbered slots from installedFaces, using row position plus offset as the slot key, and
 * offer delete on filled slots and add on empty ones. Every tap ends in ItemClickListener.onItem
 * with a face, an index and a state code. The mode and show setters do not refresh the list.
 */
package com.cylalia.lib_core.adapter;

import android.os.Environment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * desc 表盘Item
 */
public class DialItemAdapter extends RecyclerView.Adapter<DialItemAdapter.DialItemViewHolder> {

    private List<WatchFaceData> datas;

    /**
     * Added to the row position in mode 0 and in the slot modes to get the slot index, so with
     * offset 8 row 0 stands for slot 8.
     */
    private int offset;

    private boolean showNumbers;

    private boolean showOperations;

    /**
     * Row count used only while datas is null, which is how the slot modes are sized.
     */
    private int totalCount = 0;

    // 0 默认
    // 1 download
    // 2 add
    // 3 delete
    // 4 edit
    private int mode = 0;

    private ItemClickListener listener;

    /**
     * Installed faces keyed by slot index; a missing key means the slot is empty.
     */
    private SparseArray<WatchFaceData> installedFaces;

    @NonNull
    @Override
    public DialItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_manage,parent,false);
        return new DialItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DialItemViewHolder holder, int position) {
        DialItemViewHolder.getNumView(holder).setVisibility(showNumbers ? View.VISIBLE : View.GONE);
        DialItemViewHolder.getOperationView(holder).setVisibility(showOperations ? View.VISIBLE : View.GONE);
        if (showNumbers) {
            // Row 0 is labelled 2, row 1 is labelled 3, and so on; offset is not part of the
            // label.
            DialItemViewHolder.getNumView(holder).setText(String.valueOf((position + 2)));
            DialItemViewHolder.getPlaceholderView(holder).setVisibility(View.GONE);
        } else {
            DialItemViewHolder.getPlaceholderView(holder).setVisibility(View.VISIBLE);
        }

        switch (mode) {
            case 1:
                if (datas == null) return;
                final WatchFaceData data = datas.get(position);
                ImageLoader.getInstance(holder.itemView.getContext()).loadImage(data.getPreview(), DialItemViewHolder.getIconView(holder));
                // The local copy is named after the last path segment of the face's file path, so
                // a/b/x becomes x inside the dial download folder, which is created first if
                // missing.
                String filePath = data.getFile();
                File dir = new File(FileUtils.getDirPath(holder.itemView.getContext(), Environment.DIRECTORY_DOWNLOADS, "dial"));
                FileUtils.createDir(dir);
                String[] split = filePath.split("/");
                String fileName = split[split.length - 1];
                final File target = new File(dir, fileName);
                // The file check picks the button label at bind time. The click repeats the check,
                // so the state it reports matches the file at the moment of the tap: 1 when
                // present, 0 when absent.
                if (target.exists()) {
                    DialItemViewHolder.getOperationView(holder).setText(holder.itemView.getResources().getString(R.string.string_app_install));
                    DialItemViewHolder.getOperationView(holder).setBackgroundResource(R.drawable.selector_dial_install_theme_home);
                    DialItemViewHolder.getOperationView(holder).setTextColor(holder.itemView.getResources().getColor(R.color.color_write));
                } else {
                    DialItemViewHolder.getOperationView(holder).setText(holder.itemView.getResources().getString(R.string.string_download));
                    DialItemViewHolder.getOperationView(holder).setBackgroundResource(R.drawable.selector_dial_download);
                    DialItemViewHolder.getOperationView(holder).setTextColor(holder.itemView.getResources().getColor(R.color.color_d_m_btn));
                }
                DialItemViewHolder.getOperationView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItem(data, position, (target.exists() ? 1 : 0));
                        }
                    }
                });
                break;
            case 2:
                // Modes 2, 3 and 4 bind the same way; offset turns the row into a slot index.
                bindInstalledItem(holder, position + offset);
                break;
            case 3:
                bindInstalledItem(holder, position + offset);
                break;
            case 4:
                bindInstalledItem(holder, position + offset);
                break;
            case 0:
            default:
                if (datas == null) return;
                final WatchFaceData info = datas.get(position);
                ImageLoader.getInstance(holder.itemView.getContext()).loadImage(info.getPreview(), DialItemViewHolder.getIconView(holder));
                DialItemViewHolder.getIconView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reports the slot index as index and the plain row position in the
                            // state argument.
                            listener.onItem(info, position + offset, position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Rows come from datas whenever it is set; totalCount is used only while datas is null.
        if(datas == null){
            return totalCount;
        }
        return datas.size();
    }

    public void setInstalledFaces(SparseArray<WatchFaceData> installedFaces) {
        this.installedFaces = installedFaces;
        notifyDataSetChanged();
    }

    public void setDatas(List<WatchFaceData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * For the slot modes with datas left null: totalCount rows are shown, and row r stands for
     * slot r plus offset.
     */
    public void setCountAndOffset(int totalCount, int offset) {
        this.totalCount = totalCount;
        this.offset = offset;
        notifyDataSetChanged();
    }

    /**
     * Changes only the mode field; the new mode shows from the next bind.
     */
    public void setModeDelete() {
        mode = 3;
    }

    public void setModeAdd() {
        mode = 2;
    }

    public void setModeInstall() {
        mode = 1;
    }

    public void setModeEdit() {
        mode = 4;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowNumbers(boolean showNumbers) {
        this.showNumbers = showNumbers;
    }

    public void setShowOperations(boolean showOperations) {
        this.showOperations = showOperations;
    }

    static class DialItemViewHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView iconView;
        private AppCompatTextView numView;
        private AppCompatTextView operationView;
        private View placeholderView;

        public DialItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            numView = itemView.findViewById(R.id.tv_num);
            operationView = itemView.findViewById(R.id.tv_operation);
            placeholderView = itemView.findViewById(R.id.v_placeholder);
        }

        static AppCompatImageView getIconView(DialItemViewHolder holder) {
            return holder.iconView;
        }

        static AppCompatTextView getNumView(DialItemViewHolder holder) {
            return holder.numView;
        }

        static AppCompatTextView getOperationView(DialItemViewHolder holder) {
            return holder.operationView;
        }

        static View getPlaceholderView(DialItemViewHolder holder) {
            return holder.placeholderView;
        }
    }

    /**
     * state is 0 or 1 in mode 1 (file absent or present), 2 or 3 from slots (add or delete), and
     * the row position in mode 0.
     */
    public interface ItemClickListener{
        void onItem(WatchFaceData data, int index, int state);
    }

    /**
     * Returns without touching the row while installedFaces is null.
     */
    private void bindInstalledItem(DialItemViewHolder holder, int index) {
        if (installedFaces == null) return;
        WatchFaceData watchFaceData = null;
        // 2 marks an empty slot, where a tap asks to add; it becomes 3 when a face is installed,
        // where a tap asks to delete.
        int state = 2;
        if (installedFaces.indexOfKey(index) >= 0) {
            watchFaceData = installedFaces.get(index);
            // A face with no preview gets a placeholder icon instead.
            if (watchFaceData.getPreview() != null) {
                ImageLoader.getInstance(holder.itemView.getContext()).loadImage(watchFaceData.getPreview(), DialItemViewHolder.getIconView(holder));
            } else {
                DialItemViewHolder.getIconView(holder).setImageResource(R.mipmap.ic_dial_manage_unknown);
            }
            DialItemViewHolder.getOperationView(holder).setText(holder.itemView.getResources().getString(R.string.string_delete));
            state = 3;
        } else {
            DialItemViewHolder.getIconView(holder).setImageResource(R.mipmap.ic_dial_manage_add);
            DialItemViewHolder.getOperationView(holder).setText(holder.itemView.getResources().getString(R.string.string_add));
        }

        // Final copies for the click handler; on an empty slot the face passed on is null.
        final WatchFaceData clickData = watchFaceData;
        final int clickState = state;
        DialItemViewHolder.getOperationView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItem(clickData, index, clickState);
                }
            }
        });
    }

    public int getPageOffset() {
        return offset;
    }

    public int getTotalCount() { return totalCount;}
}
