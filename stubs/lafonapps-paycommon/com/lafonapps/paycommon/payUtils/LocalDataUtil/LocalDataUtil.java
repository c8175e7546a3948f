/*
 * Stand-in for com.lafonapps.paycommon.payUtils.LocalDataUtil.LocalDataUtil of the lafonapps pay
 * SDK, which no registry serves. Shows a message in a dialog.
 */
package com.lafonapps.paycommon.payUtils.LocalDataUtil;

import android.app.Activity;
import android.app.AlertDialog;

public class LocalDataUtil {

    public static LocalDataUtil sharedLocalUtil = new LocalDataUtil();

    public void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
    }
}
