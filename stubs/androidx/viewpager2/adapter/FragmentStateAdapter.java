/**
 * Stand-in for AndroidX viewpager2: pages of a ViewPager2 that are fragments; each page is a
 * frame into which the page's fragment is added through the activity's FragmentManager.
 */
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.PageHolder> {

    private final FragmentManager fragmentManager;

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this.fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setId(View.generateViewId());
        frame.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(frame);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        Fragment fragment = createFragment(position);
        if (holder.fragment == fragment) {
            return;
        }
        removeFragment(holder);
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitNow();
        }
        holder.fragment = fragment;
        if (holder.itemView.isAttachedToWindow()) {
            placeFragment(holder);
            return;
        }
        // The frame is found by its id, so the fragment goes in once the frame is in the window.
        holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (holder.fragment == fragment) {
                    placeFragment(holder);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void placeFragment(PageHolder holder) {
        if (!holder.fragment.isAdded()) {
            fragmentManager.beginTransaction().add(holder.itemView.getId(), holder.fragment).commitNow();
        }
    }

    @Override
    public void onViewRecycled(PageHolder holder) {
        removeFragment(holder);
    }

    private void removeFragment(PageHolder holder) {
        if (holder.fragment != null && holder.fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(holder.fragment).commitNow();
        }
        holder.fragment = null;
    }

    /** A page's frame and the fragment shown in it. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        Fragment fragment;

        PageHolder(FrameLayout frame) {
            super(frame);
        }
    }
}
