/*
 * Lists StoreItemListDTO entries as coupon cards, titled from CouponEnum, with a use button that
 * hands the card's item to an OnUseListener. Bind hides every optional view, then shows the ones
 * the coupon type needs. Theme skin and paid watch face get the plain card title. The three member
 * types get discount content from bindCardContent: one highlighted Chinese line, or separate type
 * and value views for other languages. Data is replaced whole by setData.
 */
package com.cylalia.lib_core.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.CouponEnum;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;
import com.cylalia.lib_core.tool.ColorSpan;
import com.cylalia.lib_core.tool.LanguageUtils;

import java.util.List;

public class IntegralCardAdapter extends RecyclerView.Adapter<IntegralCardAdapter.ViewHodler> {
   /**
    * Elements are cast to StoreItemListDTO on bind. A null list gives zero rows.
    */
   private List data;
   private OnUseListener listener;

   @SuppressLint("NotifyDataSetChanged")
   public void setData(List data) {
      this.data = data;
      notifyDataSetChanged();
   }

   public void setListener(OnUseListener listener) {
      this.listener = listener;
   }

   @Override
   public void onBindViewHolder(ViewHodler holder, @SuppressLint("RecyclerView") int position) {
      IntegralHomePageResponse.StoreItemListDTO item = (IntegralHomePageResponse.StoreItemListDTO) data.get(position);
      // getById maps the item's numeric type to a CouponEnum, whose short name becomes the card
      // title.
      CouponEnum couponEnum = CouponEnum.getById(item.getType());
      // Every optional view is hidden first because holders are recycled. Without this, a card
      // reused after a member card would still show its discount views.
      holder.getChContentView().setVisibility(View.GONE);
      holder.getEnCardTypeView().setVisibility(View.GONE);
      holder.getEnCardValueView().setVisibility(View.GONE);
      holder.getUnitView().setVisibility(View.GONE);
      holder.getUnit2View().setVisibility(View.GONE);
      holder.getCardTitleView().setText(couponEnum.getShortName());
      // A coupon type not handled by these cases shows only the card title.
      switch (couponEnum) {
         case THEME_SKIN:
            holder.getChContentView().setVisibility(View.VISIBLE);
            holder.getChContentView().setText(item.getCardTitle());
            break;
         case SENSOR_MEMBER:
         case VIP_MEMBER:
         case WATCH_FACE_MEMBER:
            bindCardContent(holder,item);
            break;
         case PAID_WATCH_FACE:
            holder.getChContentView().setVisibility(View.VISIBLE);
            holder.getChContentView().setText(item.getCardTitle());

            break;
      }
      // A new listener is attached at each bind and captures this row's item. The adapter's
      // listener field is read at click time, so setListener may be called after rows are bound.
      holder.getUseView().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (listener != null) {
               listener.onUse(item);
            }
         }
      });
   }

   private void bindCardContent(ViewHodler holder, IntegralHomePageResponse.StoreItemListDTO itemInfo) {
      String language = LanguageUtils.getLanguage();
      // The combined Chinese line is used only when getLanguage returns "zh", ignoring case. Every
      // other language uses the split views.
      if ("zh".equalsIgnoreCase(language)) {
         holder.getChContentView().setVisibility(View.VISIBLE);
         // The discount is divided by 10, printed with one decimal, and then ".0" is removed. For
         // example, 85 gives "8.5", and 80 gives "8.0" and then "8".
         String ratio = String.format("%.1f", itemInfo.getDiscount() / 10f).replaceAll("\\.0", "");
         String content = String.format("%s%s折券", itemInfo.getCardTitle(), ratio);
         SpannableString sp = new SpannableString(content);
         // The span covers the last place the ratio text appears in the full string.
         int start = content.lastIndexOf(ratio);
         int end = start + ratio.length();
         sp.setSpan(new ColorSpan(40), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         holder.getChContentView().setText(sp);
      } else {
         holder.getEnCardTypeView().setVisibility(View.VISIBLE);
         holder.getEnCardValueView().setVisibility(View.VISIBLE);
         holder.getUnitView().setVisibility(View.VISIBLE);
         holder.getUnit2View().setVisibility(View.VISIBLE);
         holder.getEnCardTypeView().setText(itemInfo.getCardTitle());
         // This view shows the raw discount, unlike the Chinese line, which divides it by 10; 85
         // shows "85" here.
         holder.getEnCardValueView().setText(String.valueOf(itemInfo.getDiscount()));
      }
   }

   @NonNull
   @Override
   public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_integral_card, parent, false);
      return new ViewHodler(view);
   }

   @Override
   public int getItemCount() {
      if (data == null) return 0;
      return data.size();
   }

   /**
    * Caches every text view once at creation. Package-private getters let the adapter reach them
    * at bind.
    */
   public static class ViewHodler extends RecyclerView.ViewHolder {
      private AppCompatTextView cardTitleView;
      private AppCompatTextView chContentView;
      private AppCompatTextView enCardTypeView;
      private AppCompatTextView enCardValueView;
      private AppCompatTextView unitView;
      private AppCompatTextView unit2View;
      private AppCompatTextView useView;

      public ViewHodler(View itemView) {
         super(itemView);
         cardTitleView = itemView.findViewById(R.id.tv_card_title);
         chContentView = itemView.findViewById(R.id.tv_ch_content);
         enCardTypeView = itemView.findViewById(R.id.tv_en_card_type);
         enCardValueView = itemView.findViewById(R.id.tv_en_card_value);
         unitView = itemView.findViewById(R.id.tv_unit);
         unit2View = itemView.findViewById(R.id.tv_unit2);
         useView = itemView.findViewById(R.id.tv_use);
      }

      AppCompatTextView getCardTitleView() {
         return cardTitleView;
      }

      AppCompatTextView getChContentView() {
         return chContentView;
      }

      AppCompatTextView getEnCardTypeView() {
         return enCardTypeView;
      }

      AppCompatTextView getEnCardValueView() {
         return enCardValueView;
      }

      AppCompatTextView getUnitView() {
         return unitView;
      }

      AppCompatTextView getUnit2View() {
         return unit2View;
      }

      AppCompatTextView getUseView() {
         return useView;
      }
   }

   /**
    * Called from the use button with the item bound to that row. The adapter does nothing else on
    * a tap.
    */
   public interface OnUseListener {
      void onUse(IntegralHomePageResponse.StoreItemListDTO itemInfo);
   }
}
