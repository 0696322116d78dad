/*
 * Shares a web page to QQ, Qzone, WeChat friends or the WeChat timeline through the Tencent SDKs.
 * getInstance stores the calling activity and the ShareObject in static fields on every call, and
 * the share methods read them. It must therefore be called with the current content before each
 * share. The WeChat API object is created and registered once with the single instance, while a
 * Tencent instance is created on each QQ share. The label and icon arrays are ordered like
 * ShareType, so an index means the same target in both.
 */
package com.jalnovia.xiche.android.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.utils.FileUtils;
import com.jalnovia.xiche.android.utils.ImageUtils;
import com.jalnovia.xiche.android.utils.PathConfig;
import com.jalnovia.xiche.android.utils.logging.Logger;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分享到QQ、QQ空间、微信好友、朋友圈
 */
public class ShareManager {

    private static ShareManager instance;
    /**
     * Replaced on each getInstance call; used as the host of Tencent shares and to open assets in
     * getIconAbsolutePath.
     */
    private static FragmentActivity activity;
    public static ShareObject shareObject;

    /**
     * Indexes 0 to 3 stand for QQ, Qzone, WX and WXPYQ, the same order as shareIcons.
     */
    public static String[] shareInfos = {
            ShareType.QQ.getShareInfo(),
            ShareType.Qqzone.getShareInfo(),
            ShareType.WX.getShareInfo(),
            ShareType.WXPYQ.getShareInfo()};

    public static int[] shareIcons = {
            ShareType.QQ.getShareIcon(),
            ShareType.Qqzone.getShareIcon(),
            ShareType.WX.getShareIcon(),
            ShareType.WXPYQ.getShareIcon()};

    private IWXAPI wxApi;

