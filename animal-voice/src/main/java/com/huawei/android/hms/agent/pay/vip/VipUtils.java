/*
 * Keeps membership and free-use state in the "vip" SharedPreferences file through static helpers
 * that share the context set by init, so init must run before any other call. A duration code from
 * 1 to 4 becomes an expiry string precise to the hour. getVipState combines that string, a stored
 * request id and a legacy millisecond value into a state of 2, 1, 0 or -1.
 */
package com.huawei.android.hms.agent.pay.vip;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VipUtils {




    public static Context context;
    public static void init(Context context){
        VipUtils.context = context;

    }


    /**
     * Stores the expiry for the duration code; an unknown code stores an empty string, which
     * getVipState reports as -1.
     */
    public static void setUserVip(int duration) {

        SharedPreferences sp = context.getSharedPreferences("vip", 0);
        SharedPreferences.Editor editor = sp.edit();

        String ndate = getTime( duration);
        editor.putString("expiryDate", ndate);//保存的过期时间

        editor.commit();
    }

    public static String getTime(int duration) {
        String ndate = "";
        // Codes 1 to 4 map to 7, 30, 90 and 365 days; any other code leaves the result empty.
        switch (duration) {
            case 1:
                ndate = getNdate(7);//一周
                break;
            case 2:
                ndate = getNdate(30);//一个月
                break;
            case 3:
                ndate = getNdate(90);//一季
                break;
            case 4:
                ndate = getNdate(365);//一年
                break;
        }
        return ndate;
    }

    public static void keepVipDuration(int time) {

        SharedPreferences sp = context.getSharedPreferences("vip", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("vipDuration", time);//保存的会员时间 1周 2月 3季 4年
        editor.commit();
    }

    public static int getVipDuration() {

        SharedPreferences sp = context.getSharedPreferences("vip", 0);
        int vipDuration = sp.getInt("vipDuration", 0);//1周 2月 3季 4年
        return vipDuration;
    }

    //会员状态
    public static int getVipState() {
        SharedPreferences sp = context.getSharedPreferences("vip", 0);

        // Any stored request id other than the "-1" placeholder takes priority over the expiry and
        // yields 2.
        String requestId = sp.getString("requestId", "-1");
        if (!"-1".equals(requestId))
            return 2;


        String expiryTime = sp.getString("expiryDate", "");

        // A nonzero legacy value is cleared and replaced by a one-month expiry; the string was
        // read above, so this call still sees the old value and the new one applies from the next
        // call.
        long time = sp.getLong("expiryTime", 0);
        if(time!=0){
            sp.edit().putLong("expiryTime",0).commit();
            setUserVip(2);
        }



        Log.d("test","expiryTime=="+expiryTime);
        if("".equals(expiryTime))
            return -1;

        long nowTime = System.currentTimeMillis();//当前时间
        long expiryTimeMillis = 0;
        try {
            // If parsing fails, expiryTimeMillis stays 0, so the state below comes out 0.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
            Date date = formatter.parse(expiryTime);
            expiryTimeMillis = date.getTime();
        } catch (Exception e) {
        }
        // 1 while the stored hour is still ahead of now, 0 once it is reached.
        int i = nowTime >= expiryTimeMillis ? 0 : 1;



        return i;
    }

    public static String getRequestId() {

        SharedPreferences sp = context.getSharedPreferences("vip", 0);
        String requestId = sp.getString("requestId", "-1");
        return requestId;
    }

    public static void removeRequestId() {
        SharedPreferences sp = context.getSharedPreferences("vip", 0);

        sp.edit().putString("requestId", "-1").commit();


    }

    public static void keepRequestId(String requestId) {
        SharedPreferences sp = context.getSharedPreferences("vip", 0);

        sp.edit().putString("requestId", requestId).commit();
    }


    public static String getNdate(int days) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar carries extra days into later months, so adding 30 days to the 20th lands in
        // the following month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + days);
        Date endDate = null;
        try {
            // Formatting and then parsing drops the minutes and seconds, keeping only the hour.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("test", "7天==" + dft.format(endDate));
        return dft.format(endDate);
    }


    public static int getFreeTimes() {

        SharedPreferences sp = context.getSharedPreferences("vip", 0);
        int freeTimes = sp.getInt("freeTime", 0);
        return freeTimes;
    }

    public static void refreshFreeTimes() {

        SharedPreferences sp = context.getSharedPreferences("vip", 0);
        int freeTimes = sp.getInt("freeTime", 0);
        // There is no lower bound, so from the default 0 the count becomes -1.
        freeTimes--;
        sp.edit().putInt("freeTime", freeTimes).commit();
    }

    /**
     * 比较两个时间
     */
    public static int compare_date(String DATE1, String DATE2) {
        // Result is 1 only when DATE1 is more than 86400 seconds after DATE2, 0 when either string
        // fails to parse, and -1 otherwise; for example, a gap of one day and one hour gives 90000
        // seconds, so 1.
        int i = -1;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            long one = dt1.getTime();
            long two = dt2.getTime();
            if (one >= two) {

                long time = (one / 1000) - (two / 1000);
                if (time > 24 * 60 * 60) {
                    i = 1;
                }

            } else if (one >= two) {
                i = 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            i = 0;
        }
        return i;
    }

}
