/*
 * Applies a slot picked in the booking-time menu to the order fragment, updating the shown label,
 * the fragment's wash time and selected date, and the order's predate.
 */
package com.jalnovia.xiche.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.xiche.android.engine.BookingTimeUtils;
import com.lidroid.xutils.util.LogUtils;

/**
 * Applies the chosen booking slot. Position 0 is not a time: it clears the wash time and predate
 * and shows the entry as is.
 */
class TimeItemClickListener implements AdapterView.OnItemClickListener {
	final CarTimePickerClickListener picker;

	TimeItemClickListener(CarTimePickerClickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position != 0) {
			String timeLabel = "明天" + picker.fragment.timeOptions[position];
			picker.fragment.updateWashTime(picker.fragment.timeOptions[position]);
			picker.fragment.timeText.setText(timeLabel);
			// Keeps only the text before the first space of computeWashTime's result; predate is
			// then that text, a space, and the slot entry.
			picker.fragment.selectedTime = BookingTimeUtils
					.computeWashTime(picker.fragment.getActivity(),
							picker.fragment.timeOptions[position]).split(" ")[0];
			picker.fragment.washOrder.setPredate(picker.fragment.selectedTime + " "
					+ picker.fragment.timeOptions[position]);

			LogUtils.e("预约洗车-洗车时间="+picker.fragment.washOrder.getPredate());
		} else {
			// Entry 0 leaves selectedTime as it was; only the wash time and predate are cleared.
			String timeLabel = picker.fragment.timeOptions[position];
			picker.fragment.updateWashTime(null);
			picker.fragment.timeText.setText(timeLabel);
			picker.fragment.washOrder.setPredate(null);
		}
	}
}
