/*
 * Base screen for the app's activities. It fixes portrait orientation, tints a translucent status
 * bar and drops rapid repeated touches. In onPostCreate it shows the header back button and then
 * calls the subclass hooks initView, initData and initListener, in that order. A single loading
 * dialog, held in a static field, is shared by every activity.
 */
package com.jalnovia.xiche.android.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.view.LoadingDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class BaseActivity extends FragmentActivity {
	 /**
	  * Static, so all activities share one dialog at a time: showLoading replaces it and
	  * dismissLoading clears it.
	  */
	 public static LoadingDialog loadingDialog = null;
	 private Resources resources = null;
	 protected TextView titleView = null;
	 
	 private Button actionButton = null;
	 private long lastTouchTime = 0;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The translucent status flag only applies from KitKat on; the tint manager then fills the
		// status bar area with title_bk_color.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)setTranslucentStatus(true);
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(this.getResources().getColor( R.color.title_bk_color));
	}
	
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is throttled, and a dropped down does not update lastTouchTime. For
		// example, downs at 1000, 1150 and 1250 ms: the second (150 ms) is consumed, the third
		// (250 ms after 1000) passes. Moves and ups of a dropped gesture are still dispatched.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			long currentTouchTime = System.currentTimeMillis();
			if (currentTouchTime - lastTouchTime < 200) {
				// 触发屏幕的时间距离上次触发屏幕的时间小于200ms，就不执行onTouch事件
				return true;
			} else {
				lastTouchTime = currentTouchTime;
			}
		}
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Runs after the subclass onCreate has called setContentView, so header views can be found
		// here.
		this.setGoBackEnabled(true);
		initView();
        initData();
        initListener();
	}
	
	public abstract void initView();
    public abstract void initData();
    public abstract void initListener();
	
	public void setHeaderTitle(String title){
		TextView view = (TextView)findViewById(R.id.header_title);
		view.setText(title);
	}
	
	public void dismissLoading(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public LoadingDialog showLoading(boolean cancelable){
		Activity activity = this;
		// When the activity is embedded in a parent activity, the dialog is attached to the
		// parent.
		if(this.getParent() != null)
			activity = this.getParent();
		
		// The old dialog is dismissed before the static reference is overwritten.
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
		
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setCancelable(cancelable);
		loadingDialog.show();
        return loadingDialog;
	}
	
	View goBackView;
	View.OnClickListener backClickListener;
	
	/**
	 * Shows or hides the header's go back button.
	 */
	public void setGoBackEnabled(boolean enabled) {
		// Does nothing when the layout has no header_goback view. GoBackClickListener calls
		// backClickListener if one is set, otherwise it finishes the activity.
		goBackView = this.findViewById(R.id.header_goback);
		if (goBackView != null) {
			if(enabled){
				goBackView.setVisibility(View.VISIBLE);
				goBackView.setOnClickListener(new GoBackClickListener(this));
			}else{
				goBackView.setVisibility(View.GONE);
				goBackView.setOnClickListener(null);	
			}
		}
	}

}
