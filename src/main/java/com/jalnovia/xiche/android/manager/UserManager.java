package com.jalnovia.xiche.android.manager;

import android.content.Intent;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.database.DbManager;

import java.util.Collections;
import java.util.List;

/**
 * The logged-in user. It lives in UserBeanTable, so it outlasts a restart of the process.
 */
public class UserManager {

    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
    }

    /** The stored user, or null when nobody is logged in. */
    public UserBean getUser() {
        List<UserBean> users = DbManager.getInstance().findAll(UserBean.class);
        return users.isEmpty() ? null : users.get(0);
    }

    /** Stores the user in place of any other and broadcasts the login with the user as "user". */
    public void setUser(UserBean user) {
        DbManager.getInstance().clearTable(UserBean.class);
        DbManager.getInstance().saveList(Collections.singletonList(user));
        MyApplication app = MyApplication.getInstance();
        Intent intent = new Intent(app.getResources().getString(R.string.action_user_login));
        intent.putExtra("user", user);
        app.sendBroadcast(intent);
    }

    public void logout() {
        DbManager.getInstance().clearTable(UserBean.class);
    }
}
