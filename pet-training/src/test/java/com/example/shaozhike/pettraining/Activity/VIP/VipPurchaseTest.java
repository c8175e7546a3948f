/*
 * Opens the VIP screen as a user does, from the first settings row. It checks the plan savings,
 * the pay dialogs that end in failure toasts without granting VIP, the no-network toast, the
 * description page and both back controls. A second test writes subscription records to shared
 * preferences and refreshes the status line with pause and resume. It shows that a purchase made
 * on this device takes precedence over the account expiry.
 */
package com.example.shaozhike.pettraining.Activity.VIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.shaozhike.pettraining.Activity.addInfo.SettingActivity;
import com.example.shaozhike.pettraining.R;
import com.lafonapps.login.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP purchase screen, opened from the settings' VIP row. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    /**
     * Asserts that the view had a click listener, then drains the main looper so dialogs, toasts
     * and starts exist before the next check.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(VipActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    private static ActivityController<VipActivity> openVip() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(((RecyclerView) settings.findViewById(R.id.settingRecy)).getChildAt(0));
        // The start is read from the application shadow and must target VipActivity; its intent
        // then builds the screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VipActivity.class, intent).setup();
    }

    /**
     * Writes one string plus isR set to true into the named preferences file and commits
     * synchronously, so the next resume can read it.
     */
    private static void write(String prefs, String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit()
                .putString(key, value).putBoolean("isR", true).commit();
    }

    @Test
    public void plansShowTheirSavingsAndAPaymentComesBackUnpaid() {
        VipActivity vip = openVip().get();
        assertEquals("VIP限时降价: 订阅服务提供以下时间段", text(vip, R.id.tv_tips));
        // The season saving matches three months at the monthly 1.99: 5.97 − 4.99 = 0.98.
        assertEquals("(节省0.98)元", text(vip, R.id.tv_seasonOriginalPrice));
        assertEquals("(节省13.89)元", text(vip, R.id.tv_yearOriginalPrice));

        click(vip.findViewById(R.id.rl_vip_season));
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("包季 VIP  ￥4.99", shadowOf(pay).getTitle().toString());
        // Items 0 and 1 are the two payment choices. Neither completes in the test; each ends in
        // its own failure toast, VIP stays off and the tips line is unchanged.
        shadowOf(pay).clickOnItem(0);
        assertEquals("订阅VIP服务失败！", ShadowToast.getTextOfLatestToast());
        click(vip.findViewById(R.id.rl_vip_month));
        pay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("包月 VIP  ￥1.99", shadowOf(pay).getTitle().toString());
        shadowOf(pay).clickOnItem(1);
        assertEquals("支付错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(ViewUtils.isCanUseVip(vip));
        assertEquals("VIP限时降价: 订阅服务提供以下时间段", text(vip, R.id.tv_tips));

        ConnectivityManager net = (ConnectivityManager) vip.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the year plan stops at the network check and shows a toast
        // instead of a pay dialog.
        shadowOf(net).setActiveNetworkInfo(null);
        click(vip.findViewById(R.id.rl_vip_year));
        assertEquals("检测到不可用的网络,请连接网络重试", ShadowToast.getTextOfLatestToast());

        click(vip.findViewById(R.id.tv_purchase_description));
        Intent intent = shadowOf(vip).getNextStartedActivity();
        assertEquals(PurchaseDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseDescriptionActivity description = Robolectric.buildActivity(PurchaseDescriptionActivity.class, intent).setup().get();
        ViewGroup content = description.findViewById(android.R.id.content);
        // The description page's back control is the third child of its root layout, and clicking
        // it finishes that page.
        click(((ViewGroup) content.getChildAt(0)).getChildAt(2));
        assertTrue(description.isFinishing());
        click(vip.findViewById(R.id.vipback));
        assertTrue(vip.isFinishing());
    }

    @Test
    public void statusLineAndRepeatPurchaseFollowTheSubscriptionRecords() {
        // A 2099 account expiry reads as permanent and blocks a repeat purchase before any pay
        // dialog is shown.
        write("user_info", "timeExpire", "2099-01-01 00:00:00");
        ActivityController<VipActivity> controller = openVip();
        VipActivity vip = controller.get();
        assertEquals("订阅有效期：永久", text(vip, R.id.tv_tips));
        click(vip.findViewById(R.id.rl_vip_month));
        assertEquals("您已订阅过VIP服务，无需重复订阅", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        write("user_info", "timeExpire", "2000-01-01 08:00:00"); // expired: no longer a VIP
        // Pause then resume re-reads the records. The expired date shows only its day part, and
        // VIP is off.
        controller.pause().resume();
        assertEquals("订阅截止日期:  2000-01-01", text(vip, R.id.tv_tips));
        assertFalse(ViewUtils.isCanUseVip(vip));

        write("pay_common", "deadTime", "2099-12-31 00:00:00"); // a purchase on this device comes first
        controller.pause().resume();
        // The device deadline is shown in full, time included, unlike the account date above.
        assertEquals("订阅截止日期:  2099-12-31 00:00:00", text(vip, R.id.tv_tips));
    }
}
