package com.jalnovia.xiche.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalnovia.xiche.android.AppTestBase;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.AliPayBean;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.engine.CarEngine;
import com.jalnovia.xiche.android.engine.WashOrderEngine;
import com.jalnovia.xiche.android.engine.alipay.PayParamEngine;
import com.jalnovia.xiche.android.fragment.InputFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A user as the back end knows them, made through the app's own engines, and what the order screens share. */
abstract class OrderTestBase extends AppTestBase {
	static final String PHONE = "13800138000";

	/** Logs in by SMS code, adds the cars and buys coupons of the given Beijing product (0: none) through Alipay. */
	@SuppressWarnings("unchecked")
	List<CarBean> login(int couponProduct, String... plates) {
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		login(PHONE);
		List<CarBean> cars = new ArrayList<>();
		for (String plate : plates) {
			CarBean car = new CarBean();
			car.setPlatno(plate);
			car.setCarttypeid("1");
			car.setCartTypeName("轿车");
			car.setId(((ResultInfo<UserBean>) call(r -> new CarEngine(app).saveCar(car, r))).getList().get(0).getId());
			cars.add(car);
		}
		if (couponProduct > 0) {
			ResultInfo<AliPayBean> pay = (ResultInfo<AliPayBean>) call(r -> new PayParamEngine(app).requestPayParams(1, couponProduct, r));
			PayTask.setPayAnswer(true);
			assertTrue(new PayTask(app).pay(pay.getObj().getOrderid()).contains("9000"));
		}
		return cars;
	}

	/** An order placed through the app's engine, as the order form sends it. */
	WashOrderBean placeOrder(CarBean car, String address, String remark) {
		WashOrderBean order = new WashOrderBean();
		order.setCartid(car.getId());
		order.setAddress(address);
		order.setRemark(remark);
		order.setPositionxy("116.404,39.915");
		order.setCityCode("131");
		order.setPrice("15");
		return ((ResultInfo<WashOrderBean>) call(r -> new WashOrderEngine(RuntimeEnvironment.getApplication()).editOrder(order, r))).getList().get(0);
	}

	/** The user's orders as the back end lists them. */
	@SuppressWarnings("unchecked")
	List<WashOrderBean> orders() {
		List<WashOrderBean> list = ((ResultInfo<WashOrderBean>) call(r -> new WashOrderEngine(RuntimeEnvironment.getApplication()).fetchOrderList(r))).getList();
		return list == null ? new ArrayList<>() : list;
	}

	/** Runs an engine call and waits for its callback's answer. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	static Object call(Consumer<com.jalnovia.xiche.android.engine.Callback> request) {
		Object[] got = new Object[1];
		request.accept(r -> got[0] = r);
		waitFor(() -> got[0] != null);
		return got[0];
	}

	static Activity open(Intent intent) {
		return Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
	}

	static Intent screen(Class<?> fragment) {
		return new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class).putExtra("AbsolutePath", fragment.getName());
	}

	/** Opens the input page the last click started, types the text, saves, and hands the result back. */
	static void input(Activity from, String typed) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(InputFragment.class.getName(), intent.getStringExtra("AbsolutePath"));
		Activity page = open(intent);
		((EditText) page.findViewById(R.id.edittext)).setText(typed);
		// the field takes 100 characters at most, so the count never goes below 0
		assertEquals("还剩" + Math.max(0, 100 - typed.length()) + "字", text(page, R.id.tv_number));
		click(page, R.id.header_title_text_but);
		assertTrue(page.isFinishing());
		shadowOf(from).receiveResult(intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		waitFor(() -> true);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		waitFor(() -> true);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
