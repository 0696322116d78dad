/*
 * Static helpers for dp-to-pixel conversion, the app's version code and the screen width.
 */
package com.jalnovia.xiche.android.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.jalnovia.xiche.android.MyApplication;

public class AppUtil {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** This app's versionCode. */
    public static int getVersionCode() {
        return MyApplication.getInstance().getPackageInfo().versionCode;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the empty DisplayMetrics in place, and its widthPixels is then read.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
