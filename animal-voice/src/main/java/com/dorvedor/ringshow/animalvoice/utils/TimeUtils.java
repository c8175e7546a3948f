/*
 * Formats a millisecond timestamp as text using the device's default time zone and locale.
 */
package com.dorvedor.ringshow.animalvoice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /** 收藏时间，毫秒转为"yyyy-MM-dd HH:mm" */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
