/*
 * Shows the seconds left on the SMS code countdown: each message with what 3 writes its arg1 into
 * the engine's countdownText when one is set, and other codes are ignored.
 */
package com.jalnovia.xiche.android.engine;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final SmsCodeEngine engine;

    CountdownHandler(SmsCodeEngine engine) {
        super();
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                if (engine.countdownText != null) {
                    engine.countdownText.setText("短信验证码已发送(" + msg.arg1 + ")");
                }
                break;
        }
    }
}
