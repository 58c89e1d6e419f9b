package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX viewpager2: pages from a RecyclerView.Adapter shown one at a time through a
 * horizontal RecyclerView inside it, each page as large as the pager. It changes page on
 * setCurrentItem or when a swipe ends (a quarter of a page or more turns it) and tells its
 * callbacks of the page selected, the scroll and the scroll state.
 */
public final class ViewPager2 extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final RecyclerView mRecyclerView;
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private PageTransformer mPageTransformer;
    private int mCurrentItem;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mFirstLayoutPending;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrollState == SCROLL_STATE_DRAGGING) {
                    settle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                dispatchScrolled();
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = 0;
        mFirstLayoutPending = adapter != null;
        requestLayout();
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == mCurrentItem && mScrollState == SCROLL_STATE_IDLE) {
            return;
        }
        moveTo(item, smoothScroll);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Every page stays created here, so the limit changes nothing. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void setPageTransformer(PageTransformer transformer) {
        mPageTransformer = transformer;
        dispatchScrolled();
    }

    private void moveTo(int item, boolean smoothScroll) {
        boolean selected = item != mCurrentItem;
        mCurrentItem = item;
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        if (selected) {
            mFirstLayoutPending = false;
            for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageSelected(item);
            }
        }
        mRecyclerView.scrollToPosition(item);
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /** After a swipe: the page it moved to, if it moved a quarter of a page or more, else back. */
    private void settle() {
        int width = mRecyclerView.getWidth();
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (width <= 0 || count == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        int scrollX = mRecyclerView.getScrollX();
        float pages = scrollX / (float) width;
        int target = (int) (pages + (scrollX > mCurrentItem * width ? 0.75f : 0.25f));
        moveTo(Math.max(0, Math.min(target, count - 1)), true);
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageScrollStateChanged(state);
        }
    }

    private void dispatchScrolled() {
        int width = mRecyclerView.getWidth();
        if (width <= 0) {
            return;
        }
        int scrollX = mRecyclerView.getScrollX();
        int position = scrollX / width;
        int offsetPixels = scrollX - position * width;
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageScrolled(position, offsetPixels / (float) width, offsetPixels);
        }
        if (mPageTransformer != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View page = mRecyclerView.getChildAt(i);
                mPageTransformer.transformPage(page, (page.getLeft() - scrollX) / (float) width);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        int width = mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /** Lays out the list; after a new adapter the first layout reports the page shown. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + mRecyclerView.getMeasuredWidth(), getPaddingTop() + mRecyclerView.getMeasuredHeight());
        RecyclerView.Adapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        if (mFirstLayoutPending && count > 0) {
            mFirstLayoutPending = false;
            for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageSelected(mCurrentItem);
            }
            mRecyclerView.scrollToPosition(mCurrentItem);
            dispatchScrolled();
        }
    }

    /** Told when a page is selected, while the pages scroll and when the scroll state changes. */
    public abstract static class OnPageChangeCallback {

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Given every page and where it stands against the current one (0 shown, -1 left, 1 right). */
    public interface PageTransformer {

        void transformPage(View page, float position);
    }
}
