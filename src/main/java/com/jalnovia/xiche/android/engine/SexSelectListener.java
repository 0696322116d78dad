/*
 * Handles a pick in the sex menu by writing the tapped row's label into the given UserBean and
 * showing a loading indicator on the fragment. The user is then sent through UserEngine.updateUser
 * with SexUpdateCallback.
 */
package com.jalnovia.xiche.android.engine;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.fragment.HeaderFragment;

class SexSelectListener implements AdapterView.OnItemClickListener {
    final UserEngine engine;
    private final String[] sexItems;
    private final UserBean user;
    private final HeaderFragment fragment;

    SexSelectListener(UserEngine engine, String[] sexItems, UserBean user, HeaderFragment fragment) {
        this.engine = engine;
        this.sexItems = sexItems;
        this.user = user;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String item = sexItems[position];
        // The caller's UserBean changes here, before the request, so it keeps the new value even
        // if the update fails.
        user.setSex(item);
        fragment.showDefaultLoading();
        engine.updateUser(user, new SexUpdateCallback(this, fragment));
    }
}
