/*
 * Static helpers with no instance state; only the click throttle keeps a timestamp between calls.
 * They convert between dp and pixels, serialize objects and read back only Coordinate objects, and
 * open browser, email, store and settings screens. They also read volume and asset text, and build
 * start and end Date bounds for a day, month, year or month span by cutting fields out of
 * TimeUtils date text. startNotification reads reminder records and schedules one alarm per record
 * that starts NotificationService.
 */
package com.example.shaozhike.pettraining.Utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.shaozhike.pettraining.Activity.db.Matter;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Model.Coordinate;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.notification.NotificationService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Utils {
    //转成像素
    public static int Dp2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10.3 dp
        // at density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
        return (int) (dp * scale + 0.5f);
    }

    //转成dp
    public static int Px2Dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 45 px at density 3.0 gives 15.0 + 0.5 = 15.5, so
        // 15 dp.
        return (int) (px / scale + 0.5f);
    }

    //数组转成集合
    public static <T> ArrayList<T> array2List(T[] arr) {
        // Arrays.asList is fixed-size and backed by arr, so copying into a new ArrayList gives a
        // list that can grow and no longer writes through to the array.
        return new ArrayList<>(Arrays.asList(arr));
    }

    //获取屏幕的尺寸
    public static DisplayMetrics getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    //将对象转换成字节数组
    public static byte[] ObjectToByte(Object obj) {
        // Stays null if writing fails, for example when obj or an object it references is not
        // Serializable, so callers must check for null.
        byte[] bytes = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(obj);
            bytes = byteOut.toByteArray();
            byteOut.close();
            objOut.close();
        } catch (Exception e) {
            System.out.println("translation=" + e.getMessage());
            e.printStackTrace();
        }
        return bytes;
    }

    //将字节数组转换成对象
    public static Object ByteToObject(byte[] bytes) {
        // Returns null when bytes are null, corrupt, or anything but a Coordinate: the bytes come
        // from the other phone, so no other class is made from them.
        Object obj = null;
        try {
            //byte数组转换成对象
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            // resolveClass runs for each class descriptor read from the stream, so a descriptor
            // naming any class other than Coordinate stops the read before that class is resolved.
            ObjectInputStream oii = new ObjectInputStream(bis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!Coordinate.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "not a game message");
                    }
                    return super.resolveClass(desc);
                }
            };
            obj = (Coordinate) oii.readObject();
            bis.close();
            oii.close();
        } catch (Exception e) {
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }

        return obj;
    }

    //显示弹出toast
    public static void showToast(final Activity act, final String word, final long time) {
        // The toast work is posted to the UI thread, so this can be called from any thread, and
        // the Handler created inside binds to the main Looper.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast asks for the long duration and is cancelled after time milliseconds,
                // so time can only shorten it; a longer time has no visible effect.
                final Toast toast = Toast.makeText(act, word, Toast.LENGTH_LONG);
                toast.show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        toast.cancel();
                    }
                }, time);
            }
        });
    }

    //防止快速点击的方法
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true only when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call,
     * and every call resets the shared lastClickTime, allowed or not. Calls at 10,000, 10,500 and
     * 11,200 ms return true, false (500 ms gap) and false (700 ms since the rejected call); the
     * first call ever passes because lastClickTime starts at 0.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    //判断当前设备是否为平板
    public static boolean isPad(Context context) {
        // Masking screenLayout leaves only the size class; LARGE and XLARGE pass the >= test,
        // while SMALL, NORMAL and UNDEFINED do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    //根据图片文件名称获取图片资源ID
    public static int getDrawableResourceIdByName(String pictureName) {
        int rid = 0;
        try {
            // Looks up the public static field with that name in the generated R.drawable class;
            // because the field is static, the argument given to getInt is ignored.
            Field f = R.drawable.class.getField(pictureName);
            rid = f.getInt(f.getName());
        } catch (Exception e) {
            // 0 is never a valid resource ID, so callers can test against 0 to detect an unknown
            // name.
            rid = 0;
            Log.e("ERROR", "PICTURE NOT　FOUND！");
        }
        return rid;
    }

    //跳转到指定网址的方法
    public static void openURL(Activity act, String url) {
        Uri uri = Uri.parse(url);
        Log.e("TAG", "openURL: " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can handle the URI, startActivity throws ActivityNotFoundException, which is
        // not caught here and reaches the caller.
        act.startActivity(intent);
    }

    //发送邮件
    public static void openEmail(Activity act, String email) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email; the
        // address is the recipient and is also placed in CC.
        Uri uri = Uri.parse("mailto:" + email);
        String[] email_1 = {email};
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, email_1); // 抄送人
        intent.putExtra(Intent.EXTRA_SUBJECT, act.getResources().getString(R.string.app_name) + "-> 意见反馈"); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, "反馈："); // 正文
        act.startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }

    /**
     * 跳转到应用市场
     */
    public static void goRating(Activity act) {
        Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK opens the store listing in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no app handles market: links, the exception is swallowed and the call does
            // nothing.
            act.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Both volume helpers read the music stream; getSystemVoice returns a value between 0 and this
     * device-specific maximum.
     */
    public static int getMaxSystemVoice(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getSystemVoice(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader on both success and failure; a missing asset throws
        // IOException here, which leaves an empty string as the result.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips the line terminators and none are added back, so the result is
                // the whole file with its line breaks removed.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    //去除集合中重复的数据
    public static List removeDuplicateWithOrder(List list) {
        // Keeps the first occurrence of each element, compared by equals and hashCode, in the
        // original order. It then rewrites the passed list in place and returns that same list, so
        // the list must be modifiable: [a, b, a, c, b] becomes [a, b, c].
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Object element : list) {
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    /**
     * 获取选择时间范围------月份
     *
     * @param date
     * @return
     */
    public static Date[] getSelectTimeMonth(Date date) {
        //判断闰年或平年
        String dateStr = TimeUtils.date2String(date);
        // The leap-year flag decides only whether February ends on the 28th or the 29th.
        boolean isLeapYear = TimeUtils.isLeapYear(date);
        String startTime = " 00:00:00";
        String endTime = " 23:59:59";
        // Year and month are cut from the TimeUtils text at fixed positions, so that text must
        // begin with yyyy-MM-dd.
        String start = dateStr.substring(0, 4);  //年
        String middle = dateStr.substring(5, 7); //月
        //去掉月份前导0后再判断天数
        String month = String.valueOf(Integer.parseInt(middle));
        String end = "";
        if (month.equals("1") || month.equals("3") || month.equals("5") || month.equals("7") || month.equals("8") || month.equals("10") || month.equals("12")) {
            end = "31";
        } else if (month.equals("2")) {
            if (isLeapYear) {
                end = "29";
            } else {
                end = "28";
            }
        } else {
            end = "30";
        }
        if (middle.length() == 1) {
            middle = "0".concat(middle);
        }
        // For a day in a leap-year February, this yields the 1st at 00:00:00 and the 29th at
        // 23:59:59 of that month, both parsed back into Date by TimeUtils.
        startTime = start + "-" + middle + "-01" + startTime;
        endTime = start + "-" + middle + "-" + end + endTime;
        return new Date[]{TimeUtils.string2Date(startTime), TimeUtils.string2Date(endTime)};
    }

    /**
     * 获取选择时间范围------年
     *
     * @param date
     * @return
     */
    public static Date[] getSelectTimeYear(Date date) {
        String dateStr = TimeUtils.date2String(date);
        String startTime = " 00:00:00";
        String endTime = " 23:59:59";
        String start = dateStr.substring(0, 4);  //年
        // Bounds run from January 1 at 00:00:00 to December 31 at 23:59:59 of the given date's
        // year.
        startTime = start + "-01-01" + startTime;
        endTime = start + "-12-31" + endTime;
        return new Date[]{TimeUtils.string2Date(startTime), TimeUtils.string2Date(endTime)};
    }

    /**
     * 获取选择时间范围------日
     *
     * @param date
     * @return
     */
    public static Date[] getSelectTimeDay(Date date) {
        String dateStr = TimeUtils.date2String(date);
        String startTime = " 00:00:00";
        String endTime = " 23:59:59";
        String start = dateStr.substring(0, 4);  //年
        String middle = dateStr.substring(5, 7); //月
        String end = dateStr.substring(8, 10); //日
        if (middle.length() == 1) {
            middle = "0".concat(middle);
        }
        if (end.length() == 1) {
            end = "0".concat(end);
        }
        // Both bounds fall on the given date's own day, from its first second to its last whole
        // second.
        startTime = start + "-" + middle + "-" + end + startTime;
        endTime = start + "-" + middle + "-" + end + endTime;
        return new Date[]{TimeUtils.string2Date(startTime), TimeUtils.string2Date(endTime)};
    }

    /*
     * 判断通知权限是否打开
     * */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        // checkOpNoThrow and OP_POST_NOTIFICATION are not public AppOpsManager API, so both are
        // reached by reflection; because the field is static, the object passed to get is ignored.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any reflection or invocation failure is caught
            // and reported as false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /*开启应用设置*/
    public static void startPermissionSetting(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets this start an activity from a context that is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GINGERBREAD and later open this package's app details screen by action and package URI.
        // FROYO and earlier name the settings component directly and pass the package as an extra.
        // Together the two conditions cover every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", AppUtils.getAppPackageName());
        }
        context.startActivity(localIntent);
    }

    /*开启定时服务*/
    public static void startNotification(Context context) {
        RelamHelper rh = new RelamHelper(context);
        // Only matters stored with isRemind equal to 1 get an alarm.
        List<Matter> relist = rh.queryMatter("isRemind", 1);
        for (int i = 0; i < relist.size(); i++) {
            Intent intent = new Intent(context, NotificationService.class);
            intent.setAction(NotificationService.ACTION_FOO);
            int id = relist.get(i).getId();
            String title = relist.get(i).getMatterTitle();
            String detail = relist.get(i).getDescription();
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            intent.putExtra("description", detail);
            // The matter id is the request code and FLAG_UPDATE_CURRENT refreshes the extras, so
            // calling this again for the same matter replaces its pending alarm instead of adding
            // a second one.
            PendingIntent pendingIntent = PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm fires timeInterval minutes before the matter starts: a start at 09:00 with
            // an interval of 15 triggers at 08:45. A trigger time that has already passed fires at
            // once.
            long startTime = relist.get(i).getStartTime().getTime() - (relist.get(i).getTimeInterval() * 60 * 1000);
            // RTC_WAKEUP wakes the device at that wall-clock time, and set schedules a one-shot
            // alarm.
            alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
            Log.i("size", "id:" + id + "\t\ttitle:" + title + "\t\ttriggerAtMillis:" + TimeUtils.millis2String(startTime));
        }

    }

    public static String getPetAge(Date bornDay, int type) {
        //日转月,时间取整
        Date dateB = TimeUtils.string2Date(TimeUtils.getNowString().substring(0, 10).concat(" 00:00:00"));
        // abs makes a birth date in the future count the same as one in the past, and the integer
        // division drops any partial day.
        long millis = Math.abs(bornDay.getTime() - dateB.getTime());
        long days = millis / (24 * 60 * 60 * 1000);
        // Type 1 reports days only, with 0 shown as today.
        if (type == 1) {
            if (days == 0) {
                return "今天";
            } else {
                return days + "天";
            }
        }
        if (days < 30) {
            return days + "天";
        }
        // Months count as 30 days and years as 12 such months: 400 days gives 13 months, so 1 year
        // 1 month; 365 days gives 12 months, so exactly 1 year.
        long months = days / 30;
        long years = months / 12;
        long leftMonths = months % 12;
        if (years == 0) {
            return months + "个月";
        } else {
            if (leftMonths != 0) {
                return years + "年" + leftMonths + "个月";
            } else {
                return years + "年";
            }
        }
    }

    /*
     *获取月份时间区间
     * @Params num:0--起始年份，1--起始月份，2--终止年份，3--终止月份
     * */
    public static Date[] getMonthSpace(int[] num) {
        //获取年份信息
        boolean isLeapYearS = TimeUtils.isLeapYear(num[0]);
        // num must hold at least four values in the order listed above, with months from 1 to 12.
        boolean isLeapYearE = TimeUtils.isLeapYear(num[2]);
        //数组取值---年，月
        String yearS = String.valueOf(num[0]);
        String monthS = String.valueOf(num[1]);
        String yearE = String.valueOf(num[2]);
        String monthE = String.valueOf(num[3]);

        // Only the end month needs its last day, because the start always begins on the 1st.
        String dayE = toGetDayVal(monthE, isLeapYearE);
        toGetDayVal(monthS, isLeapYearS);
        //单数字补0
        if (monthS.length() == 1) {
            // String.valueOf gives months without a leading zero, so single digits are padded here
            // to fit the yyyy-MM-dd text that TimeUtils parses.
            monthS = "0".concat(monthS);
        }
        if (monthE.length() == 1) {
            monthE = "0".concat(monthE);
        }
        //拼接时间
        String startTime = yearS + "-" + monthS + "-01 00:00:00";
        // For year Y, start month 3 and end month 6, this gives Y-03-01 00:00:00 and Y-06-30
        // 23:59:59.
        String endTime = yearE + "-" + monthE + "-" + dayE + " 23:59:59";
        Date[] date = new Date[]{TimeUtils.string2Date(startTime), TimeUtils.string2Date(endTime)};
        Log.i("animals", startTime + "\t\t" + endTime);
        return date;

    }

    /*
     *根据月份判断每月具体日期
     * */
    private static String toGetDayVal(String month, boolean isLeapYear) {
        // month must be unpadded ("2", not "02"); any string not matched below, including a padded
        // one, gets 30.
        String day = "";
        if (month.equals("1") || month.equals("3") || month.equals("5") || month.equals("7") || month.equals("8") || month.equals("10") || month.equals("12")) {
            day = "31";
        } else if (month.equals("2")) {
            if (isLeapYear) {
                day = "29";
            } else {
                day = "28";
            }
        } else {
            day = "30";
        }
        return day;
    }
}
