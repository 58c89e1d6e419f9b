/*
 * Shows WarmUpDetail actions, each as a thumbnail and a title, in a RecyclerView fed by the list
 * given to the constructor. Binding casts the element to WarmUpDetail, loads its thumbnail through
 * ImageLoader and sets a row click listener. That listener passes the bound position and view to
 * the single ChildItemClickListener, if one is set.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class ActionAdapter2 extends RecyclerView.Adapter<ActionAdapter2.ViewHolder> {
   /**
    * One field backs both setItemClickListener and setOnChildItemClickListener, so whichever
    * setter is called last is the one notified.
    */
   private ChildItemClickListener listener;
   /**
    * Untyped list of WarmUpDetail elements; null gives zero items.
    */
   private List data;

   public ActionAdapter2(List data) {
      this.data = data;
   }

   private void dispatchChildClick(int position, View view) {
      if (this.listener != null) {
         this.listener.onChildItemClick(position, view);
      }

   }

   private void dispatchChildItemClick(int position, View view) {
      if (this.listener != null) {
         this.listener.onChildItemClick(position, view);
      }

   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      WarmUpDetail item = (WarmUpDetail)this.data.get(position);
      ImageLoader.getInstance(holder.itemView.getContext()).loadImage(item.getActionThumbnail(), holder.imageView);
      holder.titleView.setText(item.getActionTitle());
      // A view keeps only one OnClickListener, so the next call replaces this one and taps go
      // through dispatchChildItemClick; both dispatchers invoke the same callback with the same
      // arguments.
      holder.itemView.setOnClickListener((v) -> {
         this.dispatchChildClick(position, v);
      });
      holder.itemView.setOnClickListener((v) -> {
         this.dispatchChildItemClick(position, v);
      });
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_action2, parent, false);
      return new ViewHolder(itemView);
   }

   @Override
   public int getItemCount() {
      return this.data == null ? 0 : this.data.size();
   }

   public void setItemClickListener(ChildItemClickListener childItemClickListener) {
      this.listener = childItemClickListener;
   }

   public void setOnChildItemClickListener(ChildItemClickListener childItemClickListener) {
      this.listener = childItemClickListener;
   }

   /**
    * Inner holder that looks up the riv_pic image and tv_title text once per inflated row.
    */
   public class ViewHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private AppCompatTextView titleView;

      public ViewHolder(View itemView) {
         super(itemView);
         this.imageView = (ImageView)itemView.findViewById(R.id.riv_pic);
         this.titleView = (AppCompatTextView)itemView.findViewById(R.id.tv_title);
      }
   }

   public interface ChildItemClickListener {
      void onChildItemClick(int position, View view);
   }
}
