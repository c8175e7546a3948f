/*
 * Stand-in for com.lafonapps.paycommon.payWindow.PayDialog of the lafonapps pay SDK, which no
 * registry serves. Offers the plan with its price and the two ways to pay, which go to
 * PayCommonConfig (and so come back unpaid).
 */
package com.lafonapps.paycommon.payWindow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.lafonapps.paycommon.PayCommonConfig;
import com.lafonapps.paycommon.aliPay.PayCallBack;

public class PayDialog {

    public static PayDialog sharedPayDialog = new PayDialog();
    private AlertDialog dialog;

    public void showPayDialog(final AppCompatActivity activity, FragmentManager fragmentManager,
                              final String payType, final PayCallBack payCallBack) {
        double price = "threeMonth".equals(payType) ? PayCommonConfig.THREEMONTH_PRICE
                : "oneYear".equals(payType) ? PayCommonConfig.ONEYEAR_PRICE : PayCommonConfig.ONEMONTH_PRICE;
        String plan = "threeMonth".equals(payType) ? "包季 VIP" : "oneYear".equals(payType) ? "包年 VIP" : "包月 VIP";
        dialog = new AlertDialog.Builder(activity)
                .setTitle(plan + "  ￥" + price)
                .setItems(new String[]{"支付宝支付", "微信支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (which == 0) {
                            PayCommonConfig.sharedCommonConfig.alipay(payType, activity, payCallBack);
                        } else {
                            PayCommonConfig.sharedCommonConfig.weChatPay(payType, activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
