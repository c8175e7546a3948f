/*
 * Stand-in for com.blankj.utilcode.util.ActivityUtils of AndroidUtilCode 1.x, which no registry
 * serves. Starts from the newest live activity, or from the application in a new task.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    public static void startActivity(Intent intent) {
        Context context = Utils.ACTIVITY_LIST.isEmpty() ? null : Utils.ACTIVITY_LIST.getLast();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
