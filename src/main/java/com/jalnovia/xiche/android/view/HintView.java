/*
 * A full-width hint bar that inflates the view_hint layout into itself and starts INVISIBLE, so it
 * keeps its space in the layout while hidden. setShown switches between VISIBLE and INVISIBLE,
 * never GONE.
 */
package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;

public class HintView extends LinearLayout {
	private TextView messageView;
	private Context context;

	public HintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = View.inflate(context, R.layout.view_hint, null);
		messageView = (TextView) view.findViewById(R.id.hint_message);
		this.setVisibility(View.INVISIBLE);
		addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** Shows the hint, or hides it keeping its space. */
	public void setShown(boolean shown) {
		setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
	}
}
