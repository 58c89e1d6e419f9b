/*
 * Lays out dial preview images as a grid of square cells in a RecyclerView, with an edit mark on
 * dials that can be edited. onCreateViewHolder works out each cell's size from the screen width
 * once per holder, and onBindViewHolder loads the dial's display image and sets the edit mark. A
 * tap on the image hands the list, the position and the row view to an optional listener.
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
import com.lanremex.WearPro.bean.dial.DialXkyData;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.util.ImageLoader;

import java.util.List;

public class DialXkyAdapter extends RecyclerView.Adapter<DialXkyAdapter.ViewHolder> {

    private Context context;
    private List<DialXkyData> dials;
    private OnChildItemClickListener listener;

    public DialXkyAdapter(Context context, List<DialXkyData> dials) {
        this.context = context;
        this.dials = dials;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DialXkyData data = dials.get(position);

        ImageLoader.getInstance(context).loadImage(data.getAppDisplayImage(), holder.imageView);
        // GONE rather than INVISIBLE means the mark takes no space on dials that cannot be edited.
        // It is set on every bind, so a recycled holder never keeps the previous dial's mark.
        holder.editIcon.setVisibility(data.isEditable() ? View.VISIBLE : View.GONE);

        // Only the image is clickable, not the whole row, and the position passed is the one
        // captured at bind time.
        holder.imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onChildItemClick(dials, position, holder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dials == null ? 0 : dials.size();
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_dial_xky_detail, parent, false);
        int marginLr = 10;
        // Three columns and four 10dp gaps: on a 1080px screen at 3x density that gives (1080 - 4
        // * 30) / 3 = 320px per cell.
        int columnWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, marginLr) * 4) / 3;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = columnWidth;
        params.height = columnWidth;

        view.setLayoutParams(params);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView editIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.adapter_item_dial_xky_detail_iv);
            editIcon = itemView.findViewById(R.id.adapter_item_dial_xky_edit_iv);
        }
    }

    /**
     * Receives the whole list and the position, so the receiver can look up the tapped dial
     * itself.
     */
    public interface OnChildItemClickListener {
        void onChildItemClick(List<DialXkyData> dials, int position, View itemView);
    }
}