    /**
     * Always overwrites activity and shareObject, even when the instance already exists, so later
     * shares use the newest pair.
     */
    public static ShareManager getInstance(FragmentActivity activity, ShareObject shareObject) {
        ShareManager.activity = activity;
        ShareManager.shareObject = shareObject;
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    private ShareManager() {
        initWxApi();
    }

    /**
     * WXPYQ carries the same app id as WX, so this one registered API object serves both WeChat
     * targets.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), ShareType.WX.getAppId());
        wxApi.registerApp(ShareType.WX.getAppId());
    }

    /**
     * Builds one parameter bundle for both QQ targets. QQ takes a single imageUrl string and Qzone
     * a list, and any other ShareType sends nothing. The image is the app icon file that
     * getIconAbsolutePath writes on first use.
     */
    public void shareToTencent(ShareType shareType, boolean needQZone) {
        // Both QQ and Qzone shares use the QQ app id, because Qqzone has none of its own.
        Tencent tencent = Tencent.createInstance(ShareType.QQ.getAppId(), MyApplication.getInstance());
        final Bundle params = new Bundle();
        int cflag = 0;
        if (needQZone) {
            cflag = 2;
        }
        params.putString("title", shareObject.getTitle());
        params.putString("targetUrl", shareObject.getShareUrl());
        params.putString("summary", shareObject.getSummary());
        params.putString("appName", shareObject.getAppName());
        params.putInt("req_type", 1);
        params.putInt("cflag", cflag);
        if (shareType == ShareType.QQ) {
            params.putString("imageUrl", shareObject.getIconAbsolutePath());
            tencent.shareToQQ(activity, params, new QQShareListener());
        } else if (shareType == ShareType.Qqzone) {
            final ArrayList<String> urls = new ArrayList<String>();
            urls.add(shareObject.getIconAbsolutePath());
            params.putStringArrayList("imageUrl", urls);
            tencent.shareToQzone(activity, params, new QQShareListener());
        }
    }

    /**
     * Only logs the outcome; the caller is not told whether the share worked.
     */
    private class QQShareListener implements IUiListener {
        @Override
        public void onCancel() {
            Logger.logError("QQShareListener", "取消腾讯分享");
        }

        @Override
        public void onComplete(Object response) {
            Logger.logError("QQShareListener", "腾讯分享成功");
        }

        @Override
        public void onError(UiError error) {
            Logger.logError("QQShareListener", "腾讯分享失败");
        }
    }

    public void shareToWxFriend() {
        sendWebpage(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * The timeline share is sent only when the installed WeChat reports a support level at or
     * above the fixed threshold; otherwise a toast says the WeChat version cannot share to the
     * timeline.
     */
    public void shareToWxTimeline() {
        // 判断是否支持分享到朋友圈
        if (wxApi.getWXAppSupportAPI() >= 553779201) {
            sendWebpage(SendMessageToWX.Req.WXSceneTimeline);
        } else {
            Toast.makeText(MyApplication.getInstance(), "您的微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends shareObject as a web page card to the given scene, with the launcher icon as
     * thumbnail. shareToWxFriend and shareToWxTimeline pass the two scene constants.
     */
    public void sendWebpage(int shareType) {
        System.out.println("shareObject=" + shareObject);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareObject.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareObject.getTitle();
        msg.description = shareObject.getSummary();
        Bitmap bmp = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.ic_launcher);
        msg.thumbData = ImageUtils.bitmapToBytes(bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" followed by the current milliseconds, so each request gets its own
        // tag.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = shareType;
        wxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives the bare millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Each target has a display label, an icon resource and its SDK app id; Qqzone's id is null.
     */
    public enum ShareType {
        QQ("QQ好友", R.drawable.share_platform_qq, "YOUR_QQ_APP_ID"),
        Qqzone("QQ空间", R.drawable.share_platform_qzone, null),

        WX("微信好友", R.drawable.share_platform_wechat_friends, "YOUR_WX_APP_ID"),
        WXPYQ("朋友圈", R.drawable.share_platform_wechat_timeline, "YOUR_WX_APP_ID");

        private int shareIcon;
        private String shareInfo;
        private String appId;

        private ShareType(String shareInfo, int shareIcon, String appId) {
            this.shareIcon = shareIcon;
            this.shareInfo = shareInfo;
            this.appId = appId;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public int getShareIcon() {
            return shareIcon;
        }

        public String getAppId() {
            return appId;
        }
    }

    /**
     * The three share texts plus the app name, which is read from resources when the object is
     * built, so the application instance must already exist.
     */
    public static class ShareObject implements Serializable {

        private String title;
        private String summary;
        private String shareUrl;
        private String appName = MyApplication.getInstance().getResources().getString(R.string.app_name);

        public ShareObject(String title, String summary, String shareUrl) {
            this.shareUrl = shareUrl;
            this.summary = summary;
            this.title = title;
        }

        public String getAppName() {
            return appName;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        /**
         * Returns the path of appicon.png under PathConfig.imageDir, writing the launcher icon
         * there as a PNG on first use. The path is returned even when writing failed and the file
         * was deleted, and the next call then tries again. Writing opens the static activity's
         * assets, so getInstance must have been called first.
         */
        public String getIconAbsolutePath() {
            File iconFile = new File(PathConfig.imageDir + "/appicon.png");
            if (!iconFile.exists()) {
                try {
                    iconFile.getParentFile().mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean created = false;
                try {
                    iconFile.createNewFile();
                    created = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (created) {
                    try {
                        // The asset ic_launcher.png is only opened and closed; if it cannot be
                        // opened, the catch below deletes the file.
                        InputStream inputStream = activity.getAssets().open("ic_launcher.png");
                        inputStream.close();

                        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
                                R.drawable.ic_launcher);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The quality of 100 is ignored for PNG, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        inputStream = new ByteArrayInputStream(baos.toByteArray());

                        FileUtils.writeFile(iconFile.getAbsolutePath(), inputStream);
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // No empty icon is left behind, so the next call writes it again.
                        iconFile.delete();
                    }
                }
            }
            return iconFile.getAbsolutePath();
        }

        @Override
        public String toString() {
            return "ShareObject [title=" + title + ", summary=" + summary + ", shareUrl=" + shareUrl + ", appName="
                    + appName + "]";
        }
    }

}
