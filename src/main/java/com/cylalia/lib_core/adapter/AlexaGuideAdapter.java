/*
 * Supplies ViewPager pages, each an inflated view showing one image from a list of drawable
 * resource IDs, decoded to a bitmap with BitmapFactory. instantiateItem adds the page view to the
 * container and returns that same view as the page key. That is why isViewFromObject compares by
 * identity and destroyItem can cast the key back to a View and remove it.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cylalia.lib_core.R;

import java.util.List;

public class AlexaGuideAdapter extends PagerAdapter {
   private Context context;
   /**
    * Elements are unboxed as Integer resource IDs for decodeResource.
    */
   private List images;

   public AlexaGuideAdapter(Context context, List images) {
      this.context = context;
      this.images = images;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }

   @Override
   public int getCount() {
      return this.images == null ? 0 : this.images.size();
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_alexa_guide_item, container, false);
      ImageView imageView = (ImageView)itemView.findViewById(R.id.iv_pic);
      imageView.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), (Integer)this.images.get(position)));
      container.addView(itemView);
      return itemView;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}
