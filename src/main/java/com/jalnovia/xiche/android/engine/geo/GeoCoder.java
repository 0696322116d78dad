package com.jalnovia.xiche.android.engine.geo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.baidu.geocode.ReverseGeoCodeBean;
import com.jalnovia.xiche.android.bean.baidu.simplegeocode.SimpleGeoCodeBean;
import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.engine.Callback;
import com.jalnovia.xiche.android.engine.HttpHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoder: asks the back end for the city and address of a point. The callback gets one
 * ResultInfo whose obj is the whole reply (SimpleGeoCodeBean) and whose list holds its result
 * (ReverseGeoCodeBean).
 */
public class GeoCoder {

	public GeoCoder(Context context) {
	}

	public void reverseGeocode(LatLng latLng, Callback callback) {
		String url = AppConfig.getApiUrl() + "/geocoder?location=" + latLng.latitude + "," + latLng.longitude;
		HttpHelper.get(url, new GeoCodeCallBack(callback));
	}

	/** The address text of a place, or null when there is none. */
	public static String formatAddress(ReverseGeoCodeBean bean) {
		return bean == null ? null : bean.getFormatted_address();
	}

	private static class GeoCodeCallBack extends RequestCallBack<String> {
		private final Callback callback;

		GeoCodeCallBack(Callback callback) {
			this.callback = callback;
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			ResultInfo info = new ResultInfo();
			SimpleGeoCodeBean bean = null;
			try {
				bean = JSON.parseObject(responseInfo.result, SimpleGeoCodeBean.class);
			} catch (RuntimeException e) {
				info.setStatsInfo(e.getMessage());
			}
			if (bean != null && bean.getStatus() == 0 && bean.getResult() != null) {
				List<ReverseGeoCodeBean> list = new ArrayList<ReverseGeoCodeBean>();
				list.add(bean.getResult());
				info.setSucceed(true);
				info.setObj(bean);
				info.setList(list);
			}
			callback.onResult(info);
		}

		@Override
		public void onFailure(HttpException e, String msg) {
			ResultInfo info = new ResultInfo();
			info.setStatsInfo(msg);
			callback.onResult(info);
		}
	}
}
