/*
 * Checks the server for a newer app version and, when one exists, shows an update dialog;
 * startDownload opens the download URL in a browser. The single instance keeps the calling
 * activity and the forceUpdate flag in static fields that getInstance overwrites on each call.
 * checkUpdate sends the request with a callback holding this manager. showUpdateDialog then reads
 * versionInfo and reports an incomplete or already-current version to the handler as code 6 or 7.
 */
package com.jalnovia.xiche.android.manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.BaseActivity;
import com.jalnovia.xiche.android.bean.VersionResultBean;
import com.jalnovia.xiche.android.engine.BaseEngine;
import com.jalnovia.xiche.android.utils.AppUtil;
import com.jalnovia.xiche.android.utils.logging.Logger;
import com.jalnovia.xiche.android.view.TwoButtonDialog;
import com.lidroid.xutils.http.RequestParams;

public class UpdateManager extends BaseEngine {

    private static UpdateManager instance;
    private final int codeUpdateStart = 1;
    private final int codeUpdateProgress = 2;
    private final int codeUpdateFinish = 3;
    private final int codeUpdateFail = 9;
    static boolean forceUpdate;
    static BaseActivity activity;
    /**
     * Serves as the download notification's title and as the extra key under which
     * NotificationBroadcast gets that title.
     */
    public static final String downloadTitle = MyApplication.getInstance().getResources().getString(R.string.app_name)
            + "更新下载中";
    /**
     * Set by NotificationBroadcast when the user cancels the download; startDownload clears it.
     */
    public static boolean downloadCancelled = false;
    int lastStatus;
    String statusText;
    int retryCount;
    private String downloadUrl;
    Handler handler = new UpdateHandler(this);
    VersionResultBean versionInfo;
    ProgressDialog progressDialog;
    Message message;

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static UpdateManager getInstance(Context context, boolean forceUpdate) {
        if (instance == null) {
            instance = new UpdateManager(context, forceUpdate);
        }
        activity = (BaseActivity) context;
        UpdateManager.forceUpdate = forceUpdate;
        return instance;
    }

    private UpdateManager(Context context, boolean forceUpdate) {
        super(context);
    }

    public void checkUpdate() {
        Logger.logError("UpdateManager", "获取更新----------");
        // The message obtained here is sent later by showUpdateDialog, so checkUpdate must run
        // first.
        message = handler.obtainMessage();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("version", AppUtil.getVersionCode() + "");
        params.addQueryStringParameter("method", "yktupgrade.upgrade");
        if (forceUpdate) {
            activity.showLoading(true);
        }
        sendRequest("yktupgrade", VersionResultBean.class, params, new UpdateCheckCallback(this));
    }

    /**
     * Needs versionInfo filled in. A missing URL or upgrade flag, or a version that is not an
     * integer or is 0, counts as incomplete. Example: server version 12 with installed code 11
     * shows the dialog, while 11 or lower sends code 7.
     */
    final void showUpdateDialog() {
        String downurl = versionInfo.getAnddownurl();
        String isupgrade = versionInfo.getAndisupgrade();
        int version = 0;
        try {
            version = Integer.parseInt(versionInfo.getAndversion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(downurl) || TextUtils.isEmpty(isupgrade) || version == 0) {
            // 版本信息不完整
            message.what = 6;
            handler.sendMessage(message);
        } else {
            int versionCode = MyApplication.getInstance().getPackageInfo().versionCode;
            if (version > versionCode) {
                TwoButtonDialog dialog = new UpdateDialog(this, activity);
                // A § in the server's description marks a line break.
                dialog.showMessage(versionInfo.getAndupgradedes().replaceAll("§", "\n"));
                dialog.setConfirmText("立即更新");
                dialog.setCancelText("稍候更新");
                dialog.setTitle("重大更新提示");
                dialog.show();
            } else {
                Logger.logError("UpdateManager", "没有更新");
                // 已是最新版本
                message.what = 7;
                handler.sendMessage(message);
            }
        }
    }

    final void showForceUpdateDialog() {
        TwoButtonDialog dialog = new ForceUpdateDialog(this, activity);
        dialog.showMessage("这次囧阿哥包含重大更新，\n" + "您放弃更新将不能继续正常使用！\n"
                + "确定需要放弃更新吗？");
        dialog.setConfirmText("立即更新");
        dialog.setCancelText("放弃更新");
        dialog.setTitle("温馨提醒");
        dialog.show();
    }

    private void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The activity is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * Clears the cancel flag so the new download is not seen as cancelled, keeps the URL and hands
     * it to the browser.
     */
    final void startDownload(String downloadUrl) {
        downloadCancelled = false;
        this.downloadUrl = downloadUrl;
        openBrowser(downloadUrl);
    }

}
