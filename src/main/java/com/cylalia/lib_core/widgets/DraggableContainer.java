/*
 * Lets the user drag its children with a finger inside a shape centred in the container: by
 * default a circle sized from the third child, or a rounded rectangle of that child's size when
 * round is false. onLayout stacks the children at the centre, offsets two of them, and records the
 * shape size. onTouchEvent picks the top-most touchable child under the finger and moves it only
 * to positions the shape check accepts. On release it calls snapToCircle or snapToBounds, which
 * either animate the view back inside through animateTo or report the end at once through
 * OnViewEndListener. The ratio getters then express view positions relative to the shape.
 */
package com.cylalia.lib_core.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Children are placed by index, so the order in which they are added decides which child defines
 * the shape and which children get offset positions.
 */
public class DraggableContainer extends ViewGroup {

    /**
     * Fixed margin in pixels: the drag check lets view corners reach this far beyond circleRadius,
     * while snapToCircle keeps centres a tenth of it (10 px) further in than a plain fit.
     */
    private final int baseRadius = 100;
    private OnViewEndListener listener;
    /**
     * Set in onLayout from the third child's measured size as half of its smaller side; stays 0
     * until that child exists.
     */
    private int circleRadius;
    /**
     * Child indexes that ACTION_DOWN skips, so those children cannot be picked up; filled by
     * setNotTouch without repeats.
     */
    private List notTouchIndexes = new ArrayList<>();
    /**
     * Radius of the rectangle's rounded corners, used only when round is false; 0 unless
     * setCornerRadius is called.
     */
    private int cornerRadius;
    /**
     * Chooses circle or rectangle in onLayout, onTouchEvent and the ratio getters; set it before
     * layout so the matching size fields get filled.
     */
    private boolean round = true;
    /**
     * rectWidth and rectHeight come from the third child in onLayout when round is false; the
     * rectangle is centred in this container.
     */
    private int rectWidth;
    private int rectHeight;
    /**
     * Finger position minus the view's top-left at ACTION_DOWN, kept so the view does not jump
     * under the finger while it moves.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private boolean dragging = false;
    private View draggedView;
    /**
     * Running snap animation per view; an entry lets a new touch on that view cancel the animation
     * before dragging starts.
     */
    private final Map<View, ValueAnimator> snapAnimators = new HashMap<>();

    public DraggableContainer(Context context) {
        this(context, null);
    }

