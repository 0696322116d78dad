/*
 * Shows one car, driven by the intent: typeValue (default 2) sets the title, the button texts and
 * whether fields can be tapped. The CarBean extra, or a new empty bean, is the car shown. Each
 * field tap opens a fragment in SingleFragmentActivity for a result with request code 1 to 4, and
 * onActivityResult writes the returned value into carBean and redraws. The first button returns
 * carBean to the caller when typeValue is 3 and saves it through CarEngine otherwise; the second,
 * shown only when typeValue is 1, asks in a ConfirmDialog, and onConfirm deletes.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.bean.CarTypeBean;
import com.jalnovia.xiche.android.engine.CarEngine;
import com.jalnovia.xiche.android.engine.ImageEngine;

/**
 * 车辆详情界面: typeValue 2 adds a car, 1 edits one, 3 shows one to be chosen for an order.
 */
public class CarDetailFragment extends HeaderFragment implements View.OnClickListener {
	/**
	 * 1 edit, 2 add, 3 choose; 2 when the extra is missing.
	 */
	private int typeValue;
	/**
	 * The car on screen, changed in place by onActivityResult and sent as it is to save, delete or
	 * the caller.
	 */
	CarBean carBean;
	ImageView carImageView;
	ImageEngine imageEngine;
	private CarEngine carEngine;
	private TextView numberText;
	private TextView typeText;
	private TextView colorText;
	private TextView userText;
	private TextView firstButton;
	private TextView secondButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_car_detail, container, false);
	}

	@Override
	protected void initViews() {
		carImageView = (ImageView) getView().findViewById(R.id.car_image);
		numberText = (TextView) getView().findViewById(R.id.tv_car_number);
		typeText = (TextView) getView().findViewById(R.id.tv_car_type);
		colorText = (TextView) getView().findViewById(R.id.tv_car_color);
		userText = (TextView) getView().findViewById(R.id.tv_car_user);
		firstButton = (TextView) getView().findViewById(R.id.btn_first);
		secondButton = (TextView) getView().findViewById(R.id.btn_second);
	}

	@Override
	protected void loadData() {
		// setListeners reads typeValue, so it relies on this having run first; before that it is
		// 0, not 3, and every field would be clickable.
		typeValue = getActivity().getIntent().getIntExtra("typeValue", 2);
		carBean = (CarBean) getActivity().getIntent().getSerializableExtra(CarBean.carValueName);
		// With no extra, as when adding, an empty car keeps the view setters and a later save
		// working on a bean rather than null.
		if (carBean == null) {
			carBean = new CarBean();
		}
		setTitle(typeValue == 2 ? "新增车辆" : "车辆信息");
		firstButton.setText(typeValue == 3 ? "选择" : "保存");
		// Delete is offered only for an existing car being edited.
		secondButton.setVisibility(typeValue == 1 ? View.VISIBLE : View.GONE);
		showCar();
		// The picture is loaded only when the car has a picture URL; otherwise the layout's image
		// stays.
		if (!TextUtils.isEmpty(carBean.getCartpic())) {
			ImageEngine.displayImage(carImageView, carBean.getCartpic(), true, new BitmapLoadListener(this));
		}
	}

	@Override
	protected void setListeners() {
		firstButton.setOnClickListener(new FirstButtonClickListener(this));
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
		// A car being chosen for an order is shown as it is.
		if (typeValue != 3) {
			carImageView.setOnClickListener(new ImagePickClickListener(this));
			numberText.setOnClickListener(this);
			typeText.setOnClickListener(this);
			colorText.setOnClickListener(this);
			userText.setOnClickListener(this);
		}
	}

	private void showCar() {
		numberText.setText(carBean.getPlatno());
		typeText.setText(carBean.getCartTypeName());
		colorText.setText(carBean.getCartcolor());
		userText.setText(carBean.getCallname());
	}

	@Override
	public void onClick(View v) {
		if (v == numberText) {
			// Request codes 1 to 4 pick the branch in onActivityResult; the current value goes in
			// the "ValueName" extra, and the type picker gets none.
			open(CarNumberInputFragment.class, null, carBean.getPlatno(), 1);
		} else if (v == typeText) {
			open(CarTypeFragment.class, null, null, 2);
		} else if (v == colorText) {
			open(ReviseInfoFragment.class, ReviseInfoFragment.ReviseType.carColor, carBean.getCartcolor(), 3);
		} else if (v == userText) {
			open(ReviseInfoFragment.class, ReviseInfoFragment.ReviseType.carUserName, carBean.getCallname(), 4);
		}
	}

	private void open(Class<?> fragment, ReviseInfoFragment.ReviseType reviseType, String value, int requestCode) {
		Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", fragment.getName());
		intent.putExtra("revisetype", reviseType);
		intent.putExtra("ValueName", value);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty reply changes nothing and skips the redraw.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 1) {
			// CarNumberSubmitClickListener returns the plate under this key.
			carBean.setPlatno(data.getStringExtra(""));
		} else if (requestCode == 2) {
			// Type id and name are copied from the same returned CarTypeBean, so they stay
			// consistent.
			CarTypeBean carType = (CarTypeBean) data.getSerializableExtra(CarTypeBean.valueName);
			carBean.setCarttypeid(carType.getId());
			carBean.setCartTypeName(carType.getCarttypename());
		} else if (requestCode == 3) {
			// Colour and name are read under the keys "4" and "5", not under their request codes 3
			// and 4.
			carBean.setCartcolor(data.getStringExtra("4"));
		} else if (requestCode == 4) {
			carBean.setCallname(data.getStringExtra("5"));
		} else if (requestCode == 9) {
			// imageEngine was created by the click listener that opened the picker.
			String path = imageEngine.getPathFromIntent(data);
			// Loading is shown before the picked image is processed and handed to
			// ImagePickCallbackAdapter.
			showDefaultLoading();
			imageEngine.processImage(carImageView, path, 50, new ImagePickCallbackAdapter(this));
		}
		// Redraws the text fields after every accepted reply, including the image case, where they
		// have not changed.
		showCar();
	}

	/**
	 * Created on the first save or delete, with the activity as context.
	 */
	private CarEngine getCarEngine() {
		if (carEngine == null) {
			carEngine = new CarEngine(getActivity());
		}
		return carEngine;
	}

	/** Saves the car, or in choose mode returns it to the caller. */
	void onFirstButtonClick() {
		// In choose mode the car goes back as RESULT_OK and the screen closes; nothing is sent to
		// the server.
		if (typeValue == 3) {
			Intent intent = new Intent();
			intent.putExtra(CarBean.carValueName, carBean);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		} else {
			showDefaultLoading();
			// Loading is shown before the request, and the reply goes to UserResultCallback.
			getCarEngine().saveCar(carBean, new UserResultCallback(this));
		}
	}

	/** Asks before deleting the car. */
	void onSecondButtonClick() {
		ConfirmDialog dialog = new ConfirmDialog(this, getActivity());
		dialog.showMessage("确定删除该车辆吗？");
		dialog.show();
	}

	void onConfirm() {
		// Runs without a loading indicator; the reply goes to ResultJsonCallback.
		getCarEngine().deleteCar(carBean, new ResultJsonCallback(this));
	}
}
