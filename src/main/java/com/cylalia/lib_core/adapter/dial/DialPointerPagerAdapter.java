/*
 * Supplies ViewPager pages of watch hand images inside CardViews and exposes each live CardView
 * and a base elevation through CardAdapter. The cardViews list has one slot per pointer:
 * instantiateItem fills a slot and destroyItem clears it back to null. The base elevation is taken
 * from the first card inflated and used to set every card's maximum elevation.
 */
package com.cylalia.lib_core.adapter.dial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import card.CardAdapter;

public class DialPointerPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Parallel to pointers; a slot is null while its page is not instantiated.
     */
    private List cardViews = new ArrayList();
    private List pointers;// 表针
    private float baseElevation;

    /**
     * pointers must be non-null, since it is iterated here and sized in getCount. One null
     * placeholder is added per pointer so that set(position, ...) works later.
     */
    public DialPointerPagerAdapter(List pointers) {
        this.pointers = pointers;
        for (Object pointer : this.pointers) {
            cardViews.add(null);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cardViews.set(position, null);
    }

    /* at the time when an object is no more needed - view will get removed */

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page has not been created or has been destroyed.
        return (CardView) cardViews.get(position);
    }

    @Override
    public int getCount() {
        return pointers.size();
    }

    /* number of available items */

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View dialPointerView = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_dial_pointer, container, false);
        container.addView(dialPointerView);
        // Elements are cast to DialPointerItem; the image is loaded from its URL into the page's
        // image view.
        DialPointerItem pointerItem = (DialPointerItem) pointers.get(position);
        ImageLoader.getInstance(container.getContext()).loadImage(pointerItem.getPointerUrl(), (ImageView) dialPointerView.findViewById(R.id.dial_pointer_iv));

        CardView cardView = (CardView) dialPointerView.findViewById(R.id.clock_dial_pointer_cv);
        // Only the first card's own elevation is captured. Example: a base of 4 gives every card a
        // maximum elevation of 32.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(baseElevation * 8.0F);
        cardViews.set(position, cardView);

        return dialPointerView;
    }

    /* inflating view from layout */

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
