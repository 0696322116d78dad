/*
 * Builds a one-row title bar in code: a back text at the left, and a title text that takes all the
 * width left over and centres its text.
 */
package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: a back button that closes the activity, and the title.
 */
public class TitleView extends LinearLayout {
	/**
	 * Kept package-visible; the back listener is handed this view, not the context.
	 */
	Context context;
	private TextView titleText;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setGravity(Gravity.CENTER_VERTICAL);
		TextView backView = new TextView(context);
		backView.setText("返回");
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		backView.setPadding(padding, padding, padding, padding);
		backView.setOnClickListener(new TitleBackListener(this));
		addView(backView);
		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		// Width 0 with weight 1 gives the title all the space the back view leaves.
		addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}
}
