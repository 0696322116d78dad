/*
 * Estimates when a car wash will be finished, as a 'yyyy-MM-dd HH:mm' string two hours after
 * service starts. Service runs daily from startTime to endTime. With no chosen time the start is
 * now, clipped into that window; a chosen time is taken on the next day.
 */
package com.jalnovia.xiche.android.engine;

import android.content.Context;
import android.text.TextUtils;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.lidroid.xutils.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BookingTimeUtils {

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Loaded once at class initialization from the application resources, so MyApplication must
     * already have an instance.
     */
    public static String[] washTimes = MyApplication.getInstance().getResources().getStringArray(R.array.wash_time);
    public static String startTime = "9:00";
    public static String endTime = "20:30";

    /**
     * Examples with no selectTime: at 07:30 the result is today 11:00, at 21:00 it is tomorrow
     * 11:00, and at 14:10 it is today 16:10. With selectTime "10:00" it is tomorrow 12:00. On a
     * parse failure the default text is returned.
     */
    public static String computeWashTime(Context context, String selectTime) {
        String computeWashTime = "一小时内洗车完成";
        try {
            String date = dateFormat.format(new Date());

            Date startWash = dateTimeFormat.parse(date + " " + startTime);
            Date finishWash = dateTimeFormat.parse(date + " " + endTime);

            if (TextUtils.isEmpty(selectTime)) {
                Date now = new Date();
                if (now.before(startWash)) {// 当前时间点在起始开始出车时间之前，按开始出车计算
                    computeWashTime = formatFinishTime(startWash);
                } else {
                    if (now.after(finishWash)) {// 当前时间点在结束出车时间之后，按次日开始出车时间计算
                        final long tomorrow = startWash.getTime() + 24 * 60 * 60 * 1000;
                        startWash = new Date(tomorrow);
                        computeWashTime = formatFinishTime(startWash);
                    } else {
                        // 当前时间点在可出车时间范围内，按照时间点+2小时计算
                        computeWashTime = formatFinishTime(now);
                    }
                }
            } else {// 指定了预约时间，按次日洗车计算
                final String tomorrow = dateFormat.format(new Date(startWash.getTime() + 24 * 60 * 60 * 1000));
                computeWashTime = formatFinishTime(dateTimeFormat.parse(tomorrow + " " + selectTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return computeWashTime;
    }

    private static String formatFinishTime(Date startFromDate) {
        long startedTime = startFromDate.getTime();
        // The finish time is the start plus 2 hours, 7,200,000 ms.
        String finishTime = dateTimeFormat.format(new Date(startedTime + (2 * 60 * 60 * 1000)));
        LogUtils.e("预计洗完时间=" + finishTime);
        return finishTime;
    }
}
