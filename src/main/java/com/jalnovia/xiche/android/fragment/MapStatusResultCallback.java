/*
 * Turns the answer to the wash order request into the popup state of MapStatusChangeFragment.
 */
package com.jalnovia.xiche.android.fragment;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.engine.Callback;

class MapStatusResultCallback implements
		Callback<ResultInfo<ResultJson>> {

	final MapStatusChangeFragment statusFragment;

	MapStatusResultCallback(MapStatusChangeFragment statusFragment) {
		this.statusFragment = statusFragment;
	}

	@Override
	public void onResult(ResultInfo<ResultJson> info) {
		if (info.isSucceed()) {
			statusFragment.updatePopState(MapStatusChangeFragment.PopState.Success);
		} else {
			// On failure, the error state carries the server's status text, so the popup can show
			// it.
			statusFragment.updatePopState(MapStatusChangeFragment.PopState.error.resetStateInfo(info
					.getStatsInfo()));
		}
	}
}
