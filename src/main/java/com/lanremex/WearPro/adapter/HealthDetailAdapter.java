/*
 * Serves a fixed array of prebuilt page views to a ViewPager. destroyItem does not detach a page;
 * it only records it in destroyedViews. instantiateItem later detaches the recorded pages in one
 * batch, once the record shrinks to keepCount. Because getItemPosition returns POSITION_NONE, the
 * pager rebuilds every page on notifyDataSetChanged.
 */
package com.lanremex.WearPro.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HealthDetailAdapter extends PagerAdapter {

    /**
     * The page count is the array length, so empty slots still count as pages, and instantiateItem
     * returns null for them.
     */
    private View[] views = new View[1001];
    private HashMap<String, Object> destroyedViews = new HashMap<>();
    int  keepCount = 1;
    private boolean trimmed;

    public void setViews(View[] views) {
        this.views = views;
    }
    public View[] getViews() {
        return views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyedViews.put(String.valueOf(position), object);
    }


    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if ((views[position] != null)) {
            if(destroyedViews.size() >= 3 && !trimmed) {  //觸發刪除條件
                trimmed = true;
                keepCount = destroyedViews.size() - 2;   //動態設定需要維持的數量
            }
            if (destroyedViews.get(String.valueOf(position)) != null) { //從清單中拿掉
                destroyedViews.remove(String.valueOf(position));
            }
            // Example with keepCount 1: destroyItem(0) records "0". Then instantiateItem(2) finds
            // a record of size 1, so view 0 is removed from the container and the record is
            // cleared.
            if (destroyedViews.size() == keepCount) {  //到達需要維持數量時
                Set<Map.Entry<String, Object>> entrySet = destroyedViews.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {
                    container.removeView((View) entry.getValue()); //釋放View
                }
                destroyedViews.clear(); //清空紀錄
                trimmed = false;//歸還設定
            }
            // Skips views that are still attached, since adding a view that already has a parent
            // throws.
            if ((ViewGroup) views[position].getParent() == null) {
                container.addView(views[position]);
            }
            return views[position];
        }
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setViewAt(View view, int position) {
        // The slot must already hold a view, because getParent is called on it before the new one
        // takes its place.
        ViewGroup vp = (ViewGroup) views[position].getParent();
        if (vp != null) {
            vp.removeView(views[position]);
        }
        views[position] = view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
