/*
 * Turns posted state codes into UI. 1 starts loading, 2 marks the requested page as loaded, 3
 * reports an error, 4 and 21 mean no more data, 5 signals a network problem and 6 hides the tips.
 * Every message, known or not, then reaches the fragment's onHandleMessage.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnovia.xiche.android.utils.logging.Logger;

@SuppressLint("HandlerLeak")
class PullRefreshHandler extends Handler {
	final PullRefreshFragment fragment;

	PullRefreshHandler(PullRefreshFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.logError("BaseWorkerFragment","状态值="+msg.what);
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if(fragment.tipsLayout.getVisibility()==View.VISIBLE)
				fragment.tipsLayout.showState(1);
			fragment.startLoading();
			break;
		// 加载完成
		case 2:
			fragment.loadedPage = fragment.requestPage;
			fragment.tipsLayout.hide();
			break;
		// 加载错误
		case 3:
			// The error fills the tips layout only before any page has loaded; otherwise a toast
			// keeps the shown list in place.
			if(fragment.loadedPage == 0&&fragment.tipsLayout.getVisibility()!=View.GONE)
				fragment.tipsLayout.showState(2);
			else
				fragment.showToast("数据加载失败，请检查网络后重试");
			break;
		// 没有下一页
		case 4:
			// Rolls the request back: loadedPage 2 and requestPage 3 become 2 and 2, followed by a
			// toast.
			fragment.requestPage = fragment.loadedPage;
			if (fragment.loadedPage == 0) {
				fragment.tipsLayout.showState(3);
			} else {
				fragment.showToast("没有更多数据了");
			}
			break;
		case 5:
			if(fragment.tipsLayout.getVisibility()==View.GONE)
				fragment.showToast("请检查网络连接");
			else
				fragment.tipsLayout.showState(5);
			break;
		case 6:
			fragment.tipsLayout.hide();
			break;
		case 21:

			if (fragment.requestPage != 1) {
				fragment.showToast("没有更多数据了");
			}
			fragment.requestPage = fragment.loadedPage;
			break;

		default:
			break;
		}
		fragment.onHandleMessage(msg);
	}

}
