// Stand-in for the QQ SDK (a sharing/sign-in service that isn't rebuilt): QQ is not installed here: each share is recorded for tests and ends cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {
	public static final List<Bundle> sharedToQQ = Collections.synchronizedList(new ArrayList<Bundle>());
	public static final List<Bundle> sharedToQzone = Collections.synchronizedList(new ArrayList<Bundle>());

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		sharedToQQ.add(params);
		listener.onCancel();
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		sharedToQzone.add(params);
		listener.onCancel();
	}
}
