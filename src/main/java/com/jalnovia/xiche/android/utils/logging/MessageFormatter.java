package com.jalnovia.xiche.android.utils.logging;

import com.jalnovia.xiche.android.utils.StringUtils;

/**
 * Creating log content format
 */
public class MessageFormatter {

    /**
     * Create full request url with uri and params
     *
     * @param apiUrl the base url of the request
     * @return the request url with its params, or the log unchanged
     */
    public static String format(String apiUrl, String errorLog) {
        // Null or empty input is returned as it is, so null stays null.
        if (StringUtils.isEmpty(errorLog))
            return errorLog;
        try {
            // Only text containing "request", not containing "respanse", and having a '[' is
            // rewritten. All other text comes back unchanged.
            if (errorLog.contains("request") && !errorLog.contains("respanse")) {
                if (errorLog.contains("[")) {
                    // Example: apiUrl "u" with "request [a=1, b=2]" gives "u?a=1&b=2". If there is
                    // no ']' after '[', substring throws, and the log comes back unchanged.
                    String params = errorLog.substring(errorLog.indexOf("[") + 1, errorLog.indexOf("]"));
                    params = params.replace(", ", "&");
                    return apiUrl + "?" + params;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorLog;
    }
}
