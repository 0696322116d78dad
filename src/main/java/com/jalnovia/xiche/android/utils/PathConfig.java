package com.jalnovia.xiche.android.utils;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class PathConfig {

    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/xiche";
    /** Pictures written by the app, such as the share icon. */
    public static final String imageDir = rootDir + "/image";
    /** The downloaded update. */
    public static final String apkPath = rootDir + "/download/xiche.apk";
}
