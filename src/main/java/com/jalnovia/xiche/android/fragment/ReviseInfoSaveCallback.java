/*
 * Handles the reply to a profile update from ReviseInfoFragment. It hides the loading indicator
 * and shows the status text. Only when the call succeeded and returned a user does it store that
 * user in UserManager and close the activity; a success without a user object leaves the screen
 * open.
 */
package com.jalnovia.xiche.android.fragment;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.manager.UserManager;

class ReviseInfoSaveCallback implements Callback<ResultInfo<UserBean>> {
    final ReviseInfoFragment owner;

    ReviseInfoSaveCallback(ReviseInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResultInfo<UserBean> data) {
        owner.dismissLoading();
        owner.showToast(data.getStatsInfo(), data.isSucceed());
        if (data.isSucceed() && data.getObj() != null) {
            UserBean userBean = data.getObj();
            UserManager.getInstance().setUser(userBean);
            owner.getActivity().finish();
        }
    }
}
