/*
 * Binds a list of VipConfig entries to RecyclerView rows, one row per entry, each inflated from
 * adapter_vip_type. onCreateViewHolder inflates a row, and the ViewHolder looks up its views once.
 * onBindViewHolder then fills those views through the ViewHolder's static accessors. Two values
 * set from outside, the highlighted position and the time-offer flag, are read only while binding,
 * so each setter affects only rows bound after it is called.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.haozhang.lib.SlantedTextView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.VipConfig;

import java.util.List;

public class VipTypeAdapter extends RecyclerView.Adapter<VipTypeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stored by reference and not copied, so items the caller adds to or removes from its list
     * show up in getItemCount and in later binds.
     */
    private List<VipConfig> configs;
    private OnItemClickListener mListener;
    /**
     * Position of the row drawn with the highlighted background. The default 0 highlights the
     * first row, and a value outside 0..size-1 highlights no row.
     */
    private int index = 0;
    private boolean showTimeOffer = false;

    public VipTypeAdapter(Context context, List<VipConfig> configs) {
        this.mContext = context;
        this.configs = configs;
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    /**
     * Only changes the field and triggers no rebind, so rows already on screen keep their old
     * background until the caller notifies the adapter of a change.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Like setIndex, this affects only rows bound after the call.
     */
    public void setShowTimeOffer(boolean showTimeOffer) {
        this.showTimeOffer = showTimeOffer;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipConfig config = configs.get(position);
        ViewHolder.getUnit(holder).setText("$");
        // Both branches set a background because row holders are recycled. Without the else, a
        // holder that once showed the selected row would keep the highlighted block when it is
        // reused at another position.
        if(position == index){
            ViewHolder.getRlBg(holder).setBackground(mContext.getResources().getDrawable(R.mipmap.set_meal_block_2));
        }else{
            ViewHolder.getRlBg(holder).setBackground(mContext.getResources().getDrawable(R.mipmap.set_meal_block_1));
        }
        ViewHolder.getVipTitle(holder).setText(config.getCardName());
        // The discount amount is shown bare, next to the separate "$" unit view. The full amount
        // gets its own "$" prefix and is struck through, so an amount of 10 shows as a struck
        // "$10".
        ViewHolder.getDiscountPrice(holder).setText(""+config.getCardDiscountAmount());
        ViewHolder.getPrice(holder).setText("$"+config.getCardAmount());
        // setFlags replaces the paint's whole flag set with the strike-through flag; it does not
        // add that flag to the existing ones.
        ViewHolder.getPrice(holder).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if(showTimeOffer){
            ViewHolder.getTimeOffer(holder).setVisibility(View.VISIBLE);
            ViewHolder.getTimeOffer2(holder).setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the badges' space, so the row layout does not shift
            // when the offer is toggled.
            ViewHolder.getTimeOffer(holder).setVisibility(View.INVISIBLE);
            ViewHolder.getTimeOffer2(holder).setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_vip_type, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
    }

    public interface OnItemClickListener {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_bg;
        private TextView tv_vip_title,tv_discount_price,tv_unit,tv_price,tv_time_offer;
        private SlantedTextView tv_time_offer2;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so binding does not repeat findViewById for
            // every row. tv_time_offer2 is cast to SlantedTextView, so the layout must use that
            // type for that id.
            rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            tv_vip_title = (TextView) itemView.findViewById(R.id.tv_vip_title);
            tv_discount_price = (TextView) itemView.findViewById(R.id.tv_discount_price);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_time_offer = (TextView) itemView.findViewById(R.id.tv_time_offer);
            tv_time_offer2 = (SlantedTextView) itemView.findViewById(R.id.tv_time_offer2);
        }

        /**
         * These static accessors take the holder explicitly and return its cached views. The
         * adapter reaches every row view through them.
         */
        static RelativeLayout getRlBg(ViewHolder holder){
            return holder.rl_bg;
        }

        static TextView getVipTitle(ViewHolder holder){
            return holder.tv_vip_title;
        }

        static TextView getDiscountPrice(ViewHolder holder){
            return holder.tv_discount_price;
        }

        static TextView getUnit(ViewHolder holder){
            return holder.tv_unit;
        }

        static TextView getPrice(ViewHolder holder){
            return holder.tv_price;
        }

        static TextView getTimeOffer(ViewHolder holder){
            return holder.tv_time_offer;
        }

        static SlantedTextView getTimeOffer2(ViewHolder holder){
            return holder.tv_time_offer2;
        }
    }

}
