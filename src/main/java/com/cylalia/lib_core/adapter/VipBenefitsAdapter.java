/*
 * Pages through a list of drawable resource ids in a ViewPager. Each page decodes its resource
 * into a bitmap for an ImageView, and pages are removed from the container when the pager discards
 * them.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cylalia.lib_core.R;

import java.util.List;

public class VipBenefitsAdapter extends PagerAdapter {
    private Context context;
    /**
     * Elements are cast to int at bind time, so they must be Integer resource ids.
     */
    private List images;

    public VipBenefitsAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_vip_benefits, container, false);
        ImageView imageView = view.findViewById(R.id.iv_pic);
        // The resource is decoded each time a page is instantiated, so a page scrolled away and
        // back is decoded again.
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), (int) images.get(position)));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page is identified by the root view that instantiateItem returns.
        return view == object;
    }
}
