/*
 * Pages through a fixed array of prebuilt views in a ViewPager, and a null slot yields no page.
 * destroyItem does not detach a page; it only records it by position. instantiateItem later
 * removes the recorded views from the container in one batch, once enough of them have been shown
 * again, and then attaches the requested view if it has no parent.
 */
package com.cylalia.lib_core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HealthDetailAdapter extends PagerAdapter {


    /**
     * The page count is the array length, 1001 by default.
     */
    private View[] views = new View[1001];

    /**
     * Keyed by the position as a String, so destroying the same position twice keeps only the
     * latest object.
     */
    private HashMap destroyedViews = new HashMap<>();

    private boolean pruning;
    /**
     * A batch prune runs when the recorded count drops to this value. It starts at 1 and is reset
     * each time pruning begins.
     */
    int pruneThreshold = 1;

    public HealthDetailAdapter() {
        super();
    }

    public View[] getViews() {
        return views;
    }

    public void setViewAt(View view, int position) {

        ViewGroup parent = (ViewGroup) views[position].getParent();
        if (parent != null) {
            parent.removeView(views[position]);
        }
        views[position] = view;
    }


    public void setViews(View[] views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyedViews.put(String.valueOf(position), object);
    }

    @Override
    public int getCount() {
        return views.length;
    }

    /**
     * POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so all
     * attached pages are destroyed and instantiated again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views[position] != null) {
            if (destroyedViews.size() >= 3 && !pruning) {
                pruning = true;
                // Example: three recorded positions {2,3,4} give a threshold of 1, so the prune
                // waits until two of them are requested again.
                pruneThreshold = destroyedViews.size() - 2;
            }

            if (destroyedViews.get(String.valueOf(position)) != null) {
                destroyedViews.remove(String.valueOf(position));

            }

            // Example with the initial threshold: with only position 3 recorded, a request for
            // position 5 leaves the size at 1, so the view of 3 is removed at once.
            if (destroyedViews.size() == pruneThreshold) {
                Iterator it = destroyedViews.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry thisEntry = (Map.Entry) it.next();
                    container.removeView((View) thisEntry.getValue());
                }
                destroyedViews.clear();
                pruning = false;
            }
            // A destroyed page that has not been pruned is still attached, so it is not added a
            // second time.
            ViewGroup parent = (ViewGroup) views[position].getParent();
            if (parent == null) {
                container.addView(views[position]);
            }
            return views[position];
        } else {
            return null;
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
