/*
 * Lists AlexaLanguage entries in a RecyclerView and shows a checkmark image on the entry at
 * selectedPosition, which starts at 0. Each name is a string resource whose ID is the language's
 * id. Tapping a row other than the selected one reports its position to the listener. Nothing here
 * moves selectedPosition on a tap, so the caller decides whether to call setSelectedPosition.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.alexa.AlexaLanguage;

import java.util.List;

public class AlexaLanguageAdapter extends RecyclerView.Adapter<AlexaLanguageAdapter.ViewHolder> {
   private Context context;
   private ItemClickListener listener;
   private int selectedPosition = 0;
   private List languages;

   public AlexaLanguageAdapter(Context context, List languages) {
      this.context = context;
      this.languages = languages;
   }

   // Clicks on the already selected language are ignored.
   private void dispatchItemClick(int position, View view) {
      if (this.selectedPosition != position && this.listener != null) {
         this.listener.onItemClick(position);
      }

   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      // setText(int) treats the id as a string resource ID, so getId must hold a valid resource,
      // and a null id throws on intValue().
      holder.nameView.setText(((AlexaLanguage)this.languages.get(position)).getId().intValue());
      if (position == this.selectedPosition) {
         // Every bind decodes a fresh bitmap from the mipmap resource for the selected or the
         // unselected state.
         holder.checkBox.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.language_select));
      } else {
         holder.checkBox.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.language_not_selected));
      }

      holder.itemView.setOnClickListener((v) -> {
         this.dispatchItemClick(position, v);
      });
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_language_item, parent, false);
      return new ViewHolder(itemView);
   }

   /**
    * Only stores the index; rows are not redrawn until the caller notifies the adapter, for
    * example with notifyDataSetChanged after moving the selection from 0 to 2.
    */
   public void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
   }

   @Override
   public int getItemCount() {
      return this.languages == null ? 0 : this.languages.size();
   }

   public void setOnItemClickListener(ItemClickListener itemClickListener) {
      this.listener = itemClickListener;
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      private ImageView checkBox;
      private TextView nameView;

      public ViewHolder(View itemView) {
         super(itemView);
         this.nameView = (TextView)itemView.findViewById(R.id.item_repeat_week);
         this.checkBox = (ImageView)itemView.findViewById(R.id.item_repeat_checkBox);
      }
   }

   public interface ItemClickListener {
      void onItemClick(int position);
   }
}
