/*
 * A single bottom navigation item that paints its icon and an optional one-line title straight
 * onto the canvas, with no child views. bind copies a MenuItem's checked, enabled, icon, title, id
 * and visibility state, then picks the text paint and text color for the checked state. onLayout
 * computes the icon bounds and the title position for the current labelVisibilityMode, and onDraw
 * paints with those stored values. The ripple setters rebuild the background RippleDrawable
 * whenever the color, enabled flag or borderless flag changes. bind reads the colors and paints
 * captured by the text appearance setters, so those setters take effect on the next bind.
 */
package com.cylalia.lib_core.widgets.bottomnavigationbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

final class BottomNavigationItemView extends View {
    /**
     * Merged in onCreateDrawableState when the bound item is checkable and checked, so state lists
     * can react to state_checked.
     */
    private static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    /**
     * Copied from the menu item in bind; it selects the active or inactive paint and default
     * color.
     */
    private boolean checked = false;

    /**
     * Reused by onLayout to measure the title, so a layout pass allocates no new Rect.
     */
    private final Rect textBounds = new Rect();

    private TextPaint activeTextPaint;
    private TextPaint inactiveTextPaint;
    /**
     * Always points at activeTextPaint or inactiveTextPaint; its color is overwritten by
     * updateTextColor.
     */
    private TextPaint textPaint;

    /**
     * Read from the text appearances; bind uses one of these as textColor unless setTextColor was
     * called.
     */
    private ColorStateList activeTextColor;
    private ColorStateList inactiveTextColor;

    /**
     * The menu item associated with this menu view
     */
    private MenuItem menuItem;

    /**
     * The source of the image that should be displayed next to the title
     */
    private Drawable iconDrawable;

    /**
     * Kept so an icon set later through setIconDrawable is tinted too.
     */
    private ColorStateList iconTintList;

    /**
     * Edge length in pixels of the square icon bounds set in onLayout.
     */
    private int iconSize;

    /**
     * Item's Title
     */
    private CharSequence title;

    /**
     * Text paintable position
     */
    private int textX;
    /**
     * textY is a baseline, not a top edge; onLayout derives it from textBounds.top.
     */
    private int textY;

    /**
     * Top padding for Item View
     */
    private int itemPaddingTop;

    /**
     * Text color of this navigation
     */
    private ColorStateList textColor;

    /**
     * Nothing in this class reads it apart from the getter.
     */
    private int itemPosition;

    /**
     * 0 shows the icon and title, 1 shows only the icon; for any other value onLayout and onDraw
     * do nothing.
     */
    private int labelVisibilityMode;

    /**
     * Ripple color
     */
    private ColorStateList rippleColor;

    /**
     * Ripple Enabled
     */
    private boolean rippleEnabled;

    /**
     * Whether the Ripple has borderless style
     */
    private boolean rippleBorderless;

    /**
     * Whether textColor was set through setTextColor rather than taken from a text appearance
     */
    private boolean textColorExplicit;

    public BottomNavigationItemView(Context context) {
        super(context);
        activeTextPaint = new TextPaint();
        inactiveTextPaint = new TextPaint();
        // Until bind runs, the title is measured and drawn with the inactive paint.
        textPaint = inactiveTextPaint;
        setFocusable(true);
    }

    private void updateTextColor() {
        // Resolves the list against the current drawable state, so checked or pressed entries
        // apply, and falls back to 0 when nothing matches; textColor must be non-null here.
        int textColor = this.textColor.getColorForState(getDrawableState(), 0);

        if (textPaint != null && textColor != (textPaint.getColor())) {
            textPaint.setColor(textColor);
            // once we set the new color, we invalidate the view so onDraw() is invoked
            invalidate();
        }
    }

    /**
     * Setter for Icon Image
     */
    void setIconDrawable(Drawable drawable) {
        // Identity check: passing the same instance again skips the copy and the relayout.
        if (iconDrawable == drawable) {
            return;
        }

        iconDrawable = drawable;
        if (iconDrawable != null) {
            // A mutated copy from the constant state gets its own tint and state, so tinting it
            // leaves other drawables from the same resource alone; a drawable with no constant
            // state is wrapped as is.
            Drawable.ConstantState state = iconDrawable.getConstantState();
            iconDrawable = DrawableCompat.wrap(state == null ? iconDrawable : state.newDrawable().mutate());

            // The wrapped drawable is a new object, so the stored tint has to be applied again.
            if (iconTintList != null) {
                DrawableCompat.setTintList(iconDrawable, iconTintList);
            }
        }

        // Icon bounds are only computed in onLayout, so a new icon needs a layout pass, not just a
        // redraw.
        requestLayout();
    }

    /**
     * Setter Icon Size
     */
    void setIconSize(int size) {
        if (iconSize == size) {
            return;
        }

        iconSize = size;
        requestLayout();
    }

