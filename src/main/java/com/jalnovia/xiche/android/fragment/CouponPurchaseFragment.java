/*
 * Lets the user buy wash coupons for one city. loadData settles the city, letting intent extras
 * override the saved location, then attaches a paged coupon list. A pay button runs
 * showConfirmDialog, then doPay, then a PayParamEngine request whose PayResultCallback starts the
 * payment; the inner listeners take the final result, dismiss loading and on success finish the
 * activity with RESULT_OK. Package-visible fields are read by the helper listeners and dialogs in
 * this package.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.adapter.PayWashStockListAdapter;
import com.jalnovia.xiche.android.bean.PayWashStockBean;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.config.LocationPrefs;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.engine.alipay.PayParamEngine;
import com.jalnovia.xiche.android.fragment.pullrefresh.PagedListFragment;
import com.lidroid.xutils.http.RequestParams;

public class CouponPurchaseFragment extends HeaderFragment implements
		AdapterView.OnItemClickListener {

	private TextView alipayView;

	private TextView wxpayView;

	private PayWashStockListAdapter adapter;

	/**
	 * Saved location city by default; loadData may replace it from the intent, and
	 * showConfirmDialog compares it with the saved city.
	 */
	String cityCode = LocationPrefs.prefs().getCityCode();

	private String cityName = LocationPrefs.prefs().getCityName();

	private CheckBox agreeCheckBox;

	private TextView cityHintView;

	TextView infoView;

	View payLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pay_wash_stock, container,
				false);
	}

	@Override
	protected void initViews() {
		setTitle("购买洗车券");
		setTitleButtonText("服务范围");

		agreeCheckBox = (CheckBox) getView().findViewById(R.id.check_box);
		alipayView = (TextView) getView().findViewById(R.id.tv_alipay);
		wxpayView = (TextView) getView().findViewById(R.id.tv_wxinpay);
		infoView = (TextView) getView().findViewById(R.id.tv_info);
		payLayout = getView().findViewById(R.id.pay_layout);
		cityHintView = (TextView) getView().findViewById(R.id.tv_city_hind);
	}

	@Override
	protected void loadData() {
		infoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		infoView.getPaint().setAntiAlias(true);

		String cityCodeExtra = getActivity().getIntent().getStringExtra(
				"cityCodeName");
		// A name extra counts only alongside a non-empty code extra; without a code extra both
		// saved values stay.
		if (!TextUtils.isEmpty(cityCodeExtra)) {
			this.cityCode = cityCodeExtra;
			String cityNameExtra = getActivity().getIntent().getStringExtra(
					"cityName");
			if (!TextUtils.isEmpty(cityNameExtra)) {
				this.cityName = cityNameExtra;
			}
		}

		cityHintView.setText("当前页面所购洗车券仅供在" + cityName + "使用！");

		loadCouponList();
	}

	private void loadCouponList() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("method",
				"yktwashcoupons.getcarttypelist");
		// With a null city code this sends the string "null".
		params.addQueryStringParameter("cityid", cityCode + "");

		// Starts empty; the paged fragment fills it, and doPay reads the selected coupon from it.
		adapter = new PayWashStockListAdapter(getActivity(), null);
		final PagedListFragment<PayWashStockBean> pagedFragment = PagedListFragment
				.attach(getChildFragmentManager(), PayWashStockBean.class,
						"yktwashcouponslist", adapter, params, this);
		pagedFragment.setDataProcessor(new CouponListCallback( this));
	}

	@Override
	protected void setListeners() {
		setTitleButtonListener(new ServiceAreaClickListener(this));
		infoView.setOnClickListener(new InfoWebClickListener(this));
		alipayView.setOnClickListener(new AlipayClickListener(this));
		wxpayView.setOnClickListener(new WxpayClickListener(this));
	}

	/**
	 * Row clicks do nothing here; doPay reads the selection from the adapter.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * payType is 1 from the Alipay button and 2 from the wx button. If the page's city differs
	 * from the saved one, e.g. a city passed in the intent, the user confirms buying for that
	 * city; otherwise a service-area reminder is shown. Confirming either dialog leads to doPay.
	 */
	void showConfirmDialog(int payType) {
		if (!TextUtils.equals(cityCode, LocationPrefs.prefs().getCityCode())) {
			String locationCity = LocationPrefs.prefs().getCityName();
			CityMismatchDialog dialog = new CityMismatchDialog(this,
					getActivity(), payType);
			dialog.setSpannedMessage(Html.fromHtml("您当前所在城市为<b>" + locationCity
					+ "</b>,确定需要购买<b>" + cityName + "</b>的洗车券吗？"));
			dialog.show();
		} else {
			ServiceAreaConfirmDialog dialog = new ServiceAreaConfirmDialog(
					this, getActivity(), payType);
			dialog.showMessage(" 购买前请确认您在服务区域内。目前开通区域请参看右上的服务范围。\n更多区域正在玩命开通中...\n更多区域正在玩命开通中...\n更多区域正在玩命开通中...");
			dialog.show();
		}
	}

	/**
	 * The agreement box is checked first, then a selected and checked coupon; only then does the
	 * loading dialog appear, staying until PayResultCallback or a result listener dismisses it.
	 */
	void doPay(int payType) {
		if (!agreeCheckBox.isChecked()) {
			showToast("请同意购买及退款协议", false);
		} else {
			PayWashStockBean selectBean = adapter.getSelectBean();
			if (selectBean != null && selectBean.isChecked()) {
				showLoadingDialog("正在提交订单", false, false);
				PayParamEngine engine = new PayParamEngine(getActivity());
				engine.requestPayParams(payType, selectBean.getId(), new PayResultCallback(
						this, payType));
			} else {
				showToast("请先选择要购买的洗车券", false);
			}
		}
	}

	class JsonResultListener implements Callback<ResultJson> {
		@Override
		public void onResult(ResultJson result) {
			// Skips all work once the activity is gone or finishing, so a late payment result
			// touches no views.
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}

			dismissLoading();
			showToast(result.getRetmsg() , result.getResult() == 1);
			
			// Result 1 is success: the activity finishes with RESULT_OK, which a caller using
			// startActivityForResult, such as OrderCreateCallback, receives.
			if (result.getResult() == 1) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		}
	}

	class BooleanResultListener implements Callback<Boolean> {
		@Override
		public void onResult(Boolean result) {
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}

			dismissLoading();
			// false only dismisses loading, with no toast, and leaves the screen open.
			if (result) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		}
	}




}
