/*
 * Renders a list of MenstrualCycle entries as RecyclerView rows, each holding a single status
 * image. For every entry, onBindViewHolder maps getStatus() values 0 to 3 to a tint color, then
 * uses isToday() to pick one of two images for that status. The list is kept by reference, and the
 * adapter reports zero rows when it is null.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.health.MenstrualCycle;

import java.util.List;

public class MenstrualCycleAdapter extends RecyclerView.Adapter<MenstrualCycleAdapter.ViewHolder> {
    /**
     * Raw list; each element must be a MenstrualCycle, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    private List cycles ;
    private Context context;

    public MenstrualCycleAdapter(Context context, List cycles) {
        this.context = context;
        this.cycles = cycles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_width and layout_height from the XML are not
        // turned into layout params for the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_female, null, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenstrualCycle cycle = (MenstrualCycle) cycles.get(position);
        // A status outside 0..3 matches no case, so a recycled row keeps the tint and image from
        // its previous bind.
        switch (cycle.getStatus()){
            case 0: // menstruation
                // Each case applies a single-color tint first, then sets the bitmap, which the
                // tint then colors. For status 1 the today image is the suffixed _02 one, while
                // the other statuses use the suffixed image for days other than today.
                holder.statusImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cl_menstruation)));
                if(cycle.isToday()){
                    holder.statusImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.healthy_physiology_menses));
                }else{
                    holder.statusImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.healthy_physiology_menses_01));
                }
                break;
            case 1: // forecast menstruation
                holder.statusImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cl_forecast_menstruation)));
                if(cycle.isToday()){
                    holder.statusImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.healthy_physiology_forecast_02));
                }else{
                    holder.statusImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.healthy_physiology_forecast));
                }
                break;
            case 2: // safe period
                holder.statusImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cl_safe)));
                if(cycle.isToday()){
                    holder.statusImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.healthy_physiology_safe));
                }else{
                    holder.statusImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.healthy_physiology_safe_01));
                }
                break;
            case 3: // ovulation period
                holder.statusImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cl_ovulation)));
                if(cycle.isToday()){
                    holder.statusImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.healthy_physiology_pregnant));
                }else{
                    holder.statusImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.healthy_physiology_pregnant_01));
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        if(cycles == null){
            return 0;
        }
        return cycles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView statusImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // view_status must exist in adapter_female; otherwise statusImage is null and binding
            // throws NullPointerException.
            statusImage = itemView.findViewById(R.id.view_status);
        }
    }
}
