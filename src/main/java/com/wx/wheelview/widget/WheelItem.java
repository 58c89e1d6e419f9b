/*
 * A FrameLayout row for a wheel list: each constructor calls buildLayout, which nests a
 * horizontal, centred LinearLayout 45dp high. The LinearLayout holds a hidden ImageView and a
 * single-line black TextView. setImage and setText fill those two views after construction, and
 * the icon takes up no space until setImage is called.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.DpUtil;

public class WheelItem extends FrameLayout {
    private TextView textView;
    private ImageView imageView;

    public WheelItem(Context context) {
        super(context);
        buildLayout();
    }

    public WheelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildLayout();
    }

    public WheelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildLayout();
    }

    private void buildLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Only the height is converted from dp; the padding of 20 and the icon margin of 20 are
        // raw pixels, so they do not scale with screen density.
        LayoutParams linearLayoutLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DpUtil.dpToPx(getContext(), 45f));

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(20, 20, 20, 20);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout, linearLayoutLayoutParams);

        imageView = new ImageView(getContext());
        // Tags 100 and 101 let code holding the row find the icon and text by tag, for example
        // with findViewWithTag.
        imageView.setTag(100);
        imageView.setVisibility(View.GONE);
        LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageLayoutParams.rightMargin = 20;
        linearLayout.addView(imageView, imageLayoutParams);

        textView = new TextView(getContext());
        textView.setTag(101);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Long text stays on one line and is cut with an ellipsis at the end.
        textView.setSingleLine();
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff000000);
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        linearLayout.addView(textView, textLayoutParams);
    }

    public void setImage(int resId) {
        // Nothing in this class sets the icon back to GONE, so once an image has been set it stays
        // visible on a reused row.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
