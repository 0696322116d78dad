/*
 * Sends login-by-SMS-code and profile-update requests and opens the sex picker. Inputs are checked
 * first, and problems are reported through deliverMessage. Replies go to LoginCallback or
 * UserUpdateCallback, which both store the returned user in UserManager on success. chooseSex
 * opens a menu whose choice flows through SexSelectListener back into updateUser.
 */
package com.jalnovia.xiche.android.engine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.fragment.HeaderFragment;
import com.jalnovia.xiche.android.utils.Validator;
import com.jalnovia.xiche.android.view.MenuDialogFragment;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

public class UserEngine extends BaseEngine {

    /**
     * Handle of the latest login request, kept so a new login can cancel one still running; update
     * requests are not tracked.
     */
    private HttpHandler<String> pendingRequest;

    public UserEngine(Context context) {
        super(context);
    }

    /**
     * 通过手机短信验证码登录
     *
     * @param phone
     * @param code
     * @param callback
     */
    public void loginBySms(String phone, String code, final Callback<ResultInfo<UserBean>> callback) {
        // The previous login is cancelled before the phone check, so even a call with an invalid
        // number stops it.
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
        }
        String errorMsg = Validator.validate(phone);
        if (!TextUtils.isEmpty(errorMsg)) {
            deliverMessage(errorMsg, callback);
            return;
        }
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", phone);
        params.addQueryStringParameter("method", "yktusers.registorlogin");
        // The code is sent as given; only the phone number is validated here.
        params.addQueryStringParameter("code", code);
        pendingRequest = sendRequest("yktusers", UserBean.class, params, new LoginCallback(this, callback));
    }

    /**
     * 更新用户信息
     *
     * @param user
     * @param callback
     */
    public void updateUser(UserBean user, final Callback<ResultInfo<UserBean>> callback) {
        // A null user is reported as a message. Otherwise every profile field is sent, the
        // password included, in the request body rather than the address.
        if (user == null) {
            deliverMessage("用户信息不可为空", callback);
        } else {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("method", "yktusers.update");
            params.addQueryStringParameter("mobile", user.getMobile());
            params.addQueryStringParameter("nickname", user.getNickname());
            params.addQueryStringParameter("sex", user.getSex());
            params.addQueryStringParameter("email", user.getEmail());
            params.addQueryStringParameter("userName", user.getUserName());
            // A null or empty password adds no pwd field at all.
            if (!TextUtils.isEmpty(user.getPassword())) {
                params.addBodyParameter("pwd", user.getPassword());
            }
            sendRequest("yktusers", UserBean.class, params, new UserUpdateCallback(this, callback));
        }
    }

    public void chooseSex(HeaderFragment fragment, final UserBean user) {
        // The same array goes to the menu and to SexSelectListener, so the tapped row index picks
        // the label shown in that row.
        final String[] sexItems = {"男", "女"};
        MenuDialogFragment dialog = new MenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择性别");
        bundle.putStringArray("items", sexItems);
        dialog.setArguments(bundle);
        dialog.setOnItemClickListener(new SexSelectListener(this, sexItems, user, fragment));
        dialog.show(fragment.getChildFragmentManager(), "sex");
    }
}
