/*
 * Shows the user's cars with pull-to-refresh paging. It starts from the copy cached in the local
 * database and then loads the server list through PagedListFragment. Each server page passes
 * through filterItems, which replaces the cached table with it. Tapping a car or the add button
 * opens CarDetailFragment for a result. On RESULT_OK the list reloads, and when the screen was
 * opened to pick a car, the chosen car is also returned to the caller and the screen closes.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.adapter.CarListAdapter;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.database.DbManager;
import com.jalnovia.xiche.android.fragment.pullrefresh.PagedListFragment;
import com.jalnovia.xiche.android.manager.UserManager;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 车辆列表界面
 */
public class CarListFragment extends HeaderFragment implements
		AdapterView.OnItemClickListener, PagedListFragment.DataProcessor<CarBean> {

	private PagedListFragment<CarBean> pullRefreshHelper;
	private CarListAdapter carAdapter;
	private int typeValue = 1;// 1为默认值，3表示用于选择车辆
	/**
	 * Request code shared with AddCarClickListener, so both detail launches come back to
	 * onActivityResult.
	 */
	int requestCode = 7;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_layout, container, false);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void loadData() {
		setTitle("车辆管理");
		setTitleButtonText("新增");
		loadCars();
		// typeValue is read only on item clicks and results, which come after this call.
		typeValue = getActivity().getIntent().getIntExtra("typeValue", 1);
	}

	private void loadCars() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("method", "yktcart.getmycartlist");
		params.addQueryStringParameter("userid", UserManager.getInstance()
				.getUser().getId());
		// 首选从数据库读取
		List<CarBean> carlist = DbManager.getInstance().findAll(CarBean.class);
		// The adapter starts with the cached rows, so cached cars can be shown before the server
		// request answers.
		carAdapter = new CarListAdapter(getActivity(), carlist);
		pullRefreshHelper = PagedListFragment.attach(getChildFragmentManager(),
				CarBean.class, "yktcartlist", carAdapter,
				params, this);
		pullRefreshHelper.setDataProcessor(this);
	}

	@Override
	protected void setListeners() {
		setTitleButtonListener(new AddCarClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CarBean bean = carAdapter.getItem(position);
		Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", CarDetailFragment.class.getName());
		intent.putExtra("carbean", bean);
		intent.putExtra("typeValue", typeValue);
		// typeValue is passed on so the detail screen knows whether it was opened for selection.
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Any request code with RESULT_OK triggers a reload, because the requestCode parameter
			// is not checked.
			pullRefreshHelper.reload();
		}
		// 选择车辆时将选中的车辆返回给调用方
		if (typeValue == 3
				&& resultCode == Activity.RESULT_OK && data != null) {
			Intent intent = new Intent();
			intent.putExtra("carbean", data.getSerializableExtra("carbean"));
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		
		}
	}

	@Override
	public void onPageChanged(int curPage, int pageSize) {
	}

	@Override
	public List<CarBean> filterItems(List<CarBean> list) {
		// The table is emptied and then refilled with exactly this page on a background thread.
		// The list itself is returned unchanged for display.
		DbManager.getInstance().clearTable(CarBean.class);
		new Thread(new CarListSaveRunnable(this, list)).start();
		return list;
	}
}
