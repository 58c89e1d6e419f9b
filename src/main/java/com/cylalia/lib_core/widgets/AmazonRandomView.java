/*
 * Shows a short code as a horizontal row of bordered boxes, one character per box. The
 * attribute-taking constructors first read the box count, size, gap, text size and color from XML,
 * then init builds the boxes from those values. Built once, the boxes are kept in order in
 * textViews. setSixNumber2View later fills them by position, so callers only pass text after the
 * view exists.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.ArrayList;

/**
 * 亚马逊标记随机编号数字六位数
 */
public class AmazonRandomView extends LinearLayout {
    private Context context;
    //边框个数
    private int borderNum = 6;
    /**
     * Boxes in left-to-right order; character i of the text shown goes to element i.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    //边框大小，拥有默认值
    private float borderSize = 35;
    //边框间隙，拥有默认值
    private int borderMargin = 1;
    //字体大小，拥有默认值
    private int textSize = 8;
    //字体颜色，拥有默认值
    private int textColor = Color.BLACK;
    //输入类型，拥有默认值
    private int inputType = InputType.TYPE_CLASS_NUMBER;

    /**
     * Without an AttributeSet the field defaults apply, including textColor Color.BLACK, the
     * same default used when attributes are read.
     */
    public AmazonRandomView(Context context) {
        super(context);
        init(context);
    }


    /**
     * Builds borderNum boxes once, so attributes must be read before this runs. All boxes share
     * one LayoutParams instance: each is borderSize dp square with a left margin of borderMargin
     * dp, giving with the defaults 35 dp boxes 1 dp apart.
     */
    private void init(Context context) {
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(this.context, borderSize),
                ScreenUtils.dpToPx(this.context, borderSize));
        params.setMargins(ScreenUtils.dpToPx(this.context, borderMargin), 0, 0, 0);
        for (int i = 0; i < borderNum; i++) {
            TextView view = new TextView(this.context);
            view.setBackgroundResource(R.drawable.shape_amz_random_view_bg);
            view.setGravity(Gravity.CENTER);
            // The sp size is converted to pixels here and set with COMPLEX_UNIT_PX so it is not
            // scaled a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.spToPx(this.context, textSize));
            view.getPaint().setFakeBoldText(true);
            view.setLayoutParams(params);
            view.setInputType(inputType);
            view.setTextColor(textColor);
            textViews.add(view);
            addView(view);
        }
    }

    /**
     * Each default equals the field's initial value, so a missing attribute matches the
     * context-only constructor. inputType is never read here. Sizes are read as whole numbers in
     * dp or sp.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AmazonRandomView);
        borderSize = typedArray.getInteger(R.styleable.AmazonRandomView_borderSize, 35);
        borderMargin = typedArray.getInteger(R.styleable.AmazonRandomView_borderMargin, 1);
        textSize = typedArray.getInteger(R.styleable.AmazonRandomView_textSize, 8);
        textColor = typedArray.getColor(R.styleable.AmazonRandomView_textColor, Color.BLACK);
        borderNum = typedArray.getInteger(R.styleable.AmazonRandomView_borderNum, 6);
        typedArray.recycle();
    }

    /**
     * 动态显示验证码内容
     */
    public void setSixNumber2View(CharSequence charSequence) {
        // The text must not be longer than the number of boxes, or get(i) throws; shorter text
        // leaves later boxes with what they showed before. A null argument throws on length().
        for (int i = 0; i < charSequence.length(); i++) {
            textViews.get(i).setText(String.valueOf(charSequence.charAt(i)));
        }
    }

    public AmazonRandomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read first because init sizes and colors the boxes from these fields.
        readAttributes(context, attrs);
        init(context);
    }

    public AmazonRandomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }
}