    public DraggableContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Slides the view from its current position to (targetX, targetY) over 500 ms, slowing near
     * the end. The start is captured once, so each frame interpolates between fixed points instead
     * of from the previous frame.
     */
    private void animateTo(final View view, float targetX, float targetY) {
        final float startX = view.getX();
        final float startY = view.getY();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            view.setX(startX + (targetX - startX) * fraction);
            view.setY(startY + (targetY - startY) * fraction);
            view.getX();
            view.getY();
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the entry only if it still belongs to this animator, so an ended
                // animator cannot drop one registered later for the same view.
                if (snapAnimators.get(view) == animation) {
                    snapAnimators.remove(view);
                }
                // The listener is told here rather than in the snap methods, so it fires after the
                // view has settled.
                if (listener != null) {
                    listener.onViewEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Replaces any earlier entry for this view; ACTION_DOWN looks the view up here to cancel
        // it.
        snapAnimators.put(view, animator);
        animator.start();
    }

    /**
     * Half the length of the view's box seen along the direction angle (radians): half-width times
     * |cos| plus half-height times |sin|. For a 100 x 60 view, angle 0 gives 50 and angle π/2
     * gives 30, so snapToCircle pulls wide views in further sideways than up and down.
     */
    private float getExtentAlong(View v, double angle) {
        float w = v.getWidth() / 2f;
        float h = v.getHeight() / 2f;
        return (float) (Math.abs(w * Math.cos(angle)) + Math.abs(h * Math.sin(angle)));
    }

    /**
     * Works out where the view must go to lie within the centred rectangle, then animates it
     * there, or notifies the listener at once if it is already inside.
     */
    private void snapToBounds(final View view) {
        float left = view.getX();
        float right = view.getX() + view.getWidth();
        float top = view.getY();
        float bottom = view.getY() + view.getHeight();

        // Rectangle edges in container coordinates, centred the same way onLayout centres the
        // third child.
        final float minX = getWidth() / 2f - rectWidth / 2f;
        final float maxX = getWidth() / 2f + rectWidth / 2f;
        final float minY = getHeight() / 2f - rectHeight / 2f;
        final float maxY = getHeight() / 2f + rectHeight / 2f;

        float targetX = left;
        float targetY = top;

        // First pass: each axis is clamped on its own, and the near edge takes priority, so a view
        // wider than the rectangle ends with its left edge at minX.
        if (left < minX) targetX = minX;
        else if (right > maxX) targetX = maxX - view.getWidth();

        if (top < minY) targetY = minY;
        else if (bottom > maxY) targetY = maxY - view.getHeight();

        int w = view.getWidth();
        int h = view.getHeight();

        // Second pass, tested on the original left/top: when the view's corner sits in a rounded
        // corner's square and is farther than cornerRadius from that corner circle's centre, it is
        // moved onto the arc along the same angle, overriding the first pass. Example with minX =
        // minY = 0, cornerRadius 20 and left = top = 5: dx = dy = 15, the distance is 21.2 > 20,
        // the angle is 45°, so both targets become 20 − 14.14 = 5.86.
        if (left < minX + cornerRadius && top < minY + cornerRadius) {
            float dx = (minX + cornerRadius - left);
            float dy = (minY + cornerRadius - top);
            if (Math.sqrt(dx * dx + dy * dy) > cornerRadius) {
                double angle = (float) Math.atan2(dy, dx);
                targetX = minX + cornerRadius - (float) (cornerRadius * Math.cos(angle));
                targetY = minY + cornerRadius - (float) (cornerRadius * Math.sin(angle));
            }
        } else if (right > maxX - cornerRadius && top < minY + cornerRadius) {
            float dx = (right - (maxX - cornerRadius));
            float dy = (minY + cornerRadius - top);
            if (Math.sqrt(dx * dx + dy * dy) > cornerRadius) {
                double angle = (float) Math.atan2(dy, dx);
                targetX = maxX - cornerRadius + (float) (cornerRadius * Math.cos(angle)) - w;
                targetY = minY + cornerRadius - (float) (cornerRadius * Math.sin(angle));
            }
        } else if (left < minX + cornerRadius && bottom > maxY - cornerRadius) {
            float dx = (minX + cornerRadius - left);
            float dy = (bottom - (maxY - cornerRadius));
            if (Math.sqrt(dx * dx + dy * dy) > cornerRadius) {
                double angle = (float) Math.atan2(dy, dx);
                targetX = minX + cornerRadius - (float) (cornerRadius * Math.cos(angle));
                targetY = maxY - cornerRadius + (float) (cornerRadius * Math.sin(angle)) - h;
            }
        } else if (right > maxX - cornerRadius && bottom > maxY - cornerRadius) {
            float dx = (right - (maxX - cornerRadius));
            float dy = (bottom - (maxY - cornerRadius));
            if (Math.sqrt(dx * dx + dy * dy) > cornerRadius) {
                double angle = (float) Math.atan2(dy, dx);
                targetX = maxX - cornerRadius + (float) (cornerRadius * Math.cos(angle)) - w;
                targetY = maxY - cornerRadius + (float) (cornerRadius * Math.sin(angle)) - h;
            }
        }

        // Exact float comparison: any change from either pass starts an animation; otherwise the
        // drag ends in place and the listener fires straight away.
        if (targetX != left || targetY != top) {
            float finalTargetX = targetX;
            float finalTargetY = targetY;
            animateTo(view, finalTargetX, finalTargetY);
        } else {
            if (listener != null) {
                listener.onViewEnd();
            }
        }
    }

    /**
     * Pulls the view's centre back along the line from the container centre when it lies farther
     * out than circleRadius − extent − 10 px. Example: circleRadius 300 and a 100 x 100 view
     * straight right of centre give extent 50 and a limit of 240, so a centre 280 px out is
     * animated to 240 px out in the same direction.
     */
    private void snapToCircle(final View view) {
        float childCenterX = view.getX() + view.getWidth() / 2;
        float childCenterY = view.getY() + view.getHeight() / 2;
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float xDelta = childCenterX - centerX;
        float yDelta = childCenterY - centerY;
        double distance = Math.sqrt(Math.pow(xDelta, 2) + Math.pow(yDelta, 2));
        double angle = Math.atan2(yDelta, xDelta);
        float extent = getExtentAlong(view, angle);
        double maxDistance = circleRadius - extent - baseRadius / 10f;
        if (distance > maxDistance) {
            float targetX = (float) (centerX + (xDelta / distance) * maxDistance);
            float targetY = (float) (centerY + (yDelta / distance) * maxDistance);
            // The target is a centre point, so half the size is subtracted to get the top-left
            // that animateTo moves.
            animateTo(view, targetX - view.getWidth() / 2, targetY - view.getHeight() / 2);
        } else if (listener != null) {
            listener.onViewEnd();
        }
    }

    /**
     * Tests the four corners of the view's proposed bounds against a circle of circleRadius +
     * baseRadius. A radius of 150 lets corners reach 250 px from the centre.
     */
    private boolean isInsideCircle(float x, float y, View draggedView) {

        // x and y are the proposed centre of the view; left and top below turn that back into the
        // proposed top-left.
        float cx = getWidth() / 2;
        float cy = getHeight() / 2;

        float left = x - draggedView.getWidth() / 2;
        float top = y - draggedView.getHeight() / 2;
        float width = draggedView.getWidth();
        float height = draggedView.getHeight();

        double topLeftDis = Math.sqrt(Math.pow(left - cx, 2) + Math.pow(top - cy, 2));
        double topRightDis = Math.sqrt(Math.pow(left + width - cx, 2) + Math.pow(top - cy, 2));
        double bottomLeftDis = Math.sqrt(Math.pow(left - cx, 2) + Math.pow(top + height - cy, 2));
        double bottomRightDis = Math.sqrt(Math.pow(left + width - cx, 2) + Math.pow(top + height - cy, 2));

        // Any single corner beyond the limit fails the whole check. A view that passes may still
        // lie past the snap limit, which snapToCircle corrects on release.
        return topLeftDis <= (circleRadius + baseRadius)
                && topRightDis <= (circleRadius + baseRadius)
                && bottomLeftDis <= (circleRadius + baseRadius)
                && bottomRightDis <= (circleRadius + baseRadius);
    }

    /**
     * Hit test in this container's coordinates, using the view's current x/y including any drag
     * translation; the edges count as inside.
     */
    private boolean containsPoint(float x, float y, View view) {
        float viewLeft = view.getX();
        float viewTop = view.getY();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        return viewLeft <= x && x <= viewLeft + viewWidth
                && viewTop <= y && y <= viewTop + viewHeight;
    }

    /**
     * Accepts the point when it lies in the rectangle and x is within the straight stretch of the
     * top and bottom edges, or y is within the straight stretch of the side edges, or it falls in
     * one of the four corner circles.
     */
    private boolean isInsideRect(float x, float y, View draggedView) {
        // x and y are the proposed centre of the dragged view, so only that point is checked, not
        // the view's edges; snapToBounds brings the edges in on release.
        float left = getWidth() / 2f - rectWidth / 2f;
        float right = getWidth() / 2f + rectWidth / 2f;
        float top = getHeight() / 2f - rectHeight / 2f;
        float bottom = getHeight() / 2f + rectHeight / 2f;

        // topInside is the band spanning the full height between the corner columns, and
        // leftInside the band spanning the full width between the corner rows; with the four
        // corner circles they make up the rounded rectangle. With cornerRadius 0 the circles
        // shrink to points and the bands cover the plain rectangle.
        boolean topInside = x >= left + cornerRadius && x <= right - cornerRadius && y >= top && y <= bottom;
        boolean leftInside = y >= top + cornerRadius && y <= bottom - cornerRadius && x >= left && x <= right;
        boolean cornerTopLeft = Math.pow((x - (left + cornerRadius)), 2) + Math.pow((y - (top + cornerRadius)), 2) <= Math.pow(cornerRadius, 2);
        boolean cornerTopRight = Math.pow((x - (right - cornerRadius)), 2) + Math.pow((y - (top + cornerRadius)), 2) <= Math.pow(cornerRadius, 2);
        boolean cornerBottomLeft = Math.pow((x - (left + cornerRadius)), 2) + Math.pow((y - (bottom - cornerRadius)), 2) <= Math.pow(cornerRadius, 2);
        boolean cornerBottomRight = Math.pow((x - (right - cornerRadius)), 2) + Math.pow((y - (bottom - cornerRadius)), 2) <= Math.pow(cornerRadius, 2);
        return topInside || leftInside || cornerTopLeft || cornerTopRight || cornerBottomLeft || cornerBottomRight;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Horizontal position of the view's centre as a fraction of the shape's width: 0 at the
     * shape's left edge, 1 at its right edge, and outside that range when the view pokes out.
     * Example: container width 1000 and circleRadius 300 put the circle's left edge at 200, so a
     * centre at 500 gives 300 / 600 = 0.5.
     */
    public float getXRatio(View view) {
        AtomicReference<Float> ratio = new AtomicReference<>((float) 0);
        if (round) {
            float allWidth = getWidth() / 2f - circleRadius;
            float viewCenter = view.getX() + view.getWidth() / 2f - allWidth;
            ratio.set(viewCenter / (circleRadius * 2));
        } else {
            float allWidth = getWidth() / 2f - rectWidth / 2f;
            float viewCenter = view.getX() + view.getWidth() / 2f - allWidth;
            ratio.set(viewCenter / rectWidth);
        }
        return ratio.get();
    }

    /**
     * Same fraction as getXRatio for the child at index inside parentView, adding parentView's x
     * to the child's so the position is in this container's coordinates when parentView is a
     * direct child here. Returns 0 when parentView is not a ViewGroup or has no child at index.
     */
    public float getChildXRatio(View parentView, int index) {
        if (parentView instanceof ViewGroup parent) {
            if (parent.getChildCount() > index) {
                View childAt = parent.getChildAt(index);
                AtomicReference<Float> ratio = new AtomicReference<>((float) 0);
                if (round) {
                    float allWidth = getWidth() / 2f - circleRadius;
                    float viewCenter = parentView.getX() + childAt.getX() + childAt.getWidth() / 2f - allWidth;
                    ratio.set(viewCenter / (circleRadius * 2));
                } else {
                    float allWidth = getWidth() / 2f - rectWidth / 2f;
                    float viewCenter = parentView.getX() + childAt.getX() + childAt.getWidth() / 2f - allWidth;
                    ratio.set(viewCenter / rectWidth);
                }
                return ratio.get();
            }
        }
        return 0f;
    }

    /**
     * Vertical counterpart of getXRatio: 0 at the shape's top and 1 at its bottom.
     */
    public float getYRatio(View view) {
        if (round) {
            float allHeight = getHeight() / 2f - circleRadius;
            float viewCenter = view.getY() + view.getHeight() / 2f - allHeight;
            return viewCenter / (circleRadius * 2);
        } else {
            float allHeight = getHeight() / 2f - rectHeight / 2f;
            float viewCenter = view.getY() + view.getHeight() / 2f - allHeight;
            return viewCenter / rectHeight;
        }

    }

    /**
     * Children get their spots by index; drag positions are applied with setX/setY on top of these
     * laid-out spots.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // the third child defines the drag bounds
            if (i == 2) {
                if (round) {
                    // The circle fits inside the child, so a 600 x 400 child gives radius 200.
                    circleRadius = Math.min(cw / 2, ch / 2);
                } else {
                    rectWidth = cw;
                    rectHeight = ch;
                }
            }
            int left, top;
            // Index 4 is centred horizontally with its top at two thirds of the free vertical
            // space, so 300 px free gives 200 (dividing before multiplying); index 5 does the same
            // horizontally, and all other children are centred.
            if (i == 4) {
                // 中4
                left = (getWidth() - cw) / 2;
                top = (getHeight() - ch) / 3 * 2;
            } else if (i == 5) {
                left = (getWidth() - cw) / 3 * 2;
                top = (getHeight() - ch) / 2;
            } else {
                left = (getWidth() - cw) / 2;
                top = (getHeight() - ch) / 2;
            }
            child.layout(left, top, left + cw, top + ch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size offered by the specs whatever their mode, then measures each child
        // against the same specs using its own layout params.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Searches from the top-most child down, so the child drawn last wins. The loop
                // starts past the last index, where getChildAt returns null and the null check
                // skips it; only the first hit is taken.
                for (int i = getChildCount() + 1; i >= 0; i--) {
                    if (notTouchIndexes.contains(i)) {
                        continue;
                    }
                    View child = getChildAt(i);
                    if (child != null && containsPoint(x, y, child)) {
                        touchOffsetX = x - child.getX();
                        touchOffsetY = y - child.getY();
                        dragging = true;
                        draggedView = child;
                        // Removing before cancelling means the cancelled animator's end callback
                        // finds no matching entry; the view stays where the animation stopped and
                        // is dragged from there.
                        ValueAnimator running = snapAnimators.remove(child);
                        if (running != null) {
                            running.cancel();
                        }
                        break;
                    }
                }
                // Returning true for DOWN even when no child was hit keeps MOVE and UP events
                // coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float newX = x - touchOffsetX;
                    float newY = y - touchOffsetY;
                    // The check uses the proposed centre; if it fails, the whole move is dropped,
                    // so the view stays put instead of sliding along the boundary.
                    if ((round && isInsideCircle(newX + draggedView.getWidth() / 2, newY + draggedView.getHeight() / 2, draggedView)) ||
                            (!round && isInsideRect(newX + draggedView.getWidth() / 2, newY + draggedView.getHeight() / 2, draggedView))) {
                        draggedView.setX(newX);
                        draggedView.setY(newY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snapping runs on both release and cancel, so an interrupted gesture still leaves
                // the view inside the shape.
                if (dragging) {
                    if (round) {
                        snapToCircle(draggedView);
                    } else {
                        snapToBounds(draggedView);
                    }
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setListener(OnViewEndListener listener) {
        this.listener = listener;
    }

    public void setRound(boolean round) {
        this.round = round;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Marks a child index that ACTION_DOWN will skip; adding the same index again is ignored.
     */
    public void setNotTouch(int index) {
        if (!notTouchIndexes.contains(index)) {
            notTouchIndexes.add(index);
        }
    }

    /**
     * Called when a released drag settles: at once if no snap is needed, otherwise when the snap
     * animation ends.
     */
    public interface OnViewEndListener {
        void onViewEnd();
    }
}
