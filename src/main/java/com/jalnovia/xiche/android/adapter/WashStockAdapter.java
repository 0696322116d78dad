/*
 * Lists the user's wash vouchers and colours each row by how many days remain before its expiry.
 * getItemView recycles rows through a holder, fills in the name, area and expiry date, then calls
 * getOverdueDate. That method parses the "yyyy-MM-dd HH:mm:ss" expiry string and returns the whole
 * days left. A negative result means expired and gets a black background; zero and positive values
 * keep the red background with a countdown label.
 */
package com.jalnovia.xiche.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.bean.MyWashStockBean;
import com.jalnovia.xiche.android.fragment.pullrefresh.BaseListViewAdapter;
import com.lidroid.xutils.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WashStockAdapter extends BaseListViewAdapter<MyWashStockBean> {

    public WashStockAdapter(Context context, List<MyWashStockBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, List<MyWashStockBean> dataList) {
        WashStockViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_wash_stock_list, null);
            holder = new WashStockViewHolder();
            holder.userNumber = (TextView) convertView.findViewById(R.id.user_number);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.overdueText = (TextView) convertView.findViewById(R.id.tv_overduedate);
            holder.effectiveDateText = (TextView) convertView.findViewById(R.id.tv_eeffectivedate);
            holder.washName = (TextView) convertView.findViewById(R.id.wash_name);
            // bkLayout is a plain View, because only its background changes.
            holder.bkLayout = convertView.findViewById(R.id.wash_bk_layout);
            convertView.setTag(holder);
        } else {
            holder = (WashStockViewHolder) convertView.getTag();
        }
        MyWashStockBean bean = dataList.get(position);
        holder.washName.setText(bean.getWcname());
        holder.userNumber.setText("单次");
        holder.stateText.setText(" (" + bean.getAreaname() + ")");
        holder.effectiveDateText.setText("过期日期:" + bean.getEeffectivedate());

        // -1 means expired or unparseable; 0 means less than one full day is left.
        int overdue = getOverdueDate(bean.getEeffectivedate());
        if (overdue < 0) {
            holder.overdueText.setText("已过期");
            holder.bkLayout.setBackgroundResource(R.drawable.wash_list_black);
        } else if(overdue==0){
            holder.overdueText.setText("即将过期");
            holder.bkLayout.setBackgroundResource(R.drawable.wash_list_red);
        }else {
            holder.overdueText.setText("还有" + overdue + "天过期");
            holder.overdueText.setVisibility(View.VISIBLE);
            holder.bkLayout.setBackgroundResource(R.drawable.wash_list_red);
        }
        return convertView;
    }

    class WashStockViewHolder {
        TextView userNumber;
        TextView stateText;
        TextView overdueText;
        TextView effectiveDateText;
        TextView washName;
        View bkLayout;
    }

    /**
     * 根据日期得到过期天数，已过期返回-1
     */
    public static int getOverdueDate(String strDate) {
        // The pattern needs both a date and a time, so a string holding only the date part fails
        // to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty or unreadable date counts as expired.
            return -1;
        }
        // The expiry string is read in the device's default time zone and compared with the
        // current instant.
        Calendar expiry = Calendar.getInstance(Locale.getDefault());// 过期日期
        expiry.setTime(date);
        Calendar current = Calendar.getInstance(Locale.getDefault()); // 当前日期
        long timeOffset = expiry.getTimeInMillis() - current.getTimeInMillis();//过期日期时间与当前日期时间的差
        // 86400000 fits in an int, so the product does not overflow before it is widened to long.
        long daysInMilli = 24 * 60 * 60 * 1000; // 每天的毫秒数

        int days = -1;
        // An expiry at or before now leaves days at -1.
        if (timeOffset > 0) {
            //向下取整
            days = (int) (timeOffset / daysInMilli);
        }
        LogUtils.e("过期秒=" + expiry.getTimeInMillis() / 1000 + ",当前秒=" + current.getTimeInMillis() / 1000);
        LogUtils.e("过期日期=" + strDate + ",还有" + days + "天过期，秒差=" + timeOffset / 1000);
        return days;
    }

}
