/*
 * Shows a centred, title-less confirmation dialog, inflated from dialog_tip2, that spans the full
 * screen width and has one option button. A click on that button calls the registered
 * ConfirmListener, if one is set, and then dismisses the dialog. Cancelling with back or an
 * outside tap closes the dialog without calling the listener.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

public class ConfirmTipDialog extends Dialog implements View.OnClickListener {

	public interface ConfirmListener {
		void confirm();
	}

	private ConstraintLayout layout;
	private AppCompatTextView optionView;

	private ConfirmListener listener;

	public ConfirmTipDialog(Activity context) {
		super(context);
		// This must come before setContentView, because Android rejects window feature requests
		// once content exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View contentView = View.inflate(getContext(), R.layout.dialog_tip2, null);
		layout = (ConstraintLayout) contentView.findViewById(R.id.layout);
		optionView = (AppCompatTextView) contentView.findViewById(R.id.tv_opt);
		setContentView(contentView);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		optionView.setOnClickListener(this);
		Window window = this.getWindow();
		if (window != null) {
			window.setGravity(Gravity.CENTER);
			// A null background removes the window frame, so only the layout's own background is
			// drawn.
			window.setBackgroundDrawable(null);
			WindowManager.LayoutParams lp = window.getAttributes();
			// Multiplying by 1.0f keeps the full screen width.
			lp.width = (int)(1.0f * ScreenUtils.getScreenWidth(context));
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_opt) {
			if (listener != null) {
				listener.confirm();
			}
		}
		// Dismissal happens after the listener returns, even when no listener is set.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
}
