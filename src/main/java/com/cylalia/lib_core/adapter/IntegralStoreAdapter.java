/*
 * Lists redeemable coupons for the points store. setData stores a list. onBindViewHolder shows the
 * CouponEnum short name, title, subtitle and point price, then fills the card face by coupon type.
 * For member discounts, bindCardDetails chooses a Chinese or non-Chinese layout. The buy button
 * sends its row's dto to the ExchangeListener, which is read at click time.
 */
package com.cylalia.lib_core.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.CouponEnum;
import com.cylalia.lib_core.http.bean.IntegralStoreResponse;
import com.cylalia.lib_core.tool.ColorSpan;
import com.cylalia.lib_core.tool.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralStoreAdapter extends RecyclerView.Adapter<IntegralStoreAdapter.ViewHodler> {

    /**
     * Null until setData; getItemCount then reports zero, so onBindViewHolder never reads a null
     * list.
     */
    private List<IntegralStoreResponse.ListDTO> items;
    private ExchangeListener listener;

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_integral_store, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        IntegralStoreResponse.ListDTO dto = items.get(position);
        CouponEnum couponEnum = CouponEnum.getById(dto.getType());
        // All optional card views are hidden first and each branch shows again only what it fills.
        // This way a recycled holder drops the views of its previous coupon type.
        holder.chContent.setVisibility(View.GONE);
        holder.enCardType.setVisibility(View.GONE);
        holder.enCardValue.setVisibility(View.GONE);
        holder.unit.setVisibility(View.GONE);
        holder.unit2.setVisibility(View.GONE);

        holder.cardTitle.setText(couponEnum.getShortName());

        String title = dto.getTitle();
        String subtitle = dto.getSubtitle();
        holder.title.setText(title);
        holder.title2.setText(subtitle);
        holder.integral.setText(String.valueOf(dto.getPoint()));

        // Member types get the discount layout; paid watch face and theme skin show the card title
        // as plain text in chContent.
        switch (couponEnum) {
            case VIP_MEMBER:
                bindCardDetails(holder, dto);
                break;
            case WATCH_FACE_MEMBER:
                bindCardDetails(holder, dto);
                break;
            case SENSOR_MEMBER:
                bindCardDetails(holder, dto);
                break;
            case PAID_WATCH_FACE:
                holder.chContent.setVisibility(View.VISIBLE);
                holder.chContent.setText(dto.getCardTitle());
                break;
            case THEME_SKIN:
                holder.chContent.setVisibility(View.VISIBLE);
                holder.chContent.setText(dto.getCardTitle());
                break;
        }

        // Set again on each bind so the click carries this row's dto rather than one from a
        // recycled binding.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onExchange(dto);
                }
            }
        });
    }


    /**
     * For "zh" in any case, the text is the card title followed by the discount divided by ten
     * (one decimal, ".0" dropped) and the 折券 suffix. Otherwise enCardType gets the card title,
     * enCardValue gets the raw discount, and both unit views are shown.
     */
    private void bindCardDetails(ViewHodler holder, IntegralStoreResponse.ListDTO dto) {
        if ("zh".equalsIgnoreCase(LanguageUtils.getLanguage())) {
            holder.chContent.setVisibility(View.VISIBLE);

            float discount = dto.getDiscount() / 10f;  // 折扣
            int discountWidth = 40;
            //定义优惠券文字
            String discountText = String.format("%.1f", discount).replaceAll("\\.0", "");
            String content = dto.getCardTitle() + String.format("%s折券", discountText);
            SpannableString spannableString = new SpannableString(content);

            // 1.计算打折字符串开始索引
            int discountIndex = content.lastIndexOf(discountText);
            int discountEndIndex = discountIndex + discountText.length();

            // 2.对折扣数字部分应用样式
            spannableString.setSpan(new ColorSpan(discountWidth), discountIndex, discountEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.chContent.setText(spannableString);
        } else {
            holder.enCardType.setVisibility(View.VISIBLE);
            holder.enCardValue.setVisibility(View.VISIBLE);
            holder.unit.setVisibility(View.VISIBLE);
            holder.unit2.setVisibility(View.VISIBLE);

            holder.enCardType.setText(dto.getCardTitle());
            holder.enCardValue.setText(String.valueOf(dto.getDiscount()));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {

        private final AppCompatTextView cardTitle;
        private final AppCompatTextView chContent;  // 国内折扣
        private final AppCompatTextView enCardType;
        private final AppCompatTextView enCardValue;
        private final AppCompatTextView unit;         // 单元
        private final AppCompatTextView unit2;
        private final AppCompatTextView use;
        private final AppCompatTextView title;
        private final AppCompatTextView title2;
        private final AppCompatTextView integral;
        private final AppCompatButton buyButton;

        public ViewHodler(@NonNull View view) {
            super(view);
            cardTitle = view.findViewById(R.id.tv_card_title);
            chContent = view.findViewById(R.id.tv_ch_content);
            enCardType = view.findViewById(R.id.tv_en_card_type);
            enCardValue = view.findViewById(R.id.tv_en_card_value);
            unit = view.findViewById(R.id.tv_unit);
            unit2 = view.findViewById(R.id.tv_unit2);
            use = view.findViewById(R.id.tv_use);
            title = view.findViewById(R.id.tv_title);
            title2 = view.findViewById(R.id.tv_title2);
            integral = view.findViewById(R.id.tv_integral);
            buyButton = view.findViewById(R.id.btn_buy);
        }
    }

    public void setData(List<IntegralStoreResponse.ListDTO> list) {
        items = list;
        notifyDataSetChanged();
    }

    public List<IntegralStoreResponse.ListDTO> getData() {
        // A fresh empty list is returned when nothing is set and is not stored, so changes to it
        // do not reach the adapter.
        return items == null ? new ArrayList<>() : items;
    }

    public interface ExchangeListener {
        void onExchange(IntegralStoreResponse.ListDTO bean);
    }

    public void setListener(ExchangeListener listener) {
        this.listener = listener;
    }
}
