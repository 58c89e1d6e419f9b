/*
 * Shows the user's redeemed point cards in a RecyclerView. setData stores a list and redraws it.
 * onBindViewHolder turns each ListDTO into a title, a date range, a point cost, a status-driven
 * button and a card label chosen by CouponEnum type, with bindDiscount drawing the discount for
 * the app language. Button taps go to the OperationListener from setListener; it is read at click
 * time, so it may be set before or after binding.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.CouponEnum;
import com.cylalia.lib_core.http.bean.IntegralMineResponse;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralMineCardListAdapter extends RecyclerView.Adapter<IntegralMineCardListAdapter.ViewHodler> {

    /**
     * Held by reference and null until setData runs; getItemCount then reports zero rows, so
     * onBindViewHolder never reads a null list.
     */
    private List<IntegralMineResponse.ListDTO> items;
    private OperationListener listener;

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_integral_card_list, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        IntegralMineResponse.ListDTO dto = items.get(position);
        CouponEnum couponEnum = CouponEnum.getById(dto.getType());
        int status = dto.getStatus();

        // Only status 1 leaves the background and button enabled. Both are set on every bind, so a
        // recycled holder never keeps the previous row's state.
        holder.background.setEnabled(status == 1);
        holder.button.setEnabled(status == 1);

        // A status other than 1, 2 or 3 leaves the label empty, which also clears text left on a
        // recycled button.
        String btnName = "";
        if (status == 1) {
            btnName = AppUtils.getString(R.string.app_btn_use_point);
        } else if (status == 2) {
            btnName = AppUtils.getString(R.string.app_has_use);
        } else if (status == 3) {
            btnName = AppUtils.getString(R.string.app_out_time);
        }
        holder.button.setText(btnName);

        // The point value is put into the app_points format as a string, so 300 fills its
        // placeholder with "300".
        holder.needIntegral.setText(String.format(AppUtils.getString(R.string.app_points), String.valueOf(dto.getPoint())));

        holder.title.setText(dto.getTitle());
        // 将时间戳转换为指定格式
        String startTimeString = DateUtils.formatTimestamp(dto.getStartTimestamp() / 1000, "yyyy.MM.dd");
        // Both ends are divided by 1000 with long division before formatting, so 5999 and 5000
        // both pass 5. The two results are joined with a hyphen.
        String endTimeString = DateUtils.formatTimestamp(dto.getEndTimestamp() / 1000, "yyyy.MM.dd");
        holder.timeRange.setText(startTimeString + "-" + endTimeString);
        // Hidden first because only the non-Chinese branch of bindDiscount shows them again.
        // Without this, a holder recycled from a member card would keep the units on a watch-face
        // or skin card.
        holder.unit.setVisibility(View.GONE);
        holder.unit2.setVisibility(View.GONE);
        switch (couponEnum) {
            case VIP_MEMBER:
                bindDiscount(holder, dto);
                break;
            case WATCH_FACE_MEMBER:
                bindDiscount(holder, dto);
                break;
            case SENSOR_MEMBER:
                bindDiscount(holder, dto);
                break;
            case PAID_WATCH_FACE:
                holder.cardName.setTextSize(24f);
                holder.cardName.setText(couponEnum.getShortName());
                break;
            case THEME_SKIN:
                holder.cardName.setTextSize(24f);
                holder.cardName.setText(couponEnum.getShortName());
                break;
        }

        // A new listener is attached on every bind so that it captures this row's dto, and a
        // recycled button reports its current item.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOperation(dto);
                }
            }
        });
    }

    /**
     * For "zh" in any case, the discount is divided by ten, formatted to one decimal and has ".0"
     * removed, so 85 gives "8.5折" and 80 gives "8折". The number goes to sizedMarkup with 40, and
     * the rest uses 17sp. Other languages show the raw value, such as 85, at 40sp with both unit
     * views visible.
     */
    private static void bindDiscount(ViewHodler holder, IntegralMineResponse.ListDTO dto) {
        String style = String.valueOf(dto.getDiscount());
        if ("zh".equalsIgnoreCase(LanguageUtils.getLanguage())) {
            holder.cardName.setTextSize(17f);
            String input = String.format("%s折", AppUtils.sizedMarkup(String.format("%.1f", dto.getDiscount() / 10f).replaceAll("\\.0", ""), 40));
            holder.cardName.setText(AppUtils.parseMarkupText(input));
        } else {
            holder.cardName.setTextSize(40f);
            holder.cardName.setText(style);
            holder.unit.setVisibility(View.VISIBLE);
            holder.unit2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<IntegralMineResponse.ListDTO> list) {
        items = list;
        notifyDataSetChanged();
    }

    public List<IntegralMineResponse.ListDTO> getData() {
        // When nothing is set, a fresh empty list is returned but not stored, so adding to it does
        // not change the adapter.
        return items == null ? new ArrayList<>() : items;
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {

        private final AppCompatTextView title;
        private final AppCompatTextView timeRange;
        private final AppCompatTextView cardName;
        private final AppCompatTextView needIntegral;
        private final AppCompatButton button;
        private final AppCompatTextView unit;
        private final AppCompatTextView unit2;
        private final View layout;
        private final View background;

        public ViewHodler(@NonNull View view) {
            super(view);

            title = view.findViewById(R.id.tv_title);
            timeRange = view.findViewById(R.id.tv_time_rang);
            cardName = view.findViewById(R.id.tv_card_name);
            needIntegral = view.findViewById(R.id.tv_need_integral);
            button = view.findViewById(R.id.btn_operation);
            unit = view.findViewById(R.id.tv_unit);
            unit2 = view.findViewById(R.id.tv_unit2);
            layout = view.findViewById(R.id.layout);
            background = view.findViewById(R.id.iv_bg);
        }
    }

    public interface OperationListener {

        void onOperation(IntegralMineResponse.ListDTO bean);
    }

    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

}
