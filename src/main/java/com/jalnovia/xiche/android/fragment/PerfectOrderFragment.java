/*
 * Builds and submits a car-wash order. loadData reads the order passed in the intent, preselects
 * the car with the highest washnum from the local database, and reverse-geocodes the order's
 * coordinates so that onResult fills in the address. Click listeners are built with this fragment
 * and hooked to each row and to the submit button. onActivityResult writes back the car, remark or
 * address the user picked on other screens. checkBookingTime decides whether a confirm dialog
 * comes before submitOrder, which fills fixed order fields and sends washOrder through
 * WashOrderEngine.
 */
package com.jalnovia.xiche.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.database.DbManager;
import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.bean.baidu.geocode.ReverseGeoCodeBean;
import com.jalnovia.xiche.android.engine.BookingTimeUtils;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.engine.WashOrderEngine;
import com.jalnovia.xiche.android.engine.geo.GeoCoder;
import com.jalnovia.xiche.android.view.TwoButtonDialog;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 完善订单界面
 */
public class PerfectOrderFragment extends HeaderFragment implements Callback<ResultInfo<ReverseGeoCodeBean>> {


    public static enum OrderType {
        promptly, appointment
    }

    /*****
     * 订单首页传递过来的默认信息
     *****/
    WashOrderBean washOrder;
    /***
     * 位置信息
     **/
    private TextView locationText;
    /***
     * 选择车辆文本对象
     ***/
    private TextView carText;
    /**
     * 提交按钮文本框
     ***/
    private TextView submitButton;
    /**
     * 选择车辆视图空间
     ****/
    private View selectCarLayout;
    /*****
     * 选择时间视图空间
     *****/
    private View selectTimeLayout;
    /*****
     * 备注信息视图控件
     *****/
    private View messageLayout;
    /*******
     * 选择车辆时间
     ********/
    TextView timeText;
    /*******
     * 预计洗车时刻信息
     ******/
    private TextView washTimeText;
    /****
     * 备注信息
     *****/
    TextView messageText;
    /**
     * jianxi 选项控件
     ***/
    private View jianxiLayout;
    /***
     * jianxi 是否选中
     **/
    CheckBox jianxiCheckBox;
    /***
     * jianxi 提示信息
     **/
    TextView jianxiHintText;

