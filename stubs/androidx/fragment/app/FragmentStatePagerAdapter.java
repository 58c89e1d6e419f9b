/**
 * Stand-in for AndroidX fragment: pages of a ViewPager that are fragments; a page that leaves
 * the pager is removed, and made again with getItem when it comes back.
 */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final Map<Integer, Fragment> fragments = new HashMap<>();
    private Fragment currentPrimaryItem;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        fragment = getItem(position);
        if (fragment != currentPrimaryItem) {
            fragment.setUserVisibleHint(false);
        }
        fragments.put(position, fragment);
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(container, fragment, null).commitNow();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void destroyItem(View container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        for (Iterator<Fragment> it = fragments.values().iterator(); it.hasNext(); ) {
            if (it.next() == fragment) {
                it.remove();
            }
        }
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitNow();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    public void setPrimaryItem(View container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
