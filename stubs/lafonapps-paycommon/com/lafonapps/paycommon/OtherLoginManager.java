/*
 * Stand-in for com.lafonapps.paycommon.OtherLoginManager of the lafonapps sign-in SDK, which no
 * registry serves. Its login dialog offers the sign-in ways, but there is no sign-in service:
 * a choice signs nobody in. No QQ or Weibo sign-in is ever under way.
 */
package com.lafonapps.paycommon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;

public class OtherLoginManager {

    private static OtherLoginManager instance;
    private AlertDialog loginDialog;

    public static synchronized OtherLoginManager getInstance() {
        if (instance == null) {
            instance = new OtherLoginManager();
        }
        return instance;
    }

    public void showLoginDialog(final Activity activity) {
        loginDialog = new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setItems(new String[]{"微信登录", "QQ登录", "微博登录", "支付宝登录"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(activity, "登录服务不可用", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void loginDialogDismiss() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;
    }

    public IUiListener getLoginListener() {
        return null;
    }

    public SsoHandler getmSsoHandler() {
        return null;
    }
}
