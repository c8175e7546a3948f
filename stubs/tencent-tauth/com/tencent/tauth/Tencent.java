/*
 * Stand-in for com.tencent.tauth.Tencent of the Tencent QQ SDK, which no registry serves.
 * There is no QQ sign-in service, so a sign-in result always ends as cancelled.
 */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return listener != null;
    }
}
