/*
 * Drives the settings screen two ways under Robolectric: as SettingActivity started from
 * HomeActivity's settings icon, and as the SettingFragment shown by MainActivity's settings tab.
 * checkHeaderAndRows serves both, checking the logged-out header, the logout and login rows, and
 * the intent each list row starts; rows past the four shared ones are matched against the class
 * names passed in. Account state lives in the "user_info" shared preferences that signIn writes,
 * and a String posted on the default EventBus makes the tab re-read it. Every tap idles the main
 * looper, and next() takes started intents in order, so each check sees what the latest tap
 * started.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.MainActivity;
import com.example.shaozhike.pettraining.Activity.VIP.VipActivity;
import com.example.shaozhike.pettraining.Fragment.SettingFragment;
import com.example.shaozhike.pettraining.R;
import com.lafonapps.common.feedback.activity.FeedbackInputActivity;
import com.lafonapps.common.feedback.activity.WenJuanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, both the screen opened from Home and MainActivity's settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Header text expected whenever no account is stored, checked before the dialog, after it and
     * after a logout.
     */
    private static final String LOGGED_OUT = "点击登录，同步您的会员信息";

    /**
     * performClick returns true only when a listener ran, so a view with no handler fails here;
     * idling afterwards lets posted work, toasts, dialogs and started activities land before the
     * caller asserts.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the oldest started intent not yet read from the application's queue, or null when
     * nothing was started, which the chat-app row relies on.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static SettingActivity openSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.iv_setting));
        Intent intent = next();
        // Checks that the icon really started the settings screen before building it from that
        // same intent, so the screen sees the extras Home put on it.
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** Login opens the sign-in dialog, whose stand-in signs nobody in; each row opens its page. */
    private static void checkHeaderAndRows(View root, String... extraTargets) {
        assertEquals(LOGGED_OUT, text(root, R.id.tv_logininfo));
        // The logout row is hidden, yet performClick still runs its listener, which answers with a
        // toast instead of logging out.
        assertEquals(View.GONE, root.findViewById(R.id.rl_loginout).getVisibility());
        click(root.findViewById(R.id.rl_loginout));
        assertEquals("您还未登录！", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.rl_login));
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());
        shadowOf(login).clickOnItem(0);
        assertEquals("登录服务不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(LOGGED_OUT, text(root, R.id.tv_logininfo));

        RecyclerView rows = root.findViewById(R.id.settingRecy);
        // getChildCount counts only laid-out rows: four shared rows plus one per extra target, so
        // one extra target means five.
        assertEquals(4 + extraTargets.length, rows.getChildCount());
        assertEquals("VIP特享", text(rows.getChildAt(0), R.id.titleText));
        click(rows.getChildAt(0));
        assertEquals(VipActivity.class.getName(), next().getComponent().getClassName());
        click(rows.getChildAt(1));
        Intent market = next();
        assertEquals("market://details?id=com.example.shaozhike.pettraining", market.getDataString());
        // With the chat app absent the row starts nothing and shows a toast; after the package is
        // registered with the shadow package manager, the same row starts the chat URI.
        click(rows.getChildAt(2));
        assertNull(next());
        assertEquals("您还没有安装qq", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        click(rows.getChildAt(2));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", next().getDataString());
        click(rows.getChildAt(3));
        assertEquals(FeedbackInputActivity.class.getName(), next().getComponent().getClassName());
        // Extra targets start at row 4, so extraTargets[0] must be the class the fifth row opens.
        for (int i = 0; i < extraTargets.length; i++) {
            click(rows.getChildAt(4 + i));
            assertEquals(extraTargets[i], next().getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowTheLoggedOutHeaderAndOpenEachRow() {
        SettingActivity settings = openSettings();
        checkHeaderAndRows(settings.getWindow().getDecorView());
        click(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void closedSettingsNoLongerTakeSignInEvents() {
        // Uses the Steps helpers, which idle after setup; once destroyed, the activity must have
        // left the default EventBus so later posts no longer reach it.
        Steps.tap(Steps.home(), R.id.iv_setting);
        ActivityController<SettingActivity> settings = Steps.opened(SettingActivity.class);
        settings.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(settings.get()));
    }

    private static View mainSettingsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the queue stops next() from returning the intent MainActivity's setup already
        // started instead of a row's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the game tab's Bluetooth request
        click(main.findViewById(R.id.navigation_setting));
        assertEquals("设置", text(main.getWindow().getDecorView(), R.id.title));
        View tab = null;
        // Scans the fragment manager for the settings tab's view; tab stays null when no
        // SettingFragment is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                tab = fragment.getView();
            }
        }
        return tab;
    }

    /** What the sign-in SDK records for a QQ account. */
    private static void signIn() {
        // commit writes synchronously, so anything that reads the preferences right after sees the
        // account at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("loginPlatform", "QQ")
                .putString("nickName", "小明").putString("openId", "abc123").commit();
    }

    @Test
    public void mainSettingsTabAlsoOpensTheQuestionnaire() {
        checkHeaderAndRows(mainSettingsTab(), WenJuanActivity.class.getName());
    }

    @Test
    public void mainSettingsTabFollowsASignInFromItsDialog() {
        View tab = mainSettingsTab();
        // The dialog is opened before signing in, so the event's effect on it can be checked: the
        // posted String must refresh the header from the preferences and close the dialog.
        click(tab.findViewById(R.id.rl_login));
        signIn();
        EventBus.getDefault().post("QQ");
        assertEquals("已登录[ID：abc123]", text(tab, R.id.tv_logininfo));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aSignedInAccountShowsItsIdAndLogsOut() {
        // The account is written before the screen is created, so the header shows it from the
        // start.
        signIn();
        Activity settings = openSettings();
        assertEquals("QQ：小明", text(settings.getWindow().getDecorView(), R.id.tv_loginname));
        assertEquals("已登录[ID：abc123]", text(settings.getWindow().getDecorView(), R.id.tv_logininfo));
        // When signed in, the login row only shows a toast rather than opening the dialog.
        click(settings.findViewById(R.id.rl_login));
        assertEquals("您已登录！", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.rl_loginout));
        assertEquals("您已退出登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LOGGED_OUT, text(settings.getWindow().getDecorView(), R.id.tv_logininfo));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_loginname).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_loginout).getVisibility());
        // Logging out must also clear the login library's own flag, not just the screen's header
        // and rows.
        assertFalse(com.lafonapps.login.utils.ViewUtils.isLogin());
    }
}
