/*
 * Builds a row of code boxes backed by one nearly invisible EditText. Typing goes into that 1x1
 * pixel input, and its TextWatcher copies each character into the matching TextView box, switching
 * the box between the normal and selected backgrounds. init reads the attributes once and creates
 * the boxes, so the number of boxes never changes afterwards. Tapping the row, or attaching it to
 * a window, focuses the hidden input and asks for the soft keyboard. Listeners get the full text
 * after every change; the completion listener also fires whenever the text length equals the box
 * count.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyEditText extends LinearLayout {

    /**
     * Boxes in left-to-right order; box i shows character i of the hidden input.
     */
    private final List<TextView> textViews = new ArrayList<>();
    private ContentListener contentListener;
    private Drawable selectedBackground;
    private Drawable normalBackground;
    private CompleteListener completeListener;
    /**
     * Kept for the input method service lookup in showKeyboard.
     */
    private Context context;
    /**
     * Holds the real text. Its length filter equals the box count, so every index onTextChanged
     * uses is a valid box index.
     */
    private EditText hiddenInput;

    public VerifyEditText(Context context) {
        super(context);
        init(context, null);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // When attrs is null, as from the one-argument constructor, every read below returns its
        // default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.verify_EditText);

        normalBackground = typedArray.getDrawable(R.styleable.verify_EditText_verify_background_normal);
        selectedBackground = typedArray.getDrawable(R.styleable.verify_EditText_verify_background_selected);
        int textColor = typedArray.getColor(R.styleable.verify_EditText_verify_textColor, ContextCompat.getColor(context, android.R.color.black));
        int count = typedArray.getInt(R.styleable.verify_EditText_verify_count, 4);//输入框个数
        int inputType = typedArray.getInt(R.styleable.verify_EditText_verify_inputType, InputType.TYPE_CLASS_NUMBER);
        // Milliseconds a newly typed character stays readable in password mode before it is
        // masked; the default is 200.
        int passwordVisibleTime = typedArray.getInt(R.styleable.verify_EditText_verify_password_visible_time, 200);
        int width = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_width, 100);
        int height = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_height, 0);
        int marginStart = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_margin, 50);
        // The attribute comes back in pixels, but TextView.setTextSize expects sp, so it is
        // converted back. With scaledDensity 3, the 14sp default becomes 42 px, then 42 / 3 + 0.5
        // truncates to 14 sp.
        float textSize = pxToSp(context, typedArray.getDimension(R.styleable.verify_EditText_verify_textSize, spToPx(context, 14)));
        boolean isPassword = typedArray.getBoolean(R.styleable.verify_EditText_verify_password, false);
        typedArray.recycle();

        // A count below two is raised to two, so both the length filter and the box loop use at
        // least 2.
        if (count < 2) {
            count = 2;
        }

        hiddenInput = new EditText(context);
        hiddenInput.setInputType(inputType);
        // The input stays in the layout so it can take focus and keyboard input. At 1x1 pixel,
        // with no cursor or background, it is effectively hidden.
        hiddenInput.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
        hiddenInput.setCursorVisible(false);
        hiddenInput.setBackground(null);
        hiddenInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        hiddenInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before == 0 means a pure insertion of count characters at start. Each character
                // goes into its own box and start advances per character; typing "3" after "12"
                // gives start 2 and count 1, so box 2 shows "3".
                if (before == 0) {
                    for (int i = 0; i < count; i++) {
                        TextView targetTV = textViews.get(start);
                        targetTV.setText(s.subSequence(start, start + 1));
                        if (isPassword) {
                            //游标前的字符显示明文
                            targetTV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            //延时显示密文
                            targetTV.postDelayed(() -> targetTV.setTransformationMethod(PasswordTransformationMethod.getInstance()), passwordVisibleTime);
                        }
                        setBoxBackground(targetTV, selectedBackground);
                        start++;
                    }
                } else {
                    // Any change that removes characters clears every box from the first changed
                    // position through the removed range.
                    for (int i = start; i < start + before; i++) {
                        TextView target = textViews.get(i);
                        target.setText("");
                        setBoxBackground(target, normalBackground);
                    }
                }

                // Fires on every change that leaves the text at full length, not only the first
                // time; with 4 boxes, any change that leaves 4 characters triggers it.
                if (completeListener != null && s.length() == textViews.size()) {
                    completeListener.complete(s.toString());
                }

                // Runs for insertions and deletions alike, after the boxes are updated.
                if (contentListener != null) {
                    contentListener.changeContent(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addView(hiddenInput);
        // Clicks anywhere on the row move focus to the hidden input, since the boxes never take
        // text themselves.
        setOnClickListener(this::onContainerClick);

        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            // A height of 0, the default, means wrap content; width defaults to 100 px.
            LayoutParams layoutParams = new LayoutParams(width, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
            if (i == 0) {
                // The hidden input comes before the first box in this horizontal row. The first
                // box gets a -1 margin, and later boxes are spaced by marginStart, which defaults
                // to 50 px.
                layoutParams.leftMargin = -1;
            } else {
                layoutParams.leftMargin = marginStart;
            }
            textView.setLayoutParams(layoutParams);
            setBoxBackground(textView, normalBackground);
            addView(textView);
            textView.clearFocus();
            textViews.add(textView);
        }
    }

    private void onContainerClick(View view) {
        hiddenInput.requestFocus();
        showKeyboard();
    }

    /**
     * Inverse of spToPx; adding 0.5 before the int cast rounds to the nearest whole sp.
     */
    private int pxToSp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * A null drawable leaves the box's current background in place, so when an attribute is absent
     * a box keeps whatever it last had.
     */
    private void setBoxBackground(TextView textView, Drawable selectedBackground) {
        if (selectedBackground != null) {
            textView.setBackground(selectedBackground);
        }
    }

    /**
     * Makes the hidden input focusable before requesting focus, then asks the input method service
     * to show the keyboard for it; SHOW_IMPLICIT marks the request as not explicitly made by the
     * user.
     */
    private void showKeyboard() {
        hiddenInput.setFocusable(true);
        hiddenInput.setFocusableInTouchMode(true);
        hiddenInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(hiddenInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Returns "" when the input holds no text.
     */
    public String getContent() {
        final Editable text = this.hiddenInput.getText();
        return TextUtils.isEmpty(text) ? "" : this.hiddenInput.getText().toString();
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * If the input is already full when a listener is registered, it fires at once with the
     * current text, so a late listener still sees completion.
     */
    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        final Editable text = hiddenInput.getText();
        if (!TextUtils.isEmpty(text) && text.toString().length() == textViews.size()) {
            this.completeListener.complete(text.toString());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Waits 500 ms after attach before showing the keyboard.
        hiddenInput.postDelayed(() -> showKeyboard(), 500);
    }

    /**
     * content must not be null, since toCharArray is called on it. The completion listener is
     * detached during setText so the watcher cannot fire it, though contentListener still runs.
     * The boxes are then filled directly for up to box-count characters, and completion fires once
     * if all boxes are full; with 4 boxes, "123456" is reported as "1234".
     */
    public void setDefaultContent(String content) {
        CompleteListener listener = completeListener;
        completeListener = null;
        hiddenInput.setText(content);
        completeListener = listener;
        hiddenInput.requestFocus();
        char[] chars = content.toCharArray();
        final int max = Math.min(chars.length, textViews.size());
        for (int i = 0; i < max; i++) {
            char aChar = chars[i];
            String s = String.valueOf(aChar);
            TextView textView = textViews.get(i);
            textView.setText(s);
            setBoxBackground(textView, selectedBackground);
        }

        if (completeListener != null) {
            if (max == textViews.size()) {
                completeListener.complete(content.substring(0, max));
            }
        }
    }

    /**
     * Receives the text each time its length equals the box count.
     */
    public interface CompleteListener {
        void complete(String content);
    }

    /**
     * Receives the full current text after every change.
     */
    public interface ContentListener {
        void changeContent(String content);
    }
}
