/*
 * Prints an activity result's request code, result code and intent to standard output, next to the
 * RESULT_OK constant (-1), without acting on any of them.
 */
package com.jalnovia.xiche.android.engine;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultHandler {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("requestCode-" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        System.out.println("activity ok =" + Activity.RESULT_OK);
    }

}
