/*
 * Handles the download notification's cancel button. For type 1 it removes the notification by the
 * id and title in the extras and sets UpdateManager.downloadCancelled. Any other type, including a
 * missing one, does nothing.
 */
package com.jalnovia.xiche.android.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.xiche.android.utils.logging.Logger;

/**
 * 负责接收来之于notification的广播
 */
public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            Logger.logError("NotificationBroadcast", "取消下载更新，关闭notification");
            int id = intent.getIntExtra("notifiId", 0);
            String tickerText = intent.getStringExtra(UpdateManager.downloadTitle);
            NotificationHelper.getInstance().cancelNotification(id, tickerText);
            UpdateManager.downloadCancelled = true;
        }
    }
}
