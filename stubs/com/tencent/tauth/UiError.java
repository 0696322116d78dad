// Stand-in for the QQ SDK (a sharing/sign-in service that isn't rebuilt): an error told to an IUiListener.
package com.tencent.tauth;

public class UiError {
}