    /**
     * 选中的车辆信息
     */
    private CarBean selectedCar;
    /**
     * 选中的时间信息
     */
    String selectedTime;
    /**
     * 时间选择选项
     **/
    String[] timeOptions;
    /**
     * 预计洗车完成时间
     **/
    String predictedTime;
    /**
     * 地理位置编码搜索工具
     */
    private GeoCoder geoCoder;
    /**
     * 停车位置
     */
    private View locationLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_perfect_order, container, false);
    }

    @Override
    protected void initViews() {
        setTitle("洗车订单");
        setTitleButtonText("注意事项");

        // getView() returns the layout inflated in onCreateView, so these lookups work only once
        // that view exists.
        locationText = (TextView) getView().findViewById(R.id.tv_lcation);
        selectCarLayout = getView().findViewById(R.id.select_car);
        selectTimeLayout = getView().findViewById(R.id.select_time);
        timeText = (TextView) getView().findViewById(R.id.tv_select_time);
        messageText = (TextView) getView().findViewById(R.id.tv_message);
        carText = (TextView) getView().findViewById(R.id.tv_select_car);
        submitButton = (TextView) getView().findViewById(R.id.submit);
        messageLayout = getView().findViewById(R.id.message_layout);
        washTimeText = (TextView) getView().findViewById(R.id.tv_wash_time);
        jianxiLayout = getView().findViewById(R.id.select_jianxi);
        jianxiCheckBox = (CheckBox) getView().findViewById(R.id.cb_select_jianxi);
        jianxiHintText = (TextView) getView().findViewById(R.id.tv_jianxi_hint);
        locationLayout = getView().findViewById(R.id.layout_location);
    }

    @Override
    protected void loadData() {
        timeOptions = getResources().getStringArray(R.array.wash_time);
        // The key "userLaction" must match the sender's spelling. washOrder must be non-null here,
        // because loadData, onResult, checkBookingTime and submitOrder all dereference it.
        washOrder = (WashOrderBean) getActivity().getIntent().getSerializableExtra("userLaction");

        // Passing null asks BookingTimeUtils for a completion time with no chosen slot, so the
        // label has a value before the user picks a time.
        updateWashTime(null);


        // The rows are sorted by "washnum desc", so element 0 is the car with the most washes.
        // With a null or empty result selectedCar stays null, and submitOrder then only shows a
        // toast.
        List<CarBean> carBeans = DbManager.getInstance().query(CarBean.class, null, null, null, null, "washnum desc", null);
        if (carBeans != null && carBeans.size() > 0) {
            selectedCar = carBeans.get(0);
            showCar(selectedCar);
        }
        // The geocoder is created once and reused if loadData runs again.
        if (geoCoder == null) {
            geoCoder = new GeoCoder(getActivity());
        }

        //用户位置
        String position = washOrder.getPositionxy();
        // positionxy holds "longitude,latitude", but LatLng takes latitude first, so the parts are
        // swapped: "116.4,39.9" gives LatLng(39.9, 116.4). A value with no comma throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] result = position.split(",");
        LatLng ll = new LatLng(Double.parseDouble(result[1]), Double.parseDouble(result[0]));

        // This fragment is the callback, so the result arrives in onResult, which stores the
        // address in both the label and washOrder.
        geoCoder.reverseGeocode(ll, this);


    }


    @Override
    protected void setListeners() {

        locationLayout.setOnClickListener(new ParkPositionClickListener(this));
        setTitleButtonListener(new AgreementClickListener(this));
        jianxiCheckBox.setOnCheckedChangeListener(new InteriorCleanCheckListener(this));
        jianxiLayout.setOnClickListener(new CheckToggleClickListener(this));
        selectCarLayout.setOnClickListener(new SelectCarClickListener(this));
        selectTimeLayout.setOnClickListener(new CarTimePickerClickListener(this));
        messageLayout.setOnClickListener(new OrderRemarkClickListener(this));
        submitButton.setOnClickListener(new SubmitOrderClickListener(this));

    }





    /**
     * Only the first geocode entry is used. If there is no entry or the formatted address is
     * empty, the order's address and the label take the default text.
     */
    @Override
    public void onResult(ResultInfo<ReverseGeoCodeBean> result) {

        String address = null;
        if (result.getList() != null && result.getList().size() > 0) {
            ReverseGeoCodeBean reverseGeoCodeBean = result.getList().get(0);
            address = GeoCoder.formatAddress(reverseGeoCodeBean);
        }
        if (!TextUtils.isEmpty(address)) {
            washOrder.setAddress(address);
            locationText.setText(address);
        } else {
            String location = MyApplication.getInstance().getResources().getString(R.string.defualt_user_location);
            washOrder.setAddress(location);
            locationText.setText(location);

        }
    }

    /****
     * 检查预约洗车时间
     ******/
    final void checkBookingTime() {

        //获取当前日期
        String date = BookingTimeUtils.dateFormat.format(new Date());
        // Today's date, a space and BookingTimeUtils.endTime are parsed into today's service
        // cutoff. If parsing fails, endDate stays null and nowDate.after(endDate) below throws.
        Date endDate = null;
        try {
            endDate = BookingTimeUtils.dateTimeFormat.parse(date + " " + BookingTimeUtils.endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date nowDate = new Date();
        // An empty predate means an immediate order. After the cutoff, the user must first confirm
        // a dialog that turns it into a next-day booking; ConfirmOrderDialog is built with this
        // fragment. Before the cutoff, or when a booking time is already set, the order is sent
        // directly.
        if (TextUtils.isEmpty(washOrder.getPredate())) {
            // 没有选择预约时间
            if (nowDate.after(endDate)) {
                TwoButtonDialog normalDialog = new ConfirmOrderDialog(this, getActivity());
                normalDialog.showMessage("今日服务已结束，现在只提供明日预约服务，请不要在预订时间前移动车辆，您确定预约洗车服务么？（温馨提示：如果遇到恶劣天气或特殊情况无法提供服务，工作人员会及时与您联系。）");
                normalDialog.show();
            } else {
                submitOrder();
            }
        } else {
            //已经选择预约时间，就不需要提示了
            submitOrder();
        }
    }

    /**
     * 提交订单
     ****/
    final void submitOrder() {

        // A car is required. It may come from the database preselection in loadData or from the
        // car picker result (request code 10).
        if (selectedCar == null) {
            showToast("请先选择待洗车辆", false);
        } else {
            // The remark comes from the label's trimmed text. Payment type "1", quantity 1, price
            // "15" and cantrouble 1 are fixed, and isinwash is 1 only when the jianxi box is
            // checked.
            washOrder.setCartid(selectedCar.getId());
            washOrder.setRemark(messageText.getText().toString().trim());
            washOrder.setPaytypeid("1");
            washOrder.setNum(1);
            washOrder.setPrice("15");
            washOrder.setIsinwash(jianxiCheckBox.isChecked() ? 1 : 0);
            washOrder.setCantrouble(1);
            // The loading indicator is shown before the network call, and OrderCreateCallback
            // receives this fragment to handle the reply.
            showDefaultLoading();
            WashOrderEngine engine = new WashOrderEngine(getActivity());

            engine.editOrder(washOrder, new OrderCreateCallback(this));


        }
    }

    /**
     * 更新预计完成时间
     */
    final void updateWashTime(String time) {
        // The computed value is kept in predictedTime as well as shown, so other code can read the
        // last prediction.
        predictedTime = BookingTimeUtils.computeWashTime(getActivity(), time);
        washTimeText.setText("预计完成时间:" + predictedTime);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 10 is the car picker ("carbean" extra, and data is null-checked), 11 is
        // the remark ("text"), 17 takes no action, and 12 is the parking address ("text"). For 11
        // and 12, data is not checked for null.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            //用户选中了车辆
            selectedCar = (CarBean) data.getSerializableExtra("carbean");
            showCar(selectedCar);
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            //输入了备注信息
            messageText.setText(data.getStringExtra("text"));
        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            //用户选择了位置信息
            String address = data.getStringExtra("text");
            // The picked address replaces the geocoded one in both the label and the order, so the
            // address the user chose is what gets submitted.
            locationText.setText(address);
            washOrder.setAddress(address);

        }
    }

    /**
     * @param carBean 选中的车辆信息
     */
    private void showCar(CarBean carBean) {
        // Updating selectedCar here keeps the field and the label in step for every caller. The
        // label shows the type name and the plate number separated by a space.
        this.selectedCar = carBean;
        carText.setText(carBean.getCartTypeName() + " " + carBean.getPlatno());
    }


}
