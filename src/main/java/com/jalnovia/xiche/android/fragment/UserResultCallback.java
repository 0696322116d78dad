/*
 * Handles a user request result for CarDetailFragment. The loading dialog is closed first in every
 * case. Success needs both the succeed flag and a non-empty list, and then the activity returns
 * RESULT_OK and finishes. Any other outcome, including success with a null or empty list, shows
 * the server's status text as a failure toast.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.engine.Callback;

class UserResultCallback implements Callback<ResultInfo<UserBean>> {
    final CarDetailFragment owner;

    UserResultCallback(CarDetailFragment carDetailFragment) {
        owner = carDetailFragment;
    }

    @Override
    public void onResult(ResultInfo<UserBean> resultInfo) {
        owner.dismissLoading();
        if (resultInfo.isSucceed() && resultInfo.getList() != null
                && resultInfo.getList().size() > 0) {
            owner.showToast("", true);
            owner.getActivity().setResult(Activity.RESULT_OK);
            owner.getActivity().finish();
        } else {
            owner.showToast(resultInfo.getStatsInfo(), false);
        }
    }

}
