package com.jalnovia.xiche.android.activity;

import android.view.View;

/**
 * Handles clicks on a {@link BaseActivity}'s header "Go Back" button.
 */
class GoBackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    GoBackClickListener(BaseActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	// Setting backClickListener overrides the default; it receives goBackView as the clicked
    	// view.
    	if(activity.backClickListener == null){
    		activity.finish();
    	}else{
    		activity.backClickListener.onClick(activity.goBackView);
		}
    }
	
  }
