/*
 * Stand-in for com.lafonapps.login.jobcreator.TokenSyncJob of the lafonapps sign-in SDK, which no
 * registry serves. Would sync the account record with the SDK's server; there is no server, so the
 * record stays as it is and the sync reports that it finished.
 */
package com.lafonapps.login.jobcreator;

import com.lafonapps.login.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class TokenSyncJob {

    public static void runTokenJobImmediately() {
        EventBus.getDefault().post(new MessageEvent());
    }
}
