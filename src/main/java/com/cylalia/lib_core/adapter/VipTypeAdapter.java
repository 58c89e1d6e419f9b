/*
 * Shows VIP plan cards in a RecyclerView, one card per VipConfig in the list, and reports taps by
 * position. Two pieces of adapter state are read on every bind: selectedPosition picks the
 * highlighted background, and showTimeOffer shows or hides both time-offer labels on every card.
 * Neither setter notifies the RecyclerView, so visible cards keep their old look until the caller
 * asks for a rebind, for example with notifyDataSetChanged().
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haozhang.lib.SlantedTextView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.VipConfig;

import java.util.List;

public class VipTypeAdapter extends RecyclerView.Adapter<VipTypeAdapter.ViewHolder> {
    private Context context;
    /**
     * Raw list whose elements are cast to VipConfig in onBindViewHolder; it must be non-null,
     * because getItemCount calls size() on it directly.
     */
    private List vipConfigs;
    private OnItemClickListener listener;
    /**
     * Compared against the bound position, so a value outside 0 to size-1 highlights no card.
     */
    private int selectedPosition = 0; // 默认选中第一项
    private boolean showTimeOffer = false;

    public VipTypeAdapter(Context context, List vipConfigs) {
        this.context = context;
        this.vipConfigs = vipConfigs;
    }

    @Override
    public VipTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 动态加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_vip_type, parent, false);
        return new VipTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipTypeAdapter.ViewHolder holder, int position) {
        VipConfig vipType = (VipConfig) vipConfigs.get(position);
        // Both branches set a background, so a recycled holder never keeps the highlight of the
        // row it showed before; the selected card gets set_meal_block_2 and the others
        // set_meal_block_1.
        if (position == selectedPosition) {
            ViewHolder.getBgLayout(holder).setBackground(context.getResources().getDrawable(R.mipmap.set_meal_block_2));
        } else {
            ViewHolder.getBgLayout(holder).setBackground(context.getResources().getDrawable(R.mipmap.set_meal_block_1));
        }
        // A discountType of 0 means no discount label; any other value shows discountDesc. GONE
        // removes the label's space from the layout.
        if(vipType.getDiscountType()==0){
            ViewHolder.getDiscountView(holder).setVisibility(View.GONE);
        }else{
            ViewHolder.getDiscountView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getDiscountView(holder).setText(vipType.getDiscountDesc());
        }
        ViewHolder.getTitleView(holder).setText(vipType.getCardName());
        // Joining with an empty string hands the amount to setText as text, whatever its numeric
        // type.
        ViewHolder.getDiscountPriceView(holder).setText(vipType.getCardDiscountAmount() + "");
        // Currency and amount are joined with no space, e.g. currency "¥" and amount 30 give
        // "¥30".
        ViewHolder.getPriceView(holder).setText(vipType.getCurrency() + "" + vipType.getCardAmount());
        ViewHolder.getUnitView(holder).setText(vipType.getCurrency());
        // The strike-through flag is added to the paint's existing flags, which are kept.
        ViewHolder.getPriceView(holder).getPaint().setFlags(ViewHolder.getPriceView(holder).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // INVISIBLE rather than GONE, so the layout keeps the space of both labels either way.
        if (showTimeOffer) {
            ViewHolder.getTimeOfferView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getTimeOffer2View(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getTimeOfferView(holder).setVisibility(View.INVISIBLE);
            ViewHolder.getTimeOffer2View(holder).setVisibility(View.INVISIBLE);
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // position is the value captured at bind time, so if items move without a rebind the
            // listener still receives the old index.
            dispatchItemClick(position, v);
        });
    }

    // 提供一个方法来手动更新选中位置
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setShowTimeOffer(boolean show) {
        this.showTimeOffer = show;
    }

    @Override
    public int getItemCount() {
        return vipConfigs.size();
    }

    /**
     * The view argument is not passed on: the listener gets only the position, and taps are
     * dropped while no listener is set.
     */
    private void dispatchItemClick(int position, View view) {
        if (this.listener != null) {
            this.listener.onItemClick(position);
        }
    }

    // 定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 提供设置点击监听器的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Finds every card view once per inflated layout so that later binds reuse them; the static
     * getters return these cached views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout bgLayout;

        private TextView priceView;
        private TextView unitView;
        private TextView discountView;
        private TextView titleView;
        private TextView discountPriceView;
        private TextView timeOfferView;
        private SlantedTextView timeOffer2View;
        public ViewHolder(View view) {
            super(view);
            bgLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
            titleView = (TextView) view.findViewById(R.id.tv_vip_title);
            discountPriceView = (TextView) view.findViewById(R.id.tv_discount_price);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            timeOfferView = (TextView) view.findViewById(R.id.tv_time_offer);
            // Cast to SlantedTextView from the external library, so the view with id
            // tv_time_offer2 must be that type or the cast throws ClassCastException.
            timeOffer2View = (SlantedTextView) view.findViewById(R.id.tv_time_offer2);
            unitView = (TextView) view.findViewById(R.id.tv_unit);
            discountView = (TextView) view.findViewById(R.id.tv_discount);
        }

        static RelativeLayout getBgLayout(VipTypeAdapter.ViewHolder p) {
            return p.bgLayout;
        }

        static TextView getDiscountView(VipTypeAdapter.ViewHolder p) {
            return p.discountView;
        }

        static TextView getDiscountPriceView(VipTypeAdapter.ViewHolder p) {
            return p.discountPriceView;
        }

        static TextView getPriceView(VipTypeAdapter.ViewHolder p) {
            return p.priceView;
        }

        static TextView getTimeOfferView(VipTypeAdapter.ViewHolder p) {
            return p.timeOfferView;
        }

        static SlantedTextView getTimeOffer2View(VipTypeAdapter.ViewHolder p) {
            return p.timeOffer2View;
        }

        static TextView getUnitView(VipTypeAdapter.ViewHolder p) {
            return p.unitView;
        }

        static TextView getTitleView(VipTypeAdapter.ViewHolder p) {
            return p.titleView;
        }
    }
}
