/*
 * Opens a WeChat mini program from the app. Each method creates an IWXAPI from the application
 * context and an app ID, builds a launch request naming the target mini program, and sends it.
 * toWxProgram first checks that the installed WeChat supports mini program launches;
 * toHairWxProgram sends without that check.
 */
package com.example.shaozhike.pettraining.Utils;

import com.blankj.utilcode.util.ToastUtils;
import com.example.shaozhike.pettraining.Activity.MyApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtils {
    //跳转微信小程序的方法
    public static void toWxProgram() {
        // 通过WXAPIFactory获取IWXAPI实例
        int APP_SUPPORT_MINI_PROGRAM = 0x22000001;//调用拉起小程序能力要求微信版本不低于该常数定义。
        IWXAPI WXapi = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WX_APP_ID");
        //判断微信版本是否低于最低要求
        if (WXapi.getWXAppSupportAPI() < APP_SUPPORT_MINI_PROGRAM) {
            ToastUtils.showShort("您还没有微信客户端,无法跳转小程序!");
            return;
        }
        WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
        request.userName = "YOUR_MINI_PROGRAM_ID";//想要打开的小程序原始id,需要从官网获取
        request.miniprogramType = 0;//可选打开 开发版，体验版和正式版  不传默认为正式版
        WXapi.sendReq(request);
    }

    //跳转微信小程序的方法
    public static void toHairWxProgram() {
        // 通过WXAPIFactory获取IWXAPI实例
        IWXAPI WXapi = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_HAIR_WX_APP_ID");
        WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
        request.userName = "YOUR_HAIR_MINI_PROGRAM_ID";//想要打开的小程序原始id,需要从官网获取
        request.miniprogramType = 0;//可选打开 开发版，体验版和正式版  不传默认为正式版
        WXapi.sendReq(request);
    }
}
