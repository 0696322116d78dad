package com.jalnovia.xiche.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.PayWashStockBean;
import com.jalnovia.xiche.android.fragment.pullrefresh.BaseListViewAdapter;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * Single-choice list of wash packages. Checking one box unchecks the one that was checked before.
 */
public class PayWashStockListAdapter extends BaseListViewAdapter<PayWashStockBean> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * The box of the bean last checked, as last bound. Its tag is the bean that getSelectBean returns.
	 */
	private CompoundButton selectedBox;

	public PayWashStockListAdapter(Context context, List<PayWashStockBean> dataList) {
		super(context, dataList);
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	public PayWashStockBean getSelectBean() {
		return selectedBox == null ? null : (PayWashStockBean) selectedBox.getTag();
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<PayWashStockBean> dataList) {
		// A fresh row is inflated on every call and convertView is ignored. Because of this, each
		// CheckBox always belongs to exactly one bean.
		View view = View.inflate(context, R.layout.item_pay_wash_stock, null);

		CheckBox tv_stock_name = (CheckBox) view.findViewById(R.id.tv_stock_name);
		TextView tv_stock_price = (TextView) view.findViewById(R.id.tv_stock_price);
		TextView tv_stock = (TextView) view.findViewById(R.id.tv_stock);
		TextView tv_price = (TextView) view.findViewById(R.id.tv_price);

		PayWashStockBean bean = dataList.get(position);
		tv_stock.setText(bean.getProductname());
		tv_stock_price.setText(bean.getPreprice() + "元");
		// This restores the bean's stored state before the listener is attached, so the restore
		// does not trigger selection logic.
		tv_stock_name.setChecked(bean.isChecked());
		tv_stock_name.setOnCheckedChangeListener(this);
		view.setOnClickListener(this);

		// Both tags must be set before the default check below. onCheckedChanged reads the bean
		// from the box's tag.
		tv_stock_name.setTag(bean);
		view.setTag(bean);
		// A checked bean's new box replaces its old one, so checking another row unchecks the box on screen.
		if (bean.isChecked()) {
			selectedBox = tv_stock_name;
		}

		tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
		tv_price.setText("原价" + bean.getPrice() + "元");

		// When nothing has been chosen yet, the first row is checked. The listener is already
		// attached, so this also records it as selectedBox.
		if (position == 0 && getSelectBean() == null) {
			tv_stock_name.setChecked(true);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		CheckBox tv_stock_name = (CheckBox) v.findViewById(R.id.tv_stock_name);
		// Tapping anywhere on the row toggles its box. The toggle goes through onCheckedChanged
		// like a direct tap does.
		tv_stock_name.setChecked(!tv_stock_name.isChecked());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((PayWashStockBean) buttonView.getTag()).setChecked(isChecked);
		if (isChecked) {
			// Unchecking the previous box fires this callback again with isChecked false. That
			// call only clears that bean's flag.
			if (selectedBox != null && selectedBox != buttonView) {
				selectedBox.setChecked(false);
			}
			// Unchecking a box does not reset selectedBox, so getSelectBean still returns the bean
			// of the last box that was checked.
			this.selectedBox = buttonView;
		}

		LogUtils.e("list=" + dataList);
	}

}
