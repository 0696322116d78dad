package com.jalnovia.xiche.android.manager;

import android.app.Activity;

import com.jalnovia.xiche.android.view.TwoButtonDialog;

/**
 * Warns that a required update was declined: confirm downloads it after all; declining again
 * closes the screen.
 */
class ForceUpdateDialog extends TwoButtonDialog {
    final UpdateManager manager;
    private final Activity activity;

    ForceUpdateDialog(UpdateManager manager, Activity activity) {
        super(activity);
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onResult(int which) {
        if (which == 1) {
            manager.startDownload(manager.versionInfo.getAnddownurl());
        } else {
            activity.finish();
        }
    }
}
