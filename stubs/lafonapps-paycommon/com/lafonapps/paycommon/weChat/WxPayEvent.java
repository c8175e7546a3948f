/*
 * Stand-in for com.lafonapps.paycommon.weChat.WxPayEvent of the lafonapps pay SDK, which no
 * registry serves. Posted on EventBus with WeChat Pay's result: 0 paid, -1 error, -2 cancelled.
 */
package com.lafonapps.paycommon.weChat;

public class WxPayEvent {

    private final int wxResultCode;

    public WxPayEvent(int wxResultCode) {
        this.wxResultCode = wxResultCode;
    }

    public int getWxResultCode() {
        return wxResultCode;
    }
}
