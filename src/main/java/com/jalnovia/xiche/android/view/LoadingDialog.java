/*
 * Builds a progress dialog in code, with no layout file: a centred vertical column holding a
 * spinner and a text view. The text view takes no space until setMessage gives it text and makes
 * it visible.
 */
package com.jalnovia.xiche.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;

/**
 * A spinner with an optional message under it.
 */
public class LoadingDialog extends Dialog {
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.hint_dialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// 16 dp in pixels; at density 2.0 this is 32.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setVisibility(View.GONE);
		layout.addView(messageView);
		setContentView(layout);
	}

	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
	}
}
