/*
 * Empty click handler; registering it makes MenuActivity's fragment container clickable, so those
 * taps do nothing.
 */
package com.jalnovia.xiche.android.activity;

import android.view.View;

class MenuEmptyClickListener implements View.OnClickListener{
	final MenuActivity activity;

    MenuEmptyClickListener(MenuActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    
    }
}
