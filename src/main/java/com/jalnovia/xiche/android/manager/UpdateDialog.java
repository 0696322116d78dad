package com.jalnovia.xiche.android.manager;

import android.app.Activity;

import com.jalnovia.xiche.android.view.TwoButtonDialog;

/**
 * Offers the new version: confirm downloads it; declining an update the server marks as required
 * ("andisupgrade" 1) brings up the forced-update warning.
 */
class UpdateDialog extends TwoButtonDialog {
    final UpdateManager manager;

    UpdateDialog(UpdateManager manager, Activity activity) {
        super(activity);
        this.manager = manager;
    }

    @Override
    public void onResult(int which) {
        if (which == 1) {
            manager.startDownload(manager.versionInfo.getAnddownurl());
        } else if ("1".equals(manager.versionInfo.getAndisupgrade())) {
            manager.showForceUpdateDialog();
        }
    }
}
