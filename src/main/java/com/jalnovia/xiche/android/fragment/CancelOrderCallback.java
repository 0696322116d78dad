/*
 * Handles the server reply to the cancel request sent by WashOrderDetailFragment.cancelOrder: it
 * hides the loading indicator, shows the status text, and on success finishes the hosting activity
 * with RESULT_OK.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.engine.Callback;

class CancelOrderCallback implements Callback<ResultInfo<WashOrderBean>> {
    final WashOrderDetailFragment fragment;

    CancelOrderCallback(WashOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultInfo<WashOrderBean> data) {
        fragment.dismissLoading();
        fragment.showToast(data.getStatsInfo(), data.isSucceed());
        if (data.isSucceed()) {
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        } else {
            // On failure the exeaction value "5" that cancelOrder put on the shared order is
            // cleared, so the order object is back as it was.
            fragment.washOrder.setExeaction("");
        }
    }
}
