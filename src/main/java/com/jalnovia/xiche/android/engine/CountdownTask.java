/*
 * Runs the 60-second resend countdown. The text view is disabled first, and the background loop
 * then posts one tick per second to the engine's handler. At the end the view is enabled again and
 * reset to the get-code label.
 */
package com.jalnovia.xiche.android.engine;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.TextView;

class CountdownTask extends AsyncTask<Void, Void, Void> {
    final SmsCodeEngine engine;
    private final TextView textView;

    CountdownTask(SmsCodeEngine engine, TextView textView) {
        this.engine = engine;
        this.textView = textView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        textView.setEnabled(false);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Counts from 60 down to 1, so the last value shown is 1; an interrupt only cuts that one
        // sleep short and the loop goes on.
        for (int i = 60; i > 0; i--) {
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = i;
            engine.handler.sendMessage(msg);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }
}
