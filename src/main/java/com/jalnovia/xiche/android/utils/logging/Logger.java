package com.jalnovia.xiche.android.utils.logging;

import android.text.TextUtils;
import android.util.Log;

import com.jalnovia.xiche.android.config.AppConfig;

import org.apache.http.NameValuePair;

/**
 * A global log
 */
public class Logger {
    public static String TAG = "LOG";

    /**
     * Error logging with no request url
     *
     * @param tag      The label for error message
     * @param errorLog The log message
     */
    public static void logError(String tag, String errorLog) {
        logError(tag, null, errorLog);
    }

    /**
     * @param tag        The label for error message
     * @param requestUrl The request url, the api url is used when empty
     * @param errorLog   The log message
     */
    public static void logError(String tag, String requestUrl, String errorLog) {
        // Only debug builds log; in release builds nothing is formatted or written.
        boolean debugMode = AppConfig.isDebugBuild();
        try {
            if (debugMode) {
                String msg;
                if (TextUtils.isEmpty(requestUrl)) {
                    // A null or empty URL falls back to the API URL, so the formatter always has a
                    // base URL.
                    requestUrl = AppConfig.getApiUrl();
                }

                // A null or empty tag falls back to the shared TAG. Both branches format the
                // message the same way.
                if (tag == null || "".equals(tag)) {
                    msg = MessageFormatter.format(requestUrl, errorLog);
                    Log.e(TAG, msg);
                } else {
                    msg = MessageFormatter.format(requestUrl, errorLog);
                    Log.e(tag, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Logs each request parameter as name=value. */
    public static void printParams(Iterable<? extends NameValuePair> params) {
        for (NameValuePair pair : params) {
            logError("params", pair.getName() + "=" + pair.getValue());
        }
    }
}
