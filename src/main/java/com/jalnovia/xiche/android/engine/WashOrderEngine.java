/*
 * Builds the order requests: listing the current user's orders, editing an order and submitting a
 * comment with up to two pictures. Each reads the user id from UserManager and sends its
 * RequestParams through sendRequest. It also wraps the caller's callback in a small forwarding
 * class that returns the ResultInfo through deliverInfo. Order results are parsed from the
 * yktorderlist key as WashOrderBean, while a comment reply is handled as status only.
 */
package com.jalnovia.xiche.android.engine;

import android.content.Context;
import android.text.TextUtils;

import com.jalnovia.xiche.android.bean.OrderCommentBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.manager.UserManager;
import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayInputStream;

public class WashOrderEngine extends BaseEngine {
    public WashOrderEngine(Context context) {
        super(context);
    }

    public void fetchOrderList(Callback<ResultInfo<WashOrderBean>> callback) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("method", "yktorder.getmyorderlist");
        params.addQueryStringParameter("userid", UserManager.getInstance().getUser().getId());
        sendRequest("yktorderlist", WashOrderBean.class, params, new WashOrderListCallback(this, callback));
    }

    /**
     * Only the status values "1" and "2" have their own branch; null, empty and any other value
     * keep the default.
     */
    public static String describeStatus(String status) {
        String describe = "";
        if (TextUtils.isEmpty(status)) {
            describe = "";
        } else if ("1".equals(status)) {
            describe = "";
        } else if ("2".equals(status)) {
            describe = "";
        }
        return describe;
    }

    public void editOrder(WashOrderBean order, Callback<ResultInfo<WashOrderBean>> callback) {
        // Unlike the other requests, a null order or callback throws instead of being reported
        // through the callback.
        if (order == null || callback == null) {
            throw new RuntimeException("洗车订单对象及回调不可为null");
        }
        if (TextUtils.isEmpty(order.getCartid()) && TextUtils.isEmpty(order.getExeaction())) {// cartid与exeaction至少有一项不可为空
            deliverMessage("", callback);
            return;
        }
        RequestParams params = new RequestParams();

        params.addQueryStringParameter("method", "yktorder.editorder");
        params.addQueryStringParameter("orderid", order.getOrderid());
        params.addQueryStringParameter("userid", UserManager.getInstance().getUser().getId());
        params.addQueryStringParameter("ordermoney", order.getPrice());
        params.addQueryStringParameter("cartid", order.getCartid());
        params.addQueryStringParameter("remark", order.getRemark());
        // Payment type and cantrouble are fixed at "1" for every edit rather than taken from the
        // order.
        params.addQueryStringParameter("paytypeid", "1");
        params.addQueryStringParameter("address", order.getAddress());
        params.addQueryStringParameter("exeaction", order.getExeaction());
        params.addQueryStringParameter("positionxy", order.getPositionxy());
        params.addQueryStringParameter("predate", order.getPredate());
        params.addQueryStringParameter("cantrouble", "1");
        params.addQueryStringParameter("isinwash", String.valueOf(order.getIsinwash()));
        params.addQueryStringParameter("cityid", order.getCityCode());
        sendRequest("yktorderlist", WashOrderBean.class, params, new WashOrderEditCallback(this, callback));
    }

    /**
     * Order states 1 to 5 each have a branch; any other number keeps the default.
     */
    public static String stateLabel(int orderState) {
        String label = "";
        switch (orderState) {
        case 1:
            label = "";
            break;
        case 2:
            label = "";
            break;
        case 3:
            label = "";
            break;
        case 4:
            label = "";
            break;
        case 5:
            label = "";
            break;
        }
        return label;
    }

    public void submitComment(OrderCommentBean order, Callback<ResultInfo<ResultJson>> callback) {
        // A rating of -1 marks an unset field, and if any of the three ratings is unset nothing is
        // sent. A null order throws NullPointerException here.
        if (order.getComequick() == -1 || order.getServeratt() == -1 || order.getServerq() == -1) {
            deliverMessage("", callback);
            return;
        }
        RequestParams params = new RequestParams();

        params.addQueryStringParameter("method", "yktordercomment.addordercomment");
        params.addQueryStringParameter("userid", UserManager.getInstance().getUser().getId());
        params.addQueryStringParameter("adminid", order.getAdminid());
        params.addQueryStringParameter("orderid", order.getOrderid());
        params.addQueryStringParameter("commcontent", order.getCommcontent());
        params.addQueryStringParameter("serverq", String.valueOf(order.getServerq()));
        params.addQueryStringParameter("comequick", String.valueOf(order.getComequick()));
        params.addQueryStringParameter("serveratt", String.valueOf(order.getServeratt()));

        // Each picture is attached as a stream body parameter only when its byte array is non-null
        // and non-empty, with the array length as the content length.
        if (order.getPic1() != null && order.getPic1().length > 0) {
            params.addBodyParameter("", new ByteArrayInputStream(order.getPic1()), order.getPic1().length, "");
        }
        if (order.getPic2() != null && order.getPic2().length > 0) {
            params.addBodyParameter("", new ByteArrayInputStream(order.getPic2()), order.getPic2().length, "");
        }
        // ResultJson.class routes the reply through dispatchResult, so the payload key is never
        // read and only the status comes back.
        sendRequest("", ResultJson.class, params, new CommentCallback(this, callback));
    }
}
