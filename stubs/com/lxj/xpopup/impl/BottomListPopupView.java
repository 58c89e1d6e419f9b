/**
 * Stand-in for XPopup's BottomListPopupView: a list of texts at the bottom of the screen over a
 * dimmed background. The list is the bind layout (a vertical LinearLayout when 0) holding the
 * title and one bind item layout per text; choosing an item dismisses the pop-up and tells the
 * listener. A touch beside the list dismisses it unless the settings say otherwise.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BasePopupView {

    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private int checkedPosition = -1;
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup list;
        if (bindLayoutId != 0) {
            list = (ViewGroup) inflater.inflate(bindLayoutId, this, false);
        } else {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            list = linearLayout;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float radius = popupInfo.borderRadius;
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        list.setBackground(background);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            list.addView(titleView);
        }
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                list.addView(createItem(inflater, list, i));
            }
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(list, params);
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : Color.TRANSPARENT);
    }

    private View createItem(LayoutInflater inflater, ViewGroup list, int position) {
        TextView textView = new TextView(getContext());
        textView.setText(data[position]);
        textView.setGravity(Gravity.CENTER);
        if (iconIds != null && position < iconIds.length) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[position], 0, 0, 0);
        }
        View item = textView;
        if (bindItemLayoutId != 0) {
            View inflated = inflater.inflate(bindItemLayoutId, list, false);
            if (inflated instanceof TextView) {
                ((TextView) inflated).setText(data[position]);
                item = inflated;
            } else if (inflated instanceof ViewGroup) {
                ((ViewGroup) inflated).addView(textView);
                item = inflated;
            }
        }
        item.setSelected(position == checkedPosition);
        item.setOnClickListener(v -> {
            dismiss();
            if (selectListener != null) {
                selectListener.onSelect(position, data[position]);
            }
        });
        return item;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }
}
