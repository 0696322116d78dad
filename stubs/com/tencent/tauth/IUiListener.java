// Stand-in for the QQ SDK (a sharing/sign-in service that isn't rebuilt): hears how a QQ action ended.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
