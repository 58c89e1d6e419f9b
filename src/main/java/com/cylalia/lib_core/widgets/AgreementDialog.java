/*
 * Shows a centred, title-less dialog, inflated from dialog_tip3, that spans the full screen width
 * and has an agree button and a disagree button. Both buttons share one onClick. The agree button
 * first calls the registered AgreeListener, and every button click then dismisses the dialog.
 * Closing it with back or an outside tap does not call the listener.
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

public class AgreementDialog extends Dialog implements View.OnClickListener {

	public interface AgreeListener {
		void agree();
	}

	private ConstraintLayout layout;
	private AppCompatTextView agreeView;
	private AppCompatTextView disagreeView;

	private AgreeListener listener;

	public AgreementDialog(Activity context) {
		super(context);
		// The no-title feature is requested before setContentView, which Android requires once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View contentView = View.inflate(getContext(), R.layout.dialog_tip3, null);
		layout = (ConstraintLayout) contentView.findViewById(R.id.layout);
		agreeView = (AppCompatTextView) contentView.findViewById(R.id.btn_agree);
		disagreeView = (AppCompatTextView) contentView.findViewById(R.id.btn_disagree);
		setContentView(contentView);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		agreeView.setOnClickListener(this);
		disagreeView.setOnClickListener(this);
		Window window = this.getWindow();
		if (window != null) {
			window.setGravity(Gravity.CENTER);
			// A null background drops the window's default frame, so only the inflated layout's
			// own background shows.
			window.setBackgroundDrawable(null);
			WindowManager.LayoutParams lp = window.getAttributes();
			// The 1.0f factor gives a width of exactly one screen width, for example 1080 px on a
			// 1080 px wide screen.
			lp.width = (int)(1.0f * ScreenUtils.getScreenWidth(context));
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the agree button reaches the listener, and a null listener is allowed here.
		if (id == R.id.btn_agree) {
			if (listener != null) {
				listener.agree();
			}
		}
		// This runs for both buttons, so disagree only closes the dialog.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	public void setListener(AgreeListener listener) {
		this.listener = listener;
	}
}
