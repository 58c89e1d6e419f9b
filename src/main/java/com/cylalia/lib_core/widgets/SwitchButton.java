package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cylalia.lib_core.R;

/**
 * On/off switch: a rounded track in the checked or unchecked colour with the round button at the
 * right (on) or left (off). A click toggles it; the listener hears every change, whether from a
 * click or from setChecked.
 */
public class SwitchButton extends View {

    /**
     * Told the switch and its new state.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int checkedColor;
    private final int uncheckColor;
    private final int buttonColor;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        checked = ta.getBoolean(R.styleable.SwitchButton_sb_checked, false);
        checkedColor = ta.getColor(R.styleable.SwitchButton_sb_checked_color, Color.parseColor("#45C66F"));
        uncheckColor = ta.getColor(R.styleable.SwitchButton_sb_uncheck_color, Color.parseColor("#DDDDDD"));
        buttonColor = ta.getColor(R.styleable.SwitchButton_sb_button_color, Color.WHITE);
        ta.recycle();
        setClickable(true);
        setOnClickListener(v -> setChecked(!checked));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = Math.min(getHeight(), getWidth() / 2f);
        float top = (getHeight() - height) / 2f;
        float width = Math.min(getWidth(), height * 1.75f);
        float left = (getWidth() - width) / 2f;
        track.set(left, top, left + width, top + height);
        paint.setColor(checked ? checkedColor : uncheckColor);
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        float radius = height / 2 - height / 10;
        float cx = checked ? track.right - height / 2 : track.left + height / 2;
        paint.setColor(buttonColor);
        canvas.drawCircle(cx, track.centerY(), radius, paint);
    }
}
