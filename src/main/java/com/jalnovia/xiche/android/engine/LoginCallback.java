/*
 * Checks a login reply, and only a succeeded result holding at least one user counts. Then the
 * full result goes to the caller and the first user becomes UserManager's current user. Anything
 * else, including a success with an empty list, is reported as the reply's status text. Whatever
 * deliverInfo runs synchronously still sees the previous user.
 */
package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.manager.UserManager;

class LoginCallback implements Callback<ResultInfo<UserBean>> {
    final UserEngine engine;
    private final Callback callback;

    LoginCallback(UserEngine engine, Callback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<UserBean> userBeanResultInfo) {
        if (userBeanResultInfo.isSucceed() && userBeanResultInfo.getList() != null && userBeanResultInfo.getList().size() > 0) {
            engine.deliverInfo(userBeanResultInfo, callback);
            UserManager.getInstance().setUser(userBeanResultInfo.getList().get(0));
        } else {
            engine.deliverMessage(userBeanResultInfo.getStatsInfo(), callback);
        }
    }
}
