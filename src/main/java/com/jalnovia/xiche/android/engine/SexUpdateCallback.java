package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.fragment.HeaderFragment;

/**
 * Reply to a sex change: the loading is hidden and the server's message shown. On success a
 * fragment that is a Callback of UserBean receives the updated user and redraws.
 */
class SexUpdateCallback implements Callback<ResultInfo<UserBean>> {
    final SexSelectListener listener;
    private final HeaderFragment fragment;

    SexUpdateCallback(SexSelectListener listener, HeaderFragment fragment) {
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultInfo<UserBean> data) {
        fragment.dismissLoading();
        fragment.showToast(data.getStatsInfo(), data.isSucceed());
        if (data.isSucceed() && data.getObj() != null && fragment instanceof Callback) {
            ((Callback<UserBean>) fragment).onResult(data.getObj());
        }
    }
}
