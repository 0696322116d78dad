package com.jalnovia.xiche.android.manager;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.VersionResultBean;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.utils.ToastUtils;

/**
 * The back end's version info: kept on the manager, which then offers the update. A failed check
 * shows the server's message.
 */
class UpdateCheckCallback implements Callback<ResultInfo<VersionResultBean>> {
    final UpdateManager manager;

    UpdateCheckCallback(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ResultInfo<VersionResultBean> data) {
        // checkUpdate shows the loading only for forced checks.
        if (UpdateManager.forceUpdate) {
            UpdateManager.activity.dismissLoading();
        }
        if (data.isSucceed() && data.getObj() != null) {
            manager.versionInfo = data.getObj();
            manager.showUpdateDialog();
        } else {
            ToastUtils.showToast(data.getStatsInfo(), false);
        }
    }
}
