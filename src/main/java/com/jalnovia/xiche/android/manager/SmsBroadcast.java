/*
 * Watches incoming SMS and hands any message whose joined text contains a fixed keyword to the
 * current MessageFragment instance through onSmsReceived. When no fragment instance exists, the
 * message is dropped.
 */
package com.jalnovia.xiche.android.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.jalnovia.xiche.android.bean.SmsBean;
import com.jalnovia.xiche.android.fragment.MessageFragment;

public class SmsBroadcast extends BroadcastReceiver {

    /**
     * Holds the last message built: the full joined text, together with the sender and timestamp
     * of the final PDU.
     */
    private SmsBean sms;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A long message comes as several PDUs; their bodies are joined, so the last sms built
        // holds the whole text for the check below.
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        SmsMessage smsMessage;
        String content = "";
        String phone;
        long when;
        for (Object pdu : pdus) {
            //得到短信中相关信息；
            smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
            phone = smsMessage.getOriginatingAddress();
            content += smsMessage.getMessageBody();
            when = smsMessage.getTimestampMillis();
            sms = new SmsBean(content, when, phone);
        }
        // Empty text, or text without the keyword, is ignored, so only matching messages reach the
        // fragment.
        if (!TextUtils.isEmpty(sms.getContent())) {
            if (sms.getContent().contains("囧阿哥")) {
                MessageFragment messageFragment = MessageFragment.getInstance();
                if (messageFragment != null) {
                    messageFragment.onSmsReceived(sms);
                }
            }
        }
    }
}
