package com.jalnovia.xiche.android.utils;

import android.text.TextUtils;

public class Validator {

    /**
     * Checks a mainland mobile number: 11 digits starting with 1 and a network digit 3 to 9.
     *
     * @return the error message, or "" for a good number
     */
    public static String validate(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号码";
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return "手机号码格式不正确";
        }
        return "";
    }
}
