/*
 * Splash screen that hands off to SplashNavigateTask after about one second; backPressed tells
 * that task the user already left.
 */
package com.jalnovia.xiche.android.activity;

import android.os.Bundle;
import android.os.Handler;

import com.jalnovia.xiche.android.R;

public class SplashActivity extends BaseActivity {

	boolean backPressed = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_splash);
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		 // The Handler is created here on the main thread, so the task runs there 1000 ms later.
		 new Handler().postDelayed(new SplashNavigateTask(this), 1000);
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backPressed = true;
	}

}
