/*
 * Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler of the Sina Weibo SDK, which no registry
 * serves. There is no Weibo sign-in service, so a returning result signs nobody in.
 */
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

public class SsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
