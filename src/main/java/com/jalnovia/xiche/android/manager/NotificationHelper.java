/*
 * Posts and updates download progress notifications, keeping each Notification in a table keyed by
 * title so that later progress calls edit the same remote views. notifyProgress builds the
 * notification through createNotification on first use. After that it changes the text and bar,
 * and at 100 turns the notification into an install shortcut. Each notification's cancel button
 * broadcasts to NotificationBroadcast, which calls cancelNotification to drop both the posted
 * notification and its table entry.
 */
package com.jalnovia.xiche.android.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.jalnovia.xiche.android.MainActivity;
import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.utils.PathConfig;
import com.jalnovia.xiche.android.utils.logging.Logger;

import java.io.File;
import java.util.Hashtable;

/**
 * notification管理类
 */
public class NotificationHelper {

    /**
     * Created lazily on the first getInstance call from the application instance.
     */
    private static NotificationHelper instance;

    private NotificationManager notificationManager;
    private MyApplication app;

    /**
     * Keyed by title; each value's contentView is edited in place on every update.
     */
    private Hashtable<String, Notification> notifications;

    private NotificationHelper(MyApplication app) {
        this.app = app;
        notificationManager = (NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = new Hashtable<>();
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper(MyApplication.getInstance());
        }
        return instance;
    }

    public void notifyProgress(int id, String tickerText, String contentTitle, int progress, String progressStat) {

        Notification notification;
        // On the first call for a title, createNotification stores the notification under
        // contentTitle and posts it. The put below also stores it under tickerText, the key that
        // later calls look up.
        if (!notifications.containsKey(tickerText)) {
            notification = createNotification(id, contentTitle, progress, progressStat);
            notifications.put(tickerText, notification);
        } else {
            notification = notifications.get(tickerText);
            RemoteViews contentView = notification.contentView;
            contentView.setTextViewText(R.id.progress_stat, progressStat); //设置进度显示
            // The bar's maximum is 100, so progress is a percentage, and a value of exactly 100
            // switches to the finished state.
            contentView.setProgressBar(R.id.notify_progress, 100, progress, false);
            if (progress == 100) {
                notification.icon = R.drawable.ic_launcher;
                contentView.setViewVisibility(R.id.download_state, View.GONE);
                contentView.setViewVisibility(R.id.download_succeed, View.VISIBLE);
                // Tapping the finished notification opens the file at PathConfig.apkPath with the
                // Android package MIME type, so the system offers to install it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://"
                        + new File(PathConfig.apkPath).toString()), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.contentIntent = PendingIntent.getActivity(app, 0, intent, 0);
            }
        }
        // Posting again with the same id replaces the shown notification with the edited views.
        notificationManager.notify(id, notification);
    }

    public Notification createNotification(int id, String tickerText, int progress, String progressStat) {
        // When nothing is stored under this title yet, any notification already posted with this
        // id is cancelled first.
        if (!notifications.containsKey(tickerText)) {
            cancelNotification(id, tickerText);
        }

        RemoteViews remoteViews = new RemoteViews(app.getPackageName(), R.layout.layout_notification);
        remoteViews.setImageViewResource(R.id.notify_icon, R.drawable.ic_launcher);
        remoteViews.setTextViewText(R.id.notify_title, tickerText);
        if (!TextUtils.isEmpty(progressStat)) {
            remoteViews.setTextViewText(R.id.progress_stat, progressStat);
        }
        remoteViews.setProgressBar(R.id.notify_progress, 100, progress, false);

        // These extras are what NotificationBroadcast reads: type 1, the id, and the title under
        // the key downloadTitle.
        Intent intent = new Intent(app, NotificationBroadcast.class);
        intent.setAction("update_status_notification");
        intent.putExtra("type", 1);
        intent.putExtra("notifiId", id);
        intent.putExtra(UpdateManager.downloadTitle, tickerText);
        // The notification id as request code gives each notification's cancel button its own
        // broadcast, extras included.
        PendingIntent cancelIntent = PendingIntent.getBroadcast(app, id, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.cancel_but, cancelIntent);

        Notification notification = new Notification();
        notification.contentView = remoteViews;
        // Ongoing, so the user cannot swipe it away; the cancel button removes it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        //设置Notification的相关属性
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = tickerText;

        // 跳转到相关的Activity
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(app, MainActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.setComponent(cn);
        // Tapping the notification brings the app forward through MainActivity, as a launcher tap
        // would.
        notification.contentIntent = PendingIntent.getActivity(app, 0, launchIntent, 0);
        notifications.put(tickerText, notification);
        notificationManager.notify(id, notification);
        return notification;
    }

    /**
     * Removes the posted notification by id and the table entry by title; any failure is only
     * printed.
     */
    public void cancelNotification(int id, String tickerText) {
        Logger.logError("---", "+++++++++cancelNotification+++++++++");
        try {
            if (notificationManager != null)
                notificationManager.cancel(id);
            if (notifications != null)
                notifications.remove(tickerText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
