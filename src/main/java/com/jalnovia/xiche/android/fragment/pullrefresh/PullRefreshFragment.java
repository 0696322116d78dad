/*
 * Base for list fragments that report load progress as numbered states. Callers post a state code
 * with sendStateMessage, and PullRefreshHandler updates the tips layout, toasts and page counters,
 * then passes the message to onHandleMessage. loadedPage is the last page shown and requestPage is
 * the one asked for.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.fragment.HeaderFragment;
import com.jalnovia.xiche.android.view.TipsLayout;

public abstract class PullRefreshFragment extends HeaderFragment{
	protected TipsLayout tipsLayout;
	private View loadStateView;
	protected int pageCount = 1;
	protected int pageSize = 10;
	/**
	 * requestPage starts at 1, computed from loadedPage's initial 0.
	 */
	public int loadedPage = 0, requestPage = loadedPage + 1;
	private String[] tipsTexts = new String[4];
	/**
	 * Created along with the fragment, so it handles messages on the Looper of the thread that
	 * built it.
	 */
	protected Handler handler=new PullRefreshHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tipsLayout= (TipsLayout) getView().findViewById(R.id.tiplayout);
		// Every subclass layout must contain a TipsLayout with the id tiplayout.
		if(tipsLayout==null) 
			throw new RuntimeException("TipsLayout 不可为null");
		tipsLayout.setOnRetryClickListener(new RetryClickListener(this));
		tipsLayout.setTipTexts(tipsTexts[0], tipsTexts[1], tipsTexts[2], tipsTexts[3]);
		
	}

	public void showToast(String tip) {
		if(getActivity()==null||getActivity().isFinishing()||TextUtils.isEmpty(tip))
			return;
		Toast toast = Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT);
		// The toast view is inflated once and reused, with only its text changed.
		if (loadStateView == null) {
			loadStateView = View.inflate(getActivity(), R.layout.load_state_layout, null);
		}
		((TextView) loadStateView.findViewById(R.id.message_text)).setText(tip);
		toast.setView(loadStateView);
		toast.setGravity(Gravity.BOTTOM, 0, 10);
		toast.show();
	}

	public void sendStateMessage(int dataState) {
		if(handler!=null)
			handler.sendEmptyMessage(dataState);
	}
	
	public void sendMessageWithObj(int dataState,Object obj){
		if(handler!=null){
			Message msg=new Message();
			msg.obj=obj;
			msg.what=dataState;
			handler.sendMessage(msg);
		}
	}

	protected void startLoading() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected abstract void onHandleMessage(Message msg);
}
