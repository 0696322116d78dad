/*
 * Renders wash orders as list rows and opens a comment or detail screen when a row's buttons are
 * tapped. getItemView recycles rows through a holder, writes the order number, state label,
 * address, time and plate, and uses the order state to pick the state icon and decide whether the
 * comment button shows. The adapter itself listens to both buttons: each bind stores the current
 * bean in the buttons' tags, and onClick reads it back to launch SingleFragmentActivity with the
 * matching fragment.
 */
package com.jalnovia.xiche.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.activity.SingleFragmentActivity;
import com.jalnovia.xiche.android.bean.WashOrderBean;
import com.jalnovia.xiche.android.engine.WashOrderEngine;
import com.jalnovia.xiche.android.fragment.WashOrderCommentFragment;
import com.jalnovia.xiche.android.fragment.WashOrderDetailFragment;
import com.jalnovia.xiche.android.fragment.pullrefresh.BaseListViewAdapter;

import java.util.List;

public class WashOrderListAdapter extends BaseListViewAdapter<WashOrderBean> implements View.OnClickListener {

	public WashOrderListAdapter(Context context, List<WashOrderBean> dataList) {
		super(context, dataList);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<WashOrderBean> dataList) {
		WashOrderViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_wash_order_list, null);
			holder = new WashOrderViewHolder();
			holder.orderNumber = (TextView) convertView.findViewById(R.id.item_order_number);
			holder.stateText = (TextView) convertView.findViewById(R.id.item_order_state);
			holder.address = (TextView) convertView.findViewById(R.id.item_order_addr);
			holder.orderTime = (TextView) convertView.findViewById(R.id.item_order_time);
			holder.carNumber = (TextView) convertView.findViewById(R.id.item_car_number);
			holder.commentButton = (TextView) convertView.findViewById(R.id.item_order_apprise);
			holder.infoButton = (TextView) convertView.findViewById(R.id.item_order_info);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_order_state);
			// Listeners are attached once per inflated row; when a row is recycled only the tags
			// change.
			holder.commentButton.setOnClickListener(this);
			holder.infoButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (WashOrderViewHolder) convertView.getTag();
		}
		WashOrderBean bean = dataList.get(position);
		holder.orderNumber.setText(bean.getOrderid());
		holder.stateText.setText(WashOrderEngine.stateLabel(bean.getState()));
		holder.address.setText(bean.getAddress());
		holder.orderTime.setText(bean.getOrderdate());
		holder.carNumber.setText(bean.getPlatno());
		// Hidden by default, so a recycled row from a finished order does not carry a visible
		// comment button into a row with another state.
		holder.commentButton.setVisibility(View.GONE);
		if (bean.getState() == 5) { // 5.洗车取消，
			holder.stateIcon.setImageResource(R.drawable.order_state_cancel);
		} else if (bean.getState() == 4) {
			// A finished order (state 4) offers the comment button only when it has no comment
			// object or its comment id is -1.
			if (bean.getYktordercomment() != null && bean.getYktordercomment().getId() != -1) {
				holder.commentButton.setVisibility(View.GONE);
			} else {
				holder.commentButton.setVisibility(View.VISIBLE);
			}
			holder.stateIcon.setImageResource(R.drawable.order_state_ok);
		} else {
			// Other states show no icon; clearing it stops a recycled row from keeping a cancel or
			// done icon.
			holder.stateIcon.setImageBitmap(null);
		}
		holder.commentButton.setTag(bean);
		holder.infoButton.setTag(bean);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		WashOrderBean washOrderBean = (WashOrderBean) v.getTag();
		// The cast needs the adapter to have been created with an Activity context, since
		// startActivityForResult is an Activity method.
		Activity activity = (Activity) context;
		if (v.getId() == R.id.item_order_apprise) {
			// 评论
			Intent intent = new Intent(context, SingleFragmentActivity.class);
			// The fragment class name goes under "AbsolutePath", and both branches use request
			// code 1.
			intent.putExtra("AbsolutePath", WashOrderCommentFragment.class.getName());
			intent.putExtra("washOrderBean", washOrderBean);
			activity.startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.item_order_info) {
			// 详情
			Intent intent = new Intent(context, SingleFragmentActivity.class);
			intent.putExtra("AbsolutePath", WashOrderDetailFragment.class.getName());
			intent.putExtra("washOrderBean", washOrderBean);
			activity.startActivityForResult(intent, 1);
		}

	}

	class WashOrderViewHolder {
		TextView orderNumber;
		TextView stateText;
		TextView address;
		TextView orderTime;
		TextView carNumber;
		TextView commentButton;
		TextView infoButton;
		ImageView stateIcon;
	}

}
