/*
 * Shows one HeaderFragment whose class name comes from the intent extra "AbsolutePath". The
 * fragment is built by reflection and added to fragment_parent, tagged with that name. The tag
 * lets a recreated activity find the restored fragment and skip adding another. Activity results
 * are passed on to this fragment by hand.
 */
package com.jalnovia.xiche.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.fragment.HeaderFragment;
import com.jalnovia.xiche.android.utils.logging.Logger;

/**
 * 描述：单一fragment内容显示activity
 */
public class SingleFragmentActivity extends SwipeBackActivity {

    private HeaderFragment contentFragment;//显示的fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        
        initFragment();
    }
    
	@Override
	public void initView() {

	}
	
 
	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		
	}
	
    /**
     * 初始化fragment
     */
	private void initFragment() {
		String path = getIntent().getStringExtra("AbsolutePath");
        if (!TextUtils.isEmpty(path)) {
            try {
            	Log.e("SingleFragmentActivity", "path==="+path);
            	// When a fragment with this tag already exists, that instance is kept in
            	// contentFragment so onActivityResult still reaches it, and nothing new is added.
            	contentFragment = (HeaderFragment) getSupportFragmentManager().findFragmentByTag(path);
            	if(null == contentFragment){
                	// The class must be a HeaderFragment with an accessible no-argument
                	// constructor. Reflection failures are only printed and leave the field null,
                	// so the check below throws.
                	contentFragment = (HeaderFragment) Class.forName(path).newInstance();
            	}else{
            		Logger.logError(getClass().getName(), "fragment已存在,不再创建");
            		return;
            	}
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
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, contentFragment ,path).commit();
        } else {
            // Without the extra this only logs, and no fragment is shown.
            Logger.logError("SingleFragmentActivity", "intent未包含VALUENAME，无法创建无参fragment");
        }
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError("SingleFragmentActivity", "手动调用fragment的onActivityResult方法一次");
        // Null when no fragment was created or found, in which case the result is not forwarded.
        if(contentFragment != null){
        	contentFragment.onActivityResult(requestCode, resultCode, data);	
        }
        
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
