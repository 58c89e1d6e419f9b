package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AndroidX recyclerview: a ViewGroup that, when it is laid out, creates and binds views
 * for the items of its Adapter that fit in view (recycling those that leave it) and measures and
 * places them itself in the rows, columns or grid of its LinearLayoutManager or GridLayoutManager,
 * with the offsets of its item decorations. It scrolls along its layout manager's orientation by
 * drag or by position, binding the items that come into view.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    /** The holders of the items in view, by adapter position from mFirst; child index i is item mFirst + i. */
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private int mFirst;
    /** The adapter's item count at the last layout. */
    private int mCount;
    /** Set when the adapter's items change; the next layout binds the items in view again. */
    private boolean mDataChanged;
    /** The scroll position the last layout settled on; the list takes it when it is placed. */
    private int mScrollTarget;
    /** Average size of the lines laid out last; lines not laid out count at this size. */
    private int mLineSize;
    /** How the current layout measures its items: span count, cell size and the specs' modes. */
    private int mSpans;
    private int mCell;
    private int mCrossMode;
    private int mMainMode;
    private int mMainSpace;
    private int mCrossMax;
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final State mState = new State();
    private final Rect mDecorRect = new Rect();
    private final int mTouchSlop;
    private boolean mBinding;
    private int mPendingPosition = NO_POSITION;
    /** Size of all items along the scroll axis and across it, padding included. */
    private int mContentMain;
    private int mContentCross;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        removeAllHolders();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        super.scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        removeAllHolders();
        super.scrollTo(0, 0);
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** Every change measures the list again here, so a fixed size saves nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Every item stays bound here, so there is no cache of detached views to size. */
    public void setItemViewCacheSize(int size) {
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public void invalidateItemDecorations() {
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder.mPosition;
            }
        }
        return NO_POSITION;
    }

    /** Brings the item's row to the start of the list, at once if the list has been laid out. */
    public void scrollToPosition(int position) {
        if (mLayout == null) {
            return;
        }
        mPendingPosition = position;
        if (isLayoutRequested() || !isLaidOut()) {
            requestLayout();
        } else {
            refill();
        }
    }

    /** Scrolls by the given amounts along the axes the layout manager scrolls. */
    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        if (isVertical() && mLayout.canScrollVertically()) {
            scrollToOffset(getScrollY() + y);
        } else if (!isVertical() && mLayout.canScrollHorizontally()) {
            scrollToOffset(getScrollX() + x);
        } else {
            return;
        }
        if (isLaidOut()) {
            refill();
        }
    }

    /** Like the library, an absolute scroll position is not supported; the list scrolls by items. */
    @Override
    public void scrollTo(int x, int y) {
    }

    // ---- binding ----

    /** Marks every item for binding again at the next layout; called on a structural change. */
    void dataSetChanged() {
        if (mBinding) {
            return;
        }
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    /** Rebinds the given items that are in view with the payload the adapter passed; other changes bind again. */
    void onItemRangeChanged(int start, int count, Object payload) {
        if (mBinding || mAdapter == null || mLayout == null) {
            return;
        }
        boolean typeChanged = false;
        for (ViewHolder holder : mHolders) {
            typeChanged |= holder.mPosition >= start && holder.mPosition < start + count
                    && mAdapter.getItemViewType(holder.mPosition) != holder.mItemViewType;
        }
        if (mDataChanged || typeChanged || mAdapter.getItemCount() != mCount) {
            dataSetChanged();
            return;
        }
        List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
        mBinding = true;
        try {
            for (ViewHolder holder : mHolders) {
                if (holder.mPosition >= start && holder.mPosition < start + count) {
                    mAdapter.onBindViewHolder(holder, holder.mPosition, payloads);
                }
            }
        } finally {
            mBinding = false;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Gives the item's holder, bound and attached as child index: the one that showed the item at
     * the last layout while its type still matches (bound again only after a change of items, and
     * recycled before that, as in RecyclerView), else a new one.
     */
    @SuppressWarnings("unchecked")
    private ViewHolder obtain(int position, List<ViewHolder> old, int index) {
        int type = mAdapter.getItemViewType(position);
        int oldIndex = position - mFirst;
        ViewHolder holder = oldIndex >= 0 && oldIndex < old.size() ? old.get(oldIndex) : null;
        if (holder != null && holder.mItemViewType == type) {
            old.set(oldIndex, null);
            attachViewToParent(holder.itemView, index, holder.itemView.getLayoutParams());
            if (!mDataChanged) {
                return holder;
            }
            mAdapter.onViewRecycled(holder);
        } else {
            holder = mAdapter.createViewHolder(this, type);
        }
        holder.mPosition = position;
        mAdapter.onBindViewHolder(holder, position, Collections.emptyList());
        if (holder.itemView.getParent() == null) {
            LayoutParams lp = holder.itemView.getLayoutParams();
            addViewInLayout(holder.itemView, index, lp == null ? generateDefaultLayoutParams() : lp, true);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void recycle(ViewHolder holder) {
        if (holder.itemView.getParent() == this) {
            removeViewInLayout(holder.itemView);
        } else {
            removeDetachedView(holder.itemView, false);
        }
        holder.mPosition = NO_POSITION;
        if (mAdapter != null) {
            mAdapter.onViewRecycled(holder);
        }
    }

    private void removeAllHolders() {
        for (int i = mHolders.size() - 1; i >= 0; i--) {
            recycle(mHolders.get(i));
        }
        mHolders.clear();
        mFirst = 0;
        mScrollTarget = 0;
        mLineSize = 0;
    }

    ViewHolder holderAt(int position) {
        int index = position - mFirst;
        return index >= 0 && index < mHolders.size() ? mHolders.get(index) : null;
    }

    // ---- measuring and placing ----

    private boolean isVertical() {
        return mLayout == null || mLayout.orientation() == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        boolean vertical = isVertical();
        fill(vertical ? widthSpec : heightSpec, vertical ? heightSpec : widthSpec);
        int width = resolveSize(vertical ? mContentCross : mContentMain, widthSpec);
        int height = resolveSize(vertical ? mContentMain : mContentCross, heightSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Binds, measures and places the items that fit in view, as the library's layout does: from the
     * line of the item scrollToPosition asked for, or else of the first line still in view, onwards
     * until the view is full (at least one line; every item when the view may be as long as it
     * likes), then back towards the first item. The holders of items out of view are recycled.
     * Lines not laid out count at the average size of those that are, for the scroll range and a
     * far position.
     */
    private void fill(int crossSpec, int mainSpec) {
        boolean vertical = isVertical();
        mSpans = Math.max(1, mLayout.spanCount());
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadStart = vertical ? getPaddingTop() : getPaddingLeft();
        int mainPadEnd = vertical ? getPaddingBottom() : getPaddingRight();
        mCrossMode = MeasureSpec.getMode(crossSpec);
        mCell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / mSpans;
        mMainMode = MeasureSpec.getMode(mainSpec);
        mMainSpace = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadStart - mainPadEnd);
        int view = mMainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(mainSpec);
        int scroll = vertical ? getScrollY() : getScrollX();
        mCrossMax = 0;
        mCount = mAdapter == null ? 0 : mAdapter.getItemCount();
        ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
        mHolders.clear();
        detachAllViewsFromParent();
        mBinding = true;
        try {
            if (mCount > 0) {
                int anchor = old.isEmpty() ? 0 : Math.min(old.get(old.size() - 1).mPosition + 1, mCount - 1);
                boolean pending = mPendingPosition >= 0 && mPendingPosition < mCount;
                if (pending) {
                    anchor = mPendingPosition;
                } else {
                    for (ViewHolder holder : old) {
                        if (holder.mLineEnd > scroll && holder.mPosition < mCount) {
                            anchor = holder.mPosition;
                            break;
                        }
                    }
                }
                int[] line = lineOf(anchor);
                anchor = line[0];
                ViewHolder known = anchor - mFirst >= 0 && anchor - mFirst < old.size() ? old.get(anchor - mFirst) : null;
                int lineStart = known != null ? known.mLineStart : mainPadStart + line[1] * mLineSize;
                boolean guessed = known == null && mLineSize == 0;
                if (pending) {
                    scroll = lineStart - mainPadStart;
                }
                for (int position = anchor; position < mCount && (mHolders.isEmpty() || lineStart < scroll + view); ) {
                    int from = mHolders.size();
                    position = layoutLine(position, lineStart, from, old);
                    if (guessed) {
                        // No line was measured before: the lines before this one count at its size.
                        int shift = line[1] * (mHolders.get(from).mLineEnd - lineStart);
                        offset(from, mHolders.size(), shift);
                        scroll += pending ? shift : 0;
                        guessed = false;
                    }
                    lineStart = mHolders.get(from).mLineEnd;
                    if (lineStart <= scroll && position < mCount) {
                        while (mHolders.size() > from) {
                            recycle(mHolders.remove(mHolders.size() - 1));
                        }
                    }
                }
                ViewHolder first = mHolders.get(0);
                ViewHolder last = mHolders.get(mHolders.size() - 1);
                int lastLine = lineOf(last.mPosition)[1];
                mLineSize = (last.mLineEnd - first.mLineStart) / (lastLine - lineOf(first.mPosition)[1] + 1);
                long end = last.mLineEnd + (long) (lineOf(mCount - 1)[1] - lastLine) * mLineSize + mainPadEnd;
                mContentMain = (int) Math.min(end, Integer.MAX_VALUE / 2);
                if (mMainMode != MeasureSpec.UNSPECIFIED) {
                    scroll = Math.max(0, Math.min(scroll, mContentMain - view));
                }
                while (first.mPosition > 0 && first.mLineStart > scroll) {
                    int before = mHolders.size();
                    layoutLine(lineOf(first.mPosition - 1)[0], 0, 0, old);
                    int added = mHolders.size() - before;
                    offset(0, added, first.mLineStart - mHolders.get(0).mLineEnd);
                    first = mHolders.get(0);
                }
                if (first.mPosition == 0 && first.mLineStart != mainPadStart) {
                    // The lines before the anchor were counted at the average size: start at the top.
                    int shift = mainPadStart - first.mLineStart;
                    offset(0, mHolders.size(), shift);
                    scroll = Math.max(0, scroll + shift);
                    mContentMain += shift;
                }
            } else {
                mContentMain = mainPadStart + mainPadEnd;
                scroll = 0;
            }
            for (ViewHolder holder : old) {
                if (holder != null) {
                    recycle(holder);
                }
            }
        } finally {
            mBinding = false;
        }
        mContentCross = mCrossMax + crossPad;
        mFirst = mHolders.isEmpty() ? 0 : mHolders.get(0).mPosition;
        mScrollTarget = scroll;
        mPendingPosition = NO_POSITION;
        mDataChanged = false;
    }

    /**
     * Binds, measures and places the line that starts with the given item, its holders going in at
     * the given index: as many items as spanCount cells hold, an item taking as many cells as its
     * span size. Returns the item after the line.
     */
    private int layoutLine(int first, int lineStart, int index, List<ViewHolder> old) {
        boolean vertical = isVertical();
        int crossPadStart = vertical ? getPaddingLeft() : getPaddingTop();
        int end = index;
        int lineSize = 0;
        int spanUsed = 0;
        int i = first;
        for (; i < mCount; i++) {
            int span = Math.min(mSpans, Math.max(1, mLayout.spanSize(i)));
            if (spanUsed + span > mSpans) {
                break;
            }
            // Held from here on, so that decorations find the item's position while measuring it.
            ViewHolder holder = obtain(i, old, end);
            mHolders.add(end++, holder);
            View child = holder.itemView;
            Rect insets = decorInsets(child);
            LayoutParams lp = child.getLayoutParams();
            int ml = 0, mt = 0, mr = 0, mb = 0;
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                ml = mlp.leftMargin;
                mt = mlp.topMargin;
                mr = mlp.rightMargin;
                mb = mlp.bottomMargin;
            }
            int left = insets.left + ml;
            int top = insets.top + mt;
            int crossInset = vertical ? left + insets.right + mr : top + insets.bottom + mb;
            int mainInset = vertical ? top + insets.bottom + mb : left + insets.right + mr;
            int childCrossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(mCell * span, mCrossMode),
                    crossInset, vertical ? lp.width : lp.height);
            int childMainSpec = mainChildSpec(mMainSpace, mMainMode, mainInset, vertical ? lp.height : lp.width);
            if (vertical) {
                child.measure(childCrossSpec, childMainSpec);
            } else {
                child.measure(childMainSpec, childCrossSpec);
            }
            int crossSize = vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
            int mainSize = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            int crossPos = crossPadStart + spanUsed * mCell + (vertical ? left : top);
            int mainPos = lineStart + (vertical ? top : left);
            holder.mLeft = vertical ? crossPos : mainPos;
            holder.mTop = vertical ? mainPos : crossPos;
            holder.mLineStart = lineStart;
            lineSize = Math.max(lineSize, mainSize + mainInset);
            mCrossMax = Math.max(mCrossMax, spanUsed * mCell + crossSize + crossInset);
            spanUsed += span;
        }
        for (ViewHolder holder : mHolders.subList(index, end)) {
            holder.mLineEnd = lineStart + lineSize;
        }
        return i;
    }

    /** The first item of the line that holds the given item, and that line's index. */
    private int[] lineOf(int position) {
        if (mSpans == 1) {
            return new int[]{position, position};
        }
        int start = 0;
        int line = 0;
        int spanUsed = 0;
        for (int i = 0; i <= position; i++) {
            int span = Math.min(mSpans, Math.max(1, mLayout.spanSize(i)));
            if (spanUsed + span > mSpans) {
                start = i;
                line++;
                spanUsed = 0;
            }
            spanUsed += span;
        }
        return new int[]{start, line};
    }

    /** Moves the holders from index from up to index to along the scroll axis. */
    private void offset(int from, int to, int shift) {
        for (int i = from; i < to; i++) {
            ViewHolder holder = mHolders.get(i);
            holder.mLineStart += shift;
            holder.mLineEnd += shift;
            if (isVertical()) {
                holder.mTop += shift;
            } else {
                holder.mLeft += shift;
            }
        }
    }

    /** Along the scroll axis an item may be as long as it likes, unless it has a size or matches. */
    private static int mainChildSpec(int space, int mode, int inset, int dimension) {
        if (dimension >= 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        if (dimension == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, space - inset), mode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private Rect decorInsets(View child) {
        Rect sum = new Rect();
        for (ItemDecoration decor : mDecorations) {
            mDecorRect.set(0, 0, 0, 0);
            decor.getItemOffsets(mDecorRect, child, this, mState);
            sum.left += mDecorRect.left;
            sum.top += mDecorRect.top;
            sum.right += mDecorRect.right;
            sum.bottom += mDecorRect.bottom;
        }
        return sum;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
        if (mLayout == null) {
            return;
        }
        int target = mScrollTarget;
        scrollToOffset(target);
        if ((isVertical() ? getScrollY() : getScrollX()) != target) {
            // The view came out shorter than the space it was measured for: fill it where it stands.
            refill();
        }
    }

    private void placeChildren() {
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            child.layout(holder.mLeft, holder.mTop,
                    holder.mLeft + child.getMeasuredWidth(), holder.mTop + child.getMeasuredHeight());
        }
    }

    /** Lays the items out again at the list's own size, after a scroll or a move to a position. */
    private void refill() {
        boolean vertical = isVertical();
        int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        fill(vertical ? width : height, vertical ? height : width);
        placeChildren();
        scrollToOffset(mScrollTarget);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- scrolling ----

    private void scrollToOffset(int offset) {
        boolean vertical = isVertical();
        int viewport = vertical ? getHeight() : getWidth();
        int clamped = Math.max(0, Math.min(offset, mContentMain - viewport));
        if (vertical) {
            super.scrollTo(0, clamped);
        } else {
            super.scrollTo(clamped, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    private boolean scrollsVertically() {
        return mLayout != null && isVertical() && mLayout.canScrollVertically();
    }

    private boolean scrollsHorizontally() {
        return mLayout != null && !isVertical() && mLayout.canScrollHorizontally();
    }

    /** The scroll measures are 0 on an axis the layout manager does not scroll, as in the library. */
    @Override
    public int computeVerticalScrollRange() {
        return scrollsVertically() ? Math.max(mContentMain, getHeight()) : 0;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return scrollsVertically() ? getScrollY() : 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return scrollsVertically() ? getHeight() : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return scrollsHorizontally() ? Math.max(mContentMain, getWidth()) : 0;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return scrollsHorizontally() ? getScrollX() : 0;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return scrollsHorizontally() ? getWidth() : 0;
    }

    /** Index of the first item whose view reaches into the visible part, or NO_POSITION. */
    int findFirstVisible() {
        boolean vertical = isVertical();
        int start = vertical ? getScrollY() : getScrollX();
        int end = start + (vertical ? getHeight() : getWidth());
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            int s = vertical ? child.getTop() : child.getLeft();
            int e = vertical ? child.getBottom() : child.getRight();
            if (e > start && s < end) {
                return holder.mPosition;
            }
        }
        return NO_POSITION;
    }

    private boolean startDrag(MotionEvent e) {
        if (mScrollState == SCROLL_STATE_DRAGGING) {
            return true;
        }
        float dx = e.getX() - mDownX;
        float dy = e.getY() - mDownY;
        boolean horizontal = mLayout.canScrollHorizontally() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
        boolean vertical = mLayout.canScrollVertically() && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx);
        if (!horizontal && !vertical) {
            return false;
        }
        mLastX = e.getX();
        mLastY = e.getY();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return false;
            default:
                return mScrollState == SCROLL_STATE_DRAGGING;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null || (!mLayout.canScrollHorizontally() && !mLayout.canScrollVertically())) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(e)) {
                    scrollBy(Math.round(mLastX - e.getX()), Math.round(mLastY - e.getY()));
                    mLastX = e.getX();
                    mLastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return true;
    }

    // ---- nested types ----

    /** Supplies the items: creates a holder for a view type and binds an item's data into it. */
    public abstract static class Adapter<VH extends ViewHolder> {

        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onViewRecycled(VH holder) {
        }

        final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.dataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    /** Holds an item's view and the position it was last bound to. */
    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        int mLeft;
        int mTop;
        int mLineStart;
        int mLineEnd;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** @deprecated as in the library; same as {@link #getBindingAdapterPosition()}. */
        @Deprecated
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /** Decides how the items are arranged; the RecyclerView measures and places them accordingly. */
    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.holderAt(position);
            return holder == null ? null : holder.itemView;
        }

        /** Measures a child against the list's own size, less its padding, margins and decorations. */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            RecyclerView rv = mRecyclerView;
            Rect insets = rv.decorInsets(child);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int widthPad = rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin
                    + insets.left + insets.right + widthUsed;
            int heightPad = rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin
                    + insets.top + insets.bottom + heightUsed;
            int exactWidth = MeasureSpec.makeMeasureSpec(rv.getWidth(), MeasureSpec.EXACTLY);
            int exactHeight = MeasureSpec.makeMeasureSpec(rv.getHeight(), MeasureSpec.EXACTLY);
            child.measure(canScrollHorizontally()
                            ? mainChildSpec(rv.getWidth(), MeasureSpec.EXACTLY, widthPad, lp.width)
                            : getChildMeasureSpec(exactWidth, widthPad, lp.width),
                    canScrollVertically()
                            ? mainChildSpec(rv.getHeight(), MeasureSpec.EXACTLY, heightPad, lp.height)
                            : getChildMeasureSpec(exactHeight, heightPad, lp.height));
        }

        /** Takes the list straight to the scroller's target position. */
        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(smoothScroller.getTargetPosition());
            }
        }

        int orientation() {
            return VERTICAL;
        }

        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }

    /** Carries the position a layout manager should scroll to. */
    public abstract static class SmoothScroller {

        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }
    }

    /** Adds space around items and draws beneath them. */
    public abstract static class ItemDecoration {

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Told when the list scrolls and when its scroll state changes. */
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Passed to decorations; this list keeps no extra layout state. */
    public static class State {
    }

    /** Animates item changes; this list binds changes in place, so it is only held. */
    public abstract static class ItemAnimator {

        public abstract boolean animateDisappearance(ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo);

        public abstract boolean animateAppearance(ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo);

        public abstract boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo);

        public abstract void runPendingAnimations();

        public abstract void endAnimation(ViewHolder item);

        public abstract void endAnimations();

        public abstract boolean isRunning();

        /** Reports a holder's animation over; this list runs none, so it keeps no listener to tell. */
        public final void dispatchAnimationFinished(ViewHolder viewHolder) {
        }

        /** Bounds of an item's view before or after a change. */
        public static class ItemHolderInfo {
            public int left;
            public int top;
            public int right;
            public int bottom;
        }
    }
}
