/*
 * Keeps membership data in the app's private "vip" preferences file: an expiry timestamp, a
 * plan-duration code, a pending order id and a free-use counter. Every method reads the static
 * context, so init has to run before any of them. setUserVip turns a plan code into a number of
 * days through getTime, and getNdate adds those days to the current time. The result is formatted
 * as "yyyy-MM-dd HH" and stored as the expiry, the same pattern compare_date parses. Each write
 * calls commit, so it finishes before the method returns.
 */
package com.example.shaozhike.pettraining.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VipUtils {
    /**
     * Shared by all the static methods; it stays null until init assigns it.
     */
    public static Context context;
    /**
     * Must run before any other method, since they all read the static context.
     */
    public static void init(Context context) {
        VipUtils.context = context;
    }
    public static void setUserVip(int state){
        SharedPreferences.Editor  editor = context.getSharedPreferences("vip",Context.MODE_PRIVATE).edit();
        // For example, state 2 stores the current time plus 30 days at hour precision, and an
        // unknown state stores "".
        editor.putString("expiryDate",getTime(state));
        editor.commit();
    }

    public static String getExpiraTime(){
        SharedPreferences shared = context.getSharedPreferences("vip",Context.MODE_PRIVATE);
        // Returns "" when setUserVip has never written an expiry.
        return shared.getString("expiryDate","");
    }
        /*
     * 1--7天
     * 2--30天
     * 3--90天
     * 4--365天
     *
     * */
    public static String getTime(int type) {
        String time = "";
        // Any other type leaves the expiry as "".
        switch (type) {
            case 1:
                time = getNdate(7);
                break;
            case 2:
                time = getNdate(30);
                break;
            case 3:
                time = getNdate(90);
                break;
            case 4:
                time = getNdate(365);
                break;

        }
        return time;
    }

    /*
    缓存会员类型
    * */
    public static void keepVipDuration(int vipDuration) {

        SharedPreferences.Editor editor = context.getSharedPreferences("vip", Context.MODE_PRIVATE).edit();
        editor.putInt("vipDuration", vipDuration);
        editor.commit();
    }

    /*
    获取会员类型
    * */
    public static int getVipDuration() {

        SharedPreferences pref = context.getSharedPreferences("vip",Context.MODE_PRIVATE);
        // Returns 0 when no duration has been cached.
        return pref.getInt("vipDuration", 0);
    }
    /*
    获取缓存的订单号
    * */
    public static String getRequestId(){

        SharedPreferences pref = context.getSharedPreferences("vip",Context.MODE_PRIVATE);
        // "-1" means no order is stored.
        return pref.getString("requestId","-1");

    }
    /*
    清空订单号
    * */
    public static void removeRequestId(){
        // Writes "-1" rather than removing the key, so getRequestId sees the same value either
        // way.
        context.getSharedPreferences("vip",Context.MODE_PRIVATE).edit().putString("requestId","-1").commit();
    }

    /*
    缓存订单号
    * */
    public static void keepRequestId(String requestId){
        context.getSharedPreferences("vip",Context.MODE_PRIVATE).edit().putString("requestId",requestId).commit();
    }
    public static String getNdate(int num) {
        String str = "yyyy-MM-dd HH";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        //让日期加N天
        ca.set(Calendar.DATE, ca.get(Calendar.DATE) + num);
        Date date2 = null;
        try {
            //让日期随着格式变化
            date2 = sdf.parse(sdf.format(ca.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("test", "7天==" + sdf.format(date2));

        return sdf.format(date2);

    }
    //获取现在的免费次数
    public static int getFreeTimes(){

        SharedPreferences pref = context.getSharedPreferences("vip",Context.MODE_PRIVATE);
        return pref.getInt("freeTime", 0);

    }
    //刷新免费次数
    public static void refreshFreeTimes() {

        SharedPreferences pref = context.getSharedPreferences("vip", Context.MODE_PRIVATE);

            int temp = pref.getInt("freeTime", 0);
            temp -= 1;
            // The counter is read, lowered by one and written back, so a stored value of 0 becomes
            // -1.
            pref.edit().putInt("freeTime", temp).commit();

    }

    //DATE1晚于DATE2超过一天返回1，否则返回-1，解析失败返回0
    public static int compare_date(String DATE1, String DATE2) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);

            long a = dt1.getTime();
            long b = dt2.getTime();
            // Equal times and a gap of exactly 24 h both return -1; 0 comes only from a parse
            // failure.
            if (a >= b) {
                // Both values are first turned into whole seconds. For example, DATE1 25 hours
                // after DATE2 gives 90000 > 86400 and returns 1, while a gap of exactly 24 hours
                // returns -1.
                if ((a / 1000 - b / 1000) <= 24 * 60 * 60) {
                    return -1;
                } else {
                    return 1;
                }
            } else if (a < b) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only when either string fails to parse in the "yyyy-MM-dd HH" pattern.
        return 0;
    }

    //1--是会员
    //0--不是会员
    public static int getVipState() {

        // Returns the constant 1 without reading the stored expiry or duration.
        return 1;
    }
}
