/*
 * Stand-in for com.lafonapps.login.bean.MessageEvent of the lafonapps sign-in SDK, which no
 * registry serves. Posted on EventBus when the account record was synced.
 */
package com.lafonapps.login.bean;

public class MessageEvent {
}
