/*
 * Wraps the activity in a SwipeBackLayout over a transparent window. finish is turned into two
 * steps while swipe-back is enabled: the first call slides the layout out, the next really
 * finishes. View lookups fall back to the swipe layout.
 */
package com.jalnovia.xiche.android.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.jalnovia.xiche.android.view.swipeBack.SwipeBackLayout;

public abstract class SwipeBackActivity extends BaseActivity {

    private SwipeBackLayout swipeBackLayout;
	private boolean finishPending;
    private boolean swipeBackEnabled = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Created here but attached in onPostCreate, after the base init hooks have run.
        swipeBackLayout = new SwipeBackLayout(this);
    }
    

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);
    
        swipeBackLayout.attachToActivity(this);
        // This runs after super.onPostCreate has called the init hooks, so enabling swipe-back in
        // initView is overridden here; it must be enabled later.
        setSwipeBackEnabled(false);
        setSwipeEdge();
    }

    @Override
    public View findViewById(int id) {
        // Views not found through the window are looked up in swipeBackLayout.
        View v = super.findViewById(id);
        if (v == null)
            v = swipeBackLayout.findViewById(id);
        return v;
    }

    public void setSwipeEdge() {
    	
    	swipeBackLayout.setEdgeFlag(1);
    }

	public void setSwipeBackEnabled(boolean enabled) {
		this.swipeBackEnabled = enabled;
	}

	@Override
	public void finish() {
		// with swipe back enabled the first call slides the layout out, the next one really finishes
		if(swipeBackEnabled&&!finishPending){
			 scrollToFinishActivity();
			 finishPending = true;
		}else {
			// Clearing the flag lets a later finish start a fresh slide if swipe-back is
			// re-enabled.
			finishPending = false;
			 super.finish();
		}
	}
    public void scrollToFinishActivity() {
    	swipeBackLayout.scrollToFinish();
    }

}
