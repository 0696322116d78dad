/*
 * Sends the share to the target picked in the share dialog. It uses the ShareManager that
 * OtherFunctionsFragment.share set up before showing the dialog.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.xiche.android.manager.ShareManager;

class ShareItemClickListener implements AdapterView.OnItemClickListener{

	final OtherFunctionsFragment otherFragment;
	
	ShareItemClickListener(OtherFunctionsFragment otherFragment) {
		this.otherFragment = otherFragment;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and 1 share to QQ and Qzone, and positions 2 and 3 call shareToWxFriend and
		// shareToWxTimeline. Any other position does nothing.
		switch(position){
		case 0:
			otherFragment.shareManager.shareToTencent(ShareManager.ShareType.QQ, false);
			break;
		case 1 :
			otherFragment.shareManager.shareToTencent(ShareManager.ShareType.Qqzone, false);
			break;
		case 2 : 
			otherFragment.shareManager.shareToWxFriend();
			break;
		case 3 :
			otherFragment.shareManager.shareToWxTimeline();
			break;
		}
	}
}
