/*
 * Shows a plan's lessons as rows of background image, title and an icon that is either a lock or
 * an arrow, chosen by one adapter-wide locked flag. The list must hold PlanContent objects,
 * because onBindViewHolder casts each element. Each row tap goes through one of two private
 * dispatchers, which pass the bound position and whether the row was shown locked to the optional
 * PlanItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

/**
 * 计划课表
 */
public class PlanItemAdapter extends RecyclerView.Adapter<PlanItemAdapter.ViewHolder> {

    private Context context;
    private List items;
    private PlanItemClickListener itemClickListener;
    /**
     * One flag for all rows, not per item; it is read on every bind to pick both the icon and the
     * click path.
     */
    private boolean locked;
    
    public PlanItemAdapter(Context context, List items,boolean locked) {
        this.context = context;
        this.items = items;
        this.locked = locked;
    }

    @Override
    public void onBindViewHolder(@NonNull PlanItemAdapter.ViewHolder holder, int position) {
        PlanContent itemData = (PlanContent) items.get(position);
        String url = itemData.getBackgroundImg();
        // The else branch clears the image so that a recycled row never keeps an earlier item's
        // picture when this item has no background URL.
        if (url != null) {
            ImageLoader.getInstance(context).loadImage(url, holder.picView);
        } else {
            holder.picView.setImageDrawable(null);
        }
        holder.titleView.setText(itemData.getTitle());
        // Both branches replace the click listener, so a recycled holder never keeps the previous
        // row's handler; the captured position is the one at bind time.
        if (locked) {
            holder.arrowView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lesson_locking_2));
            holder.itemView.setOnClickListener(view -> dispatchLockedClick(position, view));
        } else {
            holder.arrowView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lesson_arrow));
            holder.itemView.setOnClickListener(view -> dispatchArrowClick(position, view));
        }

    }

    @NonNull
    @Override
    public PlanItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Does not refresh the list itself; rows show the new value when they are next bound.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyRoundImageView picView;
        private TextView titleView;
        private ImageView arrowView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);
            titleView = itemView.findViewById(R.id.tv_title);
            arrowView = itemView.findViewById(R.id.iv_arrow);
        }
    }

    /**
     * Passing null turns click delivery off, because both dispatchers check for null before
     * calling.
     */
    public void setOnItemClickListener(PlanItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void dispatchLockedClick(int position, View view) {
        if (itemClickListener != null) itemClickListener.onItemClick(position, true);
    }

    private void dispatchArrowClick(int position, View view) {
        if (itemClickListener != null) itemClickListener.onItemClick(position, false);
    }

    /**
     * locked reports the icon state the row had when it was bound, so the receiver can tell a lock
     * tap from an arrow tap.
     */
    public interface PlanItemClickListener {
        void onItemClick(int position, boolean locked);
    }


}
