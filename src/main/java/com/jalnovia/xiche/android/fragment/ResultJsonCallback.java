/*
 * Handles a ResultJson response for CarDetailFragment. The server's status text is always shown as
 * a toast styled by success, and only on success is RESULT_OK set and the activity finished, so a
 * failure leaves the form open for another try.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.engine.Callback;

class ResultJsonCallback implements Callback<ResultInfo<ResultJson>> {
    final CarDetailFragment owner;

    ResultJsonCallback(CarDetailFragment carDetailFragment) {
        owner = carDetailFragment;
    }

    @Override
    public void onResult(ResultInfo<ResultJson> resultInfo) {
        owner.showToast(resultInfo.getStatsInfo(), resultInfo.isSucceed());
        if (resultInfo.isSucceed()) {
            owner.getActivity().setResult(Activity.RESULT_OK);
            owner.getActivity().finish();
        }
    }

}
