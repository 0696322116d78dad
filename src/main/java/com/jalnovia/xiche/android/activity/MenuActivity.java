/*
 * Menu-style screen that hosts one fragment, whose class name comes from the intent extra
 * "AbsolutePath". The fragment is built by reflection and added to fragment_parent, and an
 * optional "titleName" extra fills title_text. Tapping the outer layout closes the screen, while
 * taps on the fragment container are swallowed.
 */
package com.jalnovia.xiche.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.utils.logging.Logger;

public class MenuActivity extends BaseActivity {

    // 显示的内容fragment
    private Fragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_fragment);
        setTitle("请选择医院");
        // Must come after setContentView, because it looks up title_text.
        initContent();// 初始化要显示的Fragment
        
        initView();
        initData();
    }

    private void initContent() {
        // 获取该activity中要显示的Fragment所在类的绝对路径
        // 对应fragment类名
        String path = getIntent().getStringExtra("AbsolutePath");
        if (!TextUtils.isEmpty(path)) {
            try {
            	Log.e("MenuActivity", "path==="+path);
                // The class needs an accessible no-argument constructor. Each of the three
                // failures is only printed, which leaves contentFragment null, so the check below
                // throws.
                contentFragment = (Fragment) Class.forName(path).newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (contentFragment == null) {
                throw new RuntimeException("指定的绝对路径无法构造fragment");
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, contentFragment).commitAllowingStateLoss();
        } else {
            // Without the extra this only logs, and the container stays empty.
            Logger.logError("MenuActivity", "intent未包含VALUENAME，无法创建无参fragment");
        }
        String title = getIntent().getStringExtra("titleName");
        TextView titleText = (TextView) findViewById(R.id.title_text);
        // A missing or empty title hides the view instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
    }

    /**
     * 初始化View
     */
	@Override
	public void initView() {
		// Outer layout taps finish the screen. The container gets a do-nothing listener, so taps
		// inside it stop there.
		findViewById(R.id.layout_parent).setOnClickListener(new MenuFinishClickListener(this));
		findViewById(R.id.fragment_parent).setOnClickListener(new MenuEmptyClickListener(this));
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
