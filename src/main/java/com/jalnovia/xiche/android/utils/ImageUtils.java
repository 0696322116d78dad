package com.jalnovia.xiche.android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.utils.logging.Logger;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /** Logs each request parameter as name=value. */
    public static void printParams(Iterable<? extends NameValuePair> params) {
        for (NameValuePair pair : params) {
            Logger.logError("params", pair.getName() + "=" + pair.getValue());
        }
    }

    /** This app's versionCode. */
    public static int getVersionCode() {
        return MyApplication.getInstance().getPackageInfo().versionCode;
    }

    /** The bitmap as PNG bytes; needRecycle frees the bitmap afterwards. */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
