/*
 * Payment screen that hosts one CouponPurchaseFragment in fragment_parent, reusing one already in
 * the container.
 */
package com.jalnovia.xiche.android.activity;

import android.os.Bundle;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.fragment.CouponPurchaseFragment;

public class PayActivity extends SwipeBackActivity {

    private CouponPurchaseFragment payFragment;//付款fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
    }

    /**
     * 初始化View
     */
	@Override
	public void initView() {
		// initView runs from BaseActivity.onPostCreate, after setContentView. After recreation the
		// FragmentManager may already hold the fragment, and reusing it avoids adding a second
		// copy.
		payFragment = (CouponPurchaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_parent);
        if (payFragment == null) {
        	payFragment = new CouponPurchaseFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_parent, payFragment).commitAllowingStateLoss();
        }
	}

    /**
     * 初始化数据
     */
	@Override
	public void initData() {
	}

    /**
     * 初始化监听
     */
	@Override
	public void initListener() {
	}
	
}
