package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it has nothing to show: state 1 loading, 2 failed (with retry), 3 empty, 5
 * no network (with retry). hide() takes it away.
 */
public class TipsLayout extends LinearLayout {
	private ProgressBar progressBar;
	private TextView messageView;
	private TextView retryView;
	/** Texts of the loading, failed, empty and no-network states. */
	private String[] tipTexts = { "正在加载...", "加载失败", "暂无数据", "网络不可用，请检查网络连接" };

	public TipsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		addView(progressBar);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView);
		retryView = new TextView(context);
		retryView.setText("点击重试");
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		retryView.setPadding(padding, padding, padding, padding);
		addView(retryView);
		// Taps on the tips do not reach the views underneath.
		setOnClickListener(new TipsClickListener(this));
		showState(1);
	}

	public void showState(int state) {
		setVisibility(VISIBLE);
		progressBar.setVisibility(state == 1 ? VISIBLE : GONE);
		retryView.setVisibility(state == 2 || state == 5 ? VISIBLE : GONE);
		int index = state == 5 ? 3 : state - 1;
		messageView.setText(index >= 0 && index < tipTexts.length ? tipTexts[index] : "");
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void setOnRetryClickListener(OnClickListener listener) {
		retryView.setOnClickListener(listener);
	}

	/** A null text keeps the default one. */
	public void setTipTexts(String loading, String failed, String empty, String noNetwork) {
		String[] texts = { loading, failed, empty, noNetwork };
		for (int i = 0; i < texts.length; i++) {
			if (texts[i] != null) {
				tipTexts[i] = texts[i];
			}
		}
	}
}
