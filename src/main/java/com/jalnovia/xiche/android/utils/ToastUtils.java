package com.jalnovia.xiche.android.utils;

import android.widget.Toast;

import com.jalnovia.xiche.android.MyApplication;

public class ToastUtils {

	/** Shows a short toast; a failure stays on screen longer. */
	public static void showToast(String msg, boolean success) {
		Toast.makeText(MyApplication.getInstance(), msg, success ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}
}
