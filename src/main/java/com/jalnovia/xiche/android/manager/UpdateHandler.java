package com.jalnovia.xiche.android.manager;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.xiche.android.utils.ToastUtils;

/**
 * The update check's outcome on the main thread: what 6, incomplete version info; what 7, the
 * installed version is the newest.
 */
class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                ToastUtils.showToast("版本信息不完整", false);
                break;
            case 7:
                ToastUtils.showToast("已是最新版本", true);
                break;
        }
    }
}