    void setIconTintList(ColorStateList tint) {
        iconTintList = tint;
        if (iconDrawable != null) {
            DrawableCompat.setTintList(iconDrawable, tint);
        }
        invalidate();
    }

    /**
     * Setter for Item Title
     */
    void setTitle(CharSequence title) {
        // A null current title is always replaced; an equal title skips the redraw.
        if (this.title != null && this.title.equals(title)) {
            return;
        }

        this.title = title;

        // tell Android to call our View.onDraw()
        invalidate();
    }

    void setActiveTextAppearance(int activeTextAppearance) {
        final Context context = getContext();
        final Resources.Theme theme = context.getTheme();

        // Only the textColor attribute is read here; the TypedArray is recycled right after.
        TypedArray textAppearance = theme.obtainStyledAttributes(activeTextAppearance, R.styleable.TextAppearance);
        activeTextColor = textAppearance.getColorStateList(R.styleable.TextAppearance_android_textColor);
        textAppearance.recycle();

        // A throwaway text view applies the whole appearance (size, typeface and so on) to its
        // paint, which is then kept for drawing; centered alignment makes textX the middle of the
        // title.
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setTextAppearance(getContext(), activeTextAppearance);
        activeTextPaint = textView.getPaint();
        activeTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    void setInactiveTextAppearance(int inactiveTextAppearance) {
        final Context context = getContext();
        final Resources.Theme theme = context.getTheme();

        TypedArray textAppearance = theme.obtainStyledAttributes(inactiveTextAppearance, R.styleable.TextAppearance);
        inactiveTextColor = textAppearance.getColorStateList(R.styleable.TextAppearance_android_textColor);
        textAppearance.recycle();

        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setTextAppearance(getContext(), inactiveTextAppearance);
        inactiveTextPaint = textView.getPaint();
        inactiveTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Set text color for this nav item
     */
    void setTextColor(ColorStateList textColor) {
        // A null list is ignored and the previous color is kept; once this is set, bind no longer
        // swaps in the appearance colors.
        if (textColor != null) {
            this.textColor = textColor;
            textColorExplicit = true;

            updateTextColor();
        }
    }

    void setLabelVisibilityMode(int mode) {
        if (labelVisibilityMode == mode) {
            return;
        }

        labelVisibilityMode = mode;
        requestLayout();
    }

    void setItemPosition(int position) {
        itemPosition = position;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Set top padding for this nav item
     */
    void setItemPaddingTop(int itemPaddingTop) {
        // Padding only matters when the title is shown, so in other modes the value is stored
        // without a relayout.
        if (this.itemPaddingTop != itemPaddingTop) {
            this.itemPaddingTop = itemPaddingTop;
            // Refresh Layout immediately
            if (labelVisibilityMode == 0) {
                requestLayout();
            }
        }
    }

    void setRippleColor(ColorStateList color) {
        // The same instance returns early; when both are null, any existing background is cleared.
        if (rippleColor == color) {
            if (color == null && getBackground() != null) {
                setBackgroundDrawableCompat(null);
            }
            return;
        }
        rippleColor = color;
        if (rippleEnabled) {
            ColorStateList sanitizeRippleDrawableColor = RippleColorUtils.sanitizeRippleDrawableColor(color);
            RippleDrawable rippleDrawable;

            GradientDrawable rippleColorGradientDrawable = new GradientDrawable();
            rippleColorGradientDrawable.setColor(Color.TRANSPARENT);

            GradientDrawable maskDrawable = new GradientDrawable();
            maskDrawable.setCornerRadius(0.00001F);
            maskDrawable.setColor(Color.WHITE);

            // A borderless ripple has no content and no mask, so it is unbounded; otherwise the
            // opaque white mask keeps it within the view.
            rippleDrawable = new RippleDrawable(sanitizeRippleDrawableColor,
                    rippleBorderless ? null : rippleColorGradientDrawable,
                    rippleBorderless ? null : maskDrawable);

            // setBackgroundDrawableCompat installs a mutated copy through the constant state.
            setBackgroundDrawableCompat(rippleDrawable);
        } else {
            setBackgroundDrawableCompat(null);
        }
    }

    /**
     * Same steps as setRippleColor; the ripple flag setters call this one.
     */
    void applyRippleColor(ColorStateList color) {
        if (rippleColor == color) {
            if (color == null && getBackground() != null) {
                setBackgroundDrawableCompat(null);
            }
            return;
        }

        rippleColor = color;
        if (rippleEnabled) {
            ColorStateList sanitizeRippleDrawableColor = RippleColorUtils.sanitizeRippleDrawableColor(color);
            RippleDrawable rippleDrawable;

            GradientDrawable rippleColorGradientDrawable = new GradientDrawable();
            rippleColorGradientDrawable.setColor(Color.TRANSPARENT);

            GradientDrawable maskDrawable = new GradientDrawable();
            maskDrawable.setCornerRadius(0.00001F);
            maskDrawable.setColor(Color.WHITE);

            rippleDrawable = new RippleDrawable(sanitizeRippleDrawableColor,
                    rippleBorderless ? null : rippleColorGradientDrawable,
                    rippleBorderless ? null : maskDrawable);

            setBackgroundDrawableCompat(rippleDrawable);
        } else {
            setBackgroundDrawableCompat(null);
        }
    }

    void setRippleEnabled(boolean rippleEnabled) {
        this.rippleEnabled = rippleEnabled;
        ColorStateList color = rippleColor;
        // rippleColor is cleared first so the identity check in applyRippleColor cannot return
        // early, and the background is rebuilt with the new flag.
        rippleColor = null;
        applyRippleColor(color);
    }

    void setRippleBorderless(boolean rippleBorderless) {
        this.rippleBorderless = rippleBorderless;
        ColorStateList color = rippleColor;
        rippleColor = null;
        applyRippleColor(color);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for state_checked, which mergeDrawableStates may fill.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // Reads the menu item live, so refreshDrawableState picks up a changed checked state.
        if (menuItem != null && menuItem.isCheckable() && menuItem.isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Relies on bind having set the icon and title, and on onLayout having placed them.
        switch (labelVisibilityMode) {
            case 0:
                iconDrawable.draw(canvas);
                canvas.drawText(title.toString(), textX, textY, textPaint);
                break;

            case 1:
                iconDrawable.draw(canvas);
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;

        switch (labelVisibilityMode) {
            case 0:
                // Measures the title's ink bounds with the current paint, so its height leaves out
                // line spacing.
                textPaint.getTextBounds(title.toString(), 0, title.length(), textBounds);

                // put both the icon and title at the center of this nav item
                int totalHeight = iconSize + textBounds.height() + itemPaddingTop;
                // Example: height 56, iconSize 24, text height 12, padding 4 give totalHeight 40
                // and offsetY 8, so the icon runs from 8 to 32.
                int offsetY = (height - totalHeight) / 2;
                int offsetX = (width - iconSize) / 2;
                int iconBottom = offsetY + iconSize;
                iconDrawable.setBounds(offsetX, offsetY, offsetX + iconSize, iconBottom);

                textX = getWidth() / 2;
                // textBounds.top is negative for glyphs above the baseline, so subtracting it
                // moves the baseline down; with top -10 the baseline is 32+4+10 = 46 and the ink
                // starts at 36.
                textY = iconBottom + itemPaddingTop - textBounds.top;
                break;

            case 1:
                // Icon only: centered on both axes, and the top padding is ignored.
                offsetX = (width - iconSize) / 2;
                offsetY = (height - iconSize) / 2;
                iconDrawable.setBounds(offsetX, offsetY, offsetX + iconSize, offsetY + iconSize);
                break;
        }
    }

    void setItemBackground(int background) {
        // 0 means no resource and clears the background.
        setBackgroundDrawableCompat(background == 0 ? null : ContextCompat.getDrawable(getContext(), background));
    }

    void setBackgroundDrawableCompat(Drawable drawable) {
        Drawable result = drawable;
        // A drawable with a constant state is set as a new mutated copy, so its state changes stay
        // local; any other drawable is set unchanged.
        ViewCompat.setBackground(this,
                drawable == null ? null : (result = result == null || result.getConstantState() == null ? result :
                        result.getConstantState().newDrawable().mutate()));
    }

    void bind(MenuItem menuItem) {
        // checked and textColor are set before refreshDrawableState, so the state merge and
        // updateTextColor see the new item.
        this.menuItem = menuItem;

        // Also set the checked state so we know which TextPaint to be used to draw the title
        checked = menuItem.isChecked();
        if (!textColorExplicit) {
            this.textColor = checked ? activeTextColor : inactiveTextColor;
        }

        // Rebuilds the drawable state so state_checked is present before the colors are resolved.
        refreshDrawableState();
        setSelected(menuItem.isChecked());
        setEnabled(menuItem.isEnabled());
        setIconDrawable(menuItem.getIcon());
        setTitle(menuItem.getTitle());
        setId(menuItem.getItemId());
        setVisibility(menuItem.isVisible() ? VISIBLE : GONE);

        // Now that the menu item is bound, pick the paint and color for its checked state
        updateTextPaint();
        updateTextColor();

        // The icon copy gets the view's current state so state-based icons match the item; the
        // menu item therefore needs an icon.
        iconDrawable.setState(getDrawableState());
        requestLayout(); // Android will eventually call onLayout()

        invalidate(); // Android will eventually call onDraw()
    }

    private void updateTextPaint() {
        // Called from bind after checked is updated; the next layout pass measures the title with
        // this paint.
        textPaint = checked ? activeTextPaint : inactiveTextPaint;
    }

}
