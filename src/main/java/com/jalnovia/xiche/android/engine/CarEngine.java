/*
 * Builds and sends the car save and delete requests. Each public method checks its input first. On
 * a problem it reports a message through deliverMessage and returns without sending anything.
 * Otherwise it fills RequestParams and passes them to sendRequest, and CarEditCallback or
 * CarDeleteCallback forwards the reply to the caller's callback.
 */
package com.jalnovia.xiche.android.engine;

import android.content.Context;
import android.text.TextUtils;

import com.jalnovia.xiche.android.bean.CarBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.bean.UserBean;
import com.jalnovia.xiche.android.manager.UserManager;
import com.jalnovia.xiche.android.view.province.ProvinceAbbreviations;
import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayInputStream;

public class CarEngine extends BaseEngine {
    public CarEngine(Context context) {
        super(context);
    }

    /**
     * 保存车辆信息
     *
     * @param callback
     */
    public void saveCar(final CarBean carBean, final Callback<ResultInfo<UserBean>> callback) {
        if (carBean == null) {
            deliverMessage("车辆不能为空", callback);
            return;
        }
        // A plate needs at least five characters, so a four-character or empty plate stops here
        // before any other check.
        if (TextUtils.isEmpty(carBean.getPlatno()) || carBean.getPlatno().length() < 5) {
            deliverMessage("请输入正确的车牌号", callback);
            return;
        }
        // The first character must be one of the abbreviations ProvinceAbbreviations knows; this
        // is checked before the car type.
        String carAbbr = carBean.getPlatno().substring(0, 1);
        if (!ProvinceAbbreviations.getInstance().isAbbreviation(carAbbr)) {
            deliverMessage("请重新选择车牌省(市\\区)简称", callback);
            return;
        }
        if (TextUtils.isEmpty(carBean.getCarttypeid())) {
            deliverMessage("请选择车型", callback);
            return;
        }
        String ownerName = carBean.getCallname();
        String carColor = carBean.getCartcolor();
        String plateNo = carBean.getPlatno();
        RequestParams params = new RequestParams();
        // The user id is read from UserManager's current user, so a user must be set before a car
        // can be saved.
        params.addQueryStringParameter("userid", UserManager.getInstance().getUser().getId());
        params.addQueryStringParameter("platno", plateNo);
        params.addQueryStringParameter("carttypeid", carBean.getCarttypeid() + "");
        params.addQueryStringParameter("id", carBean.getId() + "");
        params.addQueryStringParameter("callname", ownerName);
        params.addQueryStringParameter("cartcolor", carColor);
        params.addQueryStringParameter("method", "yktcart.editcart");
        params.addQueryStringParameter("remark", carBean.getRemark());
        // The image is attached as a stream body part named cartimg only when bytes are present; a
        // save without image bytes sends only the text fields.
        if (carBean.getCarImageBytes() != null && carBean.getCarImageBytes().length > 0) {
            params.addBodyParameter("cartimg", new ByteArrayInputStream(carBean.getCarImageBytes()), carBean.getCarImageBytes().length, "cartimg");
        }
        sendRequest("yktcartlist", UserBean.class, params, new CarEditCallback(this, callback));
    }

    /**
     * 删除车辆
     *
     * @param carBean
     * @param callback
     */
    public void deleteCar(CarBean carBean, Callback<ResultInfo<ResultJson>> callback) {
        if (carBean == null) {
            deliverMessage("车辆不能为空", callback);
            return;
        }
        RequestParams params = new RequestParams();
        // Deleting needs only the car id; unlike saveCar, no user id or other field is checked or
        // sent.
        params.addQueryStringParameter("id", carBean.getId() + "");
        params.addQueryStringParameter("method", "yktcart.deletecart");
        sendRequest("", ResultJson.class, params, new CarDeleteCallback(this, callback));
    }
}
