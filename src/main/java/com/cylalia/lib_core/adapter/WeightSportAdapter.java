/*
 * Binds a list of WeightSport entries to rows showing an image, a name and a duration in minutes.
 * Each bind decodes the sport's image resource into a bitmap and appends the minute unit string to
 * the duration. Views are looked up once per holder in the ViewHolder constructor and reused
 * across binds.
 */
package com.cylalia.lib_core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.weight.WeightSport;

import java.util.List;

/**
 * 体重-瘦身计划
 */
public class WeightSportAdapter extends RecyclerView.Adapter<WeightSportAdapter.ViewHolder> {

    private final Context context;
    /**
     * Untyped list whose elements are cast to WeightSport on bind. A null list shows no rows.
     */
    private List sports;

    public WeightSportAdapter(Context context, List sports) {
        this.context = context;
        this.sports = sports;
    }

    private void notifyItemClick(int position, View view) {
    }

    @Override
    public void onBindViewHolder(@NonNull WeightSportAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WeightSport sport = (WeightSport) sports.get(position);
        // The image is a resource id decoded into a new Bitmap through BitmapFactory on every
        // bind, including when a recycled holder is reused.
        holder.getIvStatus().setImageBitmap(BitmapFactory.decodeResource(context.getResources(), sport.getImg()));

        holder.getTvName().setText(sport.getNameId());
        sport.getDuration();
        // The duration is concatenated with the localized minute suffix, for example 30 followed
        // by the minute unit.
        holder.getTvSinger().setText(sport.getDuration() + context.getString(R.string.string_minute_unit));
        holder.getRlItem().setOnClickListener(v -> notifyItemClick(position, v));
    }

    @NonNull
    @Override
    public WeightSportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_weight_sport_item, parent, false);
        return new WeightSportAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (sports == null) {
            return 0;
        }
        return sports.size();
    }

    public void setOnItemClickListener(WeightSportAdapter.OnSportItemClickListener listener) {
    }

    public interface OnSportItemClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlItem;
        private final ImageView ivStatus;
        private final TextView tvName;
        private final TextView tvSinger;

        /**
         * The row layout must contain these four ids, or the getters return null and binding
         * fails.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            this.rlItem = view.findViewById(R.id.rl_item);
            this.ivStatus = view.findViewById(R.id.iv_status);
            this.tvName = view.findViewById(R.id.tv_name);
            this.tvSinger = view.findViewById(R.id.tv_singer);
        }


        public RelativeLayout getRlItem() {
            return rlItem;
        }

        public ImageView getIvStatus() {
            return ivStatus;
        }

        public TextView getTvName() {
            return tvName;
        }

        public TextView getTvSinger() {
            return tvSinger;
        }
    }
}
