/*
 * Builds an alert dialog whose message and up to two buttons are filled in through chained
 * setters. build() must run first, because it inflates view_course_dialog, creates the Dialog and
 * the views that every setter writes to. The setters only record flags and texts. show() then
 * calls updateButtons, which uses those flags to decide what is visible and which background each
 * button gets. The root layout is sized to 85% of the display width, so a 1080 px display gives
 * 918 px.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylalia.lib_core.R;

public class CommonAlertDialog2 {

	private Context context;
	private Dialog dialog;
	private LinearLayout rootLayout;
	private TextView messageView;
	private TextView positiveButton, negativeButton;

	private boolean hasTitle = false;
	/**
	 * These flags are set by the setters and read only by updateButtons when show runs.
	 */
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	private Display display;

	public CommonAlertDialog2(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Each call inflates new views and creates a new Dialog, so anything set before a repeated
	 * build is lost.
	 */
	public CommonAlertDialog2 build() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.view_course_dialog, null);

		// 获取自定义Dialog布局中的控件
		rootLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		// The message and both buttons start hidden, and updateButtons reveals only the ones that
		// were set.
		messageView.setVisibility(View.GONE);
		negativeButton = (TextView) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (TextView) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 调整dialog背景大小
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public CommonAlertDialog2 setMessage(String msg) {
		hasMessage = true;
		// Only the exact empty string is replaced by the placeholder text; null is passed straight
		// to setText.
		if ("".equals(msg)) {
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public CommonAlertDialog2 setNegativeButton(String text, final View.OnClickListener listener) {
		hasNegative = true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		// The wrapper calls the given listener and then dismisses, so the listener must not be
		// null or the click throws.
		negativeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public CommonAlertDialog2 setPositiveButton(String text, final View.OnClickListener listener) {
		hasPositive = true;
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	private void updateButtons() {
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}

		// When no button was set, a default positive button appears whose only action is to
		// dismiss the dialog.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// Two buttons get the left and right backgrounds; when only one is set, it gets the single
		// background instead.
		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);

			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);

		}
		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	public void show() {
		// Visibility and backgrounds are settled before the dialog appears, because setters called
		// after show have no effect on them.
		updateButtons();
		dialog.show();
	}

}
