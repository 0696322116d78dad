/*
 * Shows the map fragment in R.id.main_content beside a six-row menu. Each row's position picks a
 * fragment class, which SingleFragmentActivity opens by name through the "AbsolutePath" extra.
 * Rows that need a user open MessageFragment instead while UserManager has no user. The labels are
 * rebuilt on each resume, so the first row follows the current login state.
 */
package com.jalnovia.xiche.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnovia.xiche.android.activity.BaseActivity;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.adapter.IconTextAdapter;
import com.jalnovia.xiche.android.fragment.CarListFragment;
import com.jalnovia.xiche.android.fragment.ContactUsFragment;
import com.jalnovia.xiche.android.fragment.MessageFragment;
import com.jalnovia.xiche.android.fragment.OrderListFragment;
import com.jalnovia.xiche.android.fragment.OtherFunctionsFragment;
import com.jalnovia.xiche.android.fragment.UserInfoFragment;
import com.jalnovia.xiche.android.fragment.WashStockFragment;
import com.jalnovia.xiche.android.fragment.main.MainFragment;
import com.jalnovia.xiche.android.manager.UserManager;
import com.jalnovia.xiche.android.utils.ToastUtils;

/**
 * The start: the map (MainFragment) and the menu, whose rows open each screen through
 * SingleFragmentActivity. Screens that need a user open the login first.
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Parallel to the six labels set in onResume: index i of each array describes the same row, so
	 * adding or moving a row means changing all three together.
	 */
	static final Class<?>[] MENU_SCREENS = {UserInfoFragment.class, OrderListFragment.class,
			CarListFragment.class, WashStockFragment.class, ContactUsFragment.class, OtherFunctionsFragment.class};
	static final boolean[] NEEDS_USER = {true, true, true, true, false, false};

	ListView menuList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Only on a fresh start: after recreation the fragment manager restores the "main"
		// fragment itself, and adding it again would stack a second MainFragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_content, new MainFragment(), "main").commit();
		}
	}

	@Override
	public void initView() {
		menuList = (ListView) findViewById(R.id.main_menu);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		menuList.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume, so coming back after logging in changes the first row's text.
		String first = UserManager.getInstance().getUser() == null ? "登录" : "个人信息";
		menuList.setAdapter(new IconTextAdapter(this, new String[]{first, "我的订单", "我的车辆", "我的洗车券", "联系我们", "更多"}, null));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class<?> screen = MENU_SCREENS[position];
		// For example, tapping position 2 with no user shows the toast and opens MessageFragment
		// instead of CarListFragment.
		if (NEEDS_USER[position] && UserManager.getInstance().getUser() == null) {
			// Row 0 is skipped because its label already reads as login when no user is set.
			if (position != 0)
				ToastUtils.showToast("请先登录", false);
			screen = MessageFragment.class;
		}
		Intent intent = new Intent(this, SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", screen.getName());
		startActivity(intent);
	}
}
