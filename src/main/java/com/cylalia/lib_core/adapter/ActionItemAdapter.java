/*
 * Lists WarmUpDetail actions in a RecyclerView, each with a thumbnail, title, action duration and
 * rest time. The context given to the constructor is used both to inflate rows and to obtain the
 * ImageLoader. The list passed in is read directly on every bind. Tapping a row reports its
 * bind-time position to the optional ItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

public class ActionItemAdapter extends RecyclerView.Adapter<ActionItemAdapter.ViewHolder> {
   private Context context;
   private ItemClickListener listener;
   private List data;

   public ActionItemAdapter(Context context, List data) {
      this.context = context;
      this.data = data;
   }

   /**
    * Passes only the position on; the view argument is dropped, and with no listener set the tap
    * is ignored.
    */
   private void dispatchItemClick(int position, View view) {
      if (this.listener != null) {
         this.listener.onItemClick(position);
      }

   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      WarmUpDetail item = (WarmUpDetail)this.data.get(position);
      String thumbnailUrl = item.getActionThumbnail();
      // A null thumbnail URL skips the load and clears whatever image the view already shows.
      if (thumbnailUrl != null) {
         ImageLoader.getInstance(this.context).loadImage(thumbnailUrl, holder.thumbnailView);
      } else {
         holder.thumbnailView.setImageDrawable(null);
      }

      holder.titleView.setText(item.getActionTitle());
      // Both values get two apostrophes appended, so a duration of 30 displays as 30'' and a rest
      // time of 10 as 10''.
      holder.timeView.setText(item.getActionDuration() + "''");
      holder.restTimeView.setText(item.getRestTime() + "''");
      // The lambda captures the position given to this bind, so the reported index is the one the
      // row had when it was last bound.
      holder.itemView.setOnClickListener((v) -> {
         this.dispatchItemClick(position, v);
      });
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_action_item, parent, false);
      return new ViewHolder(itemView);
   }

   @Override
   public int getItemCount() {
      return this.data == null ? 0 : this.data.size();
   }

   public void setOnItemClickListener(ItemClickListener itemClickListener) {
      this.listener = itemClickListener;
   }

   /**
    * Inner holder caching the round thumbnail and the three text views, looked up once per
    * inflated row.
    */
   public class ViewHolder extends RecyclerView.ViewHolder {
      private TextView restTimeView;
      private MyRoundImageView thumbnailView;
      private TextView timeView;
      private TextView titleView;

      public ViewHolder(View itemView) {
         super(itemView);
         this.thumbnailView = (MyRoundImageView)itemView.findViewById(R.id.iv_pic);
         this.titleView = (TextView)itemView.findViewById(R.id.tv_title);
         this.timeView = (TextView)itemView.findViewById(R.id.tv_time);
         this.restTimeView = (TextView)itemView.findViewById(R.id.tv_rest_time);
      }
   }

   public interface ItemClickListener {
      void onItemClick(int position);
   }
}
