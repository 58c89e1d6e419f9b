/*
 * Shows IntegralLogResponse.ListDTO entries as rows with a title, a formatted time and a signed
 * point change. Every row except the last draws a divider. Data comes in whole through setData and
 * is read back through getData.
 */
package com.cylalia.lib_core.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.IntegralLogResponse;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralLogItemAdapter extends RecyclerView.Adapter<IntegralLogItemAdapter.ViewHodler> {
   private List data;

   public List getData() {
      // When data is null, each call returns a fresh empty list, so items added to it are not kept
      // by the adapter.
      return data == null ? new ArrayList() : data;
   }

   @SuppressLint("NotifyDataSetChanged")
   public void setData(List data) {
      this.data = data;
      notifyDataSetChanged();
   }

   @Override
   public void onBindViewHolder(ViewHodler holder, int position) {
      IntegralLogResponse.ListDTO dto = (IntegralLogResponse.ListDTO) data.get(position);
      holder.getTitleView().setText(dto.getTitle());
      // The timestamp is divided by 1000 before it is formatted with the yyyy/MM/dd HH:mm pattern.
      holder.getDateView().setText(DateUtils.formatDate(dto.getTimestamp() / 1000L, "yyyy/MM/dd HH:mm"));
      int integral = dto.getPoint();
      // Only positive values get a plus sign: 5 shows "+5", 0 shows "0" and -3 shows "-3".
      holder.getIntegralView().setText(integral > 0 ? ("+" + integral) : String.valueOf(integral));
      // The divider depends on the list size at bind time. setData's full refresh rebinds the old
      // last row, so it gets its divider back when more rows arrive.
      holder.getLineView().setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);


   }

   @NonNull
   @Override
   public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_integral_bill_item, parent, false);
      return new ViewHodler(view);
   }

   @Override
   public int getItemCount() {
      if (data == null) return 0;
      return data.size();
   }

   public static class ViewHodler extends RecyclerView.ViewHolder {
      private AppCompatTextView titleView;
      private AppCompatTextView dateView;
      private AppCompatTextView integralView;
      private View lineView;

      public ViewHodler(View itemView) {
         super(itemView);
         titleView = itemView.findViewById(R.id.tv_title);
         dateView = itemView.findViewById(R.id.tv_date);
         integralView = itemView.findViewById(R.id.tv_integral);
         lineView = itemView.findViewById(R.id.v_line);
      }

      AppCompatTextView getDateView() {
         return dateView;
      }

      AppCompatTextView getIntegralView() {
         return integralView;
      }

      AppCompatTextView getTitleView() {
         return titleView;
      }

      View getLineView() {
         return lineView;
      }
   }
}
