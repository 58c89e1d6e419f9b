/*
 * A Dialog that shows either a message or a text field, with confirm and cancel buttons, and
 * reports the choice through InputDialogListener. The constructor inflates the layout, wires both
 * buttons to this class's onClick and widens the window. The chained setters then pick the title
 * style, the content mode, the texts and the dismiss behaviour before show(). onClick reads the
 * field only in input mode and dismisses afterwards unless setAutoDismiss(false) was called.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.EmojiInputFilter;
import com.cylalia.lib_core.tool.ScreenUtils;

public class InputDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; when null, button taps still dismiss but notify nobody.
     */
    private InputDialogListener listener;
    private View primaryTitleLayout, secondaryTitleLayout;
    private AppCompatTextView titleText;
    private AppCompatTextView secondaryTitleText;
    private AppCompatTextView contentText;
    private AppCompatEditText inputEdit;
    private AppCompatTextView confirmButton;
    private AppCompatTextView cancelButton;
    /**
     * True by default, so either button closes the dialog after the listener runs.
     */
    private boolean autoDismiss = true;
    /**
     * Decides whether confirm() gets the typed text or null; it stays false until
     * setInputMode(true).
     */
    private boolean inputMode;

    public InputDialog(Activity activity) {
        super(activity);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getContext(), R.layout.dialog_public, null);
        primaryTitleLayout = view.findViewById(R.id.layout1);
        secondaryTitleLayout = view.findViewById(R.id.layout2);
        confirmButton = view.findViewById(R.id.tv_opt);
        titleText = view.findViewById(R.id.tv_title);
        secondaryTitleText = view.findViewById(R.id.tv_title2);
        contentText = view.findViewById(R.id.tv_content);
        inputEdit = view.findViewById(R.id.et_input);
        cancelButton = view.findViewById(R.id.tv_cancel);

        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The EmojiInputFilter runs before a LengthFilter that caps the text at 100 characters.
        inputEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(100)});

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(null);

            WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
            // The 1.0f factor keeps the full width that ScreenUtils.getScreenWidth returns; the
            // int cast drops any fraction.
            p.width = (int) (ScreenUtils.getScreenWidth(activity) * 1.0f);
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(p); //设置生效
        }
    }

    public InputDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * Each call shows one of the two content views and hides the other.
     */
    public InputDialog setInputMode(boolean inputMode) {
        this.inputMode = inputMode;
        if (inputMode) {
            inputEdit.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
        } else {
            inputEdit.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public InputDialog setInputText(String text) {
        inputEdit.setText(text);
        return this;
    }

    public InputDialog setListener(InputDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public InputDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * Hides the primary title block and shows the secondary one; nothing here switches back, and
     * setTitle() writes only to the primary title.
     */
    public InputDialog showSecondaryTitle(String tip) {
        primaryTitleLayout.setVisibility(View.GONE);
        secondaryTitleLayout.setVisibility(View.VISIBLE);
        secondaryTitleText.setText(tip);
        return this;
    }

    public InputDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_opt) {
            // Outside input mode confirm() receives null, not an empty string; in input mode the
            // text is trimmed, so a blank field gives an empty string.
            String input = null;
            if (inputMode) {
                input = inputEdit.getText().toString().trim();
            }

            if (listener != null) {
                listener.confirm(input);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.cancel();
            }
        }

        // Runs after the listener call, and also when no listener is set.
        if (autoDismiss) {
            dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface InputDialogListener {
        void confirm(String input);

        void cancel();
    }
}
