/*
 * Requests the current user's wash stock for the city stored in LocationPrefs. The reply is parsed
 * from the yktwashstocklist key into MyWashStockBean items and returned to the caller through
 * WashStockCallback.
 */
package com.jalnovia.xiche.android.engine;

import android.content.Context;

import com.jalnovia.xiche.android.config.LocationPrefs;
import com.jalnovia.xiche.android.bean.MyWashStockBean;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.manager.UserManager;
import com.lidroid.xutils.http.RequestParams;

public class WashStockEngine extends BaseEngine {
    public WashStockEngine(Context context) {
        super(context);
    }

    public void fetchStock(Callback<ResultInfo<MyWashStockBean>> callback) {
        RequestParams params = new RequestParams();

        params.addQueryStringParameter("method", "yktwashstock.getmywashstock");
        params.addQueryStringParameter("userid", UserManager.getInstance().getUser().getId());
        params.addQueryStringParameter("cityid", LocationPrefs.prefs().getCityCode());
        sendRequest("yktwashstocklist", MyWashStockBean.class, params, new WashStockCallback(this, callback));
    }
}
