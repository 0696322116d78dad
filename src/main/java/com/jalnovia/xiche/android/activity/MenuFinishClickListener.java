/*
 * Finishes the owning MenuActivity on any click; MenuActivity attaches it to the outer
 * layout_parent view.
 */
package com.jalnovia.xiche.android.activity;

import android.view.View;

class MenuFinishClickListener implements View.OnClickListener{
	final MenuActivity activity;

    MenuFinishClickListener(MenuActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    	activity.finish();
    }
}
