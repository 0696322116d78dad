/*
 * Passes the UserBean carried under the "user" extra of a received broadcast to the callback given
 * at construction. A missing extra arrives as null, and a null callback means nothing happens.
 */
package com.jalnovia.xiche.android.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.engine.Callback;

public class UserStateBroadcast extends BroadcastReceiver {

    private Callback<UserBean> callback;

    public UserStateBroadcast(Callback<UserBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("++++++++++++++++获取到广播啦+++++++++++++++++++");
        UserBean userBean = (UserBean) intent.getSerializableExtra("user");
        if (callback != null) {
            callback.onResult(userBean);
        }
    }

}
