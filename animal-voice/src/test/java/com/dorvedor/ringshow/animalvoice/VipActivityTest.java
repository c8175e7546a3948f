/*
 * Opens VipActivity from the main page's VIP entrance and checks the prices it loads over HTTP,
 * the purchase flow through PurchaseDescriptionActivity, what a VIP sees, the error state when
 * prices cannot be fetched, and how VipUtils.getVipState reads the vip preferences. Each test gets
 * a new PriceServer on a free loopback port, announced through the price.url system property
 * before any screen opens, and the server is stopped after the test. confirm finishes the
 * description screen by its confirm control and returns its result to the VIP screen, so each
 * confirmed choice reaches the payment step, whose failure toast is then asserted.
 */
package com.dorvedor.ringshow.animalvoice;

import static com.dorvedor.ringshow.animalvoice.MainActivityTest.await;
import static com.dorvedor.ringshow.animalvoice.MainActivityTest.becomeVip;
import static com.dorvedor.ringshow.animalvoice.MainActivityTest.installedHoursAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.hms.agent.pay.activity.PurchaseDescriptionActivity;
import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.huawei.android.hms.agent.pay.vip.VipUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import priceserver.PriceServer;

/** VIP purchase: prices from the stand-in price server on loopback, payment through the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    /**
     * A new server is created for each test, and a test may stop it early.
     */
    private HttpServer server;

    @Before
    public void priceServer() throws Exception {
        // Port 0 lets the system pick a free port.
        server = PriceServer.start(0);
        // Set before any activity opens, so the VIP screen reads this address when it loads its
        // prices.
        System.setProperty("price.url", PriceServer.url(server));
    }

    @After
    public void stop() {
        // price.url keeps naming this server's loopback port, where nothing answers any more.
        server.stop(0);
    }

    private static VipActivity open() {
        MainActivity main = MainActivityTest.start();
        // The VIP entrance on page 0 starts VipActivity, and its intent is replayed to build the
        // screen with the same extras.
        MainActivityTest.page(main, 0).findViewById(R.id.iv_vipEntrance).performClick();
        return Robolectric.buildActivity(VipActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(VipActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    /** Reads the purchase description, confirms it, and hands its answer back to the VIP screen. */
    private static void confirm(VipActivity vip) {
        // Choosing a plan starts the description screen for a result; its request intent is what
        // receiveResult must be given back.
        Intent request = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseDescriptionActivity.class.getName(), request.getComponent().getClassName());
        PurchaseDescriptionActivity description = Robolectric.buildActivity(PurchaseDescriptionActivity.class, request).setup().get();
        // The confirm control is found by position, as child 2 of the content's first view, so
        // reordering that layout breaks this helper.
        ViewGroup page = (ViewGroup) ((ViewGroup) description.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(2).performClick();
        assertTrue(description.isFinishing());
        // receiveResult delivers the description's result code and intent to the VIP screen as a
        // real return would.
        shadowOf(vip).receiveResult(request, shadowOf(description).getResultCode(), shadowOf(description).getResultIntent());
    }

    @Test
    public void pricesComeFromThePriceServerAndPaymentsEndUnpaid() {
        VipActivity vip = open();
        // Prices arrive asynchronously; the loading layout being gone marks their arrival.
        await(() -> vip.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
        assertEquals("￥9.9/每月", text(vip, R.id.tv_monthPrice));
        assertEquals("￥24.9/每季", text(vip, R.id.tv_seasonPrice));
        assertEquals("￥68.0/每年", text(vip, R.id.tv_yearPrice));
        assertEquals("原价￥15.0/每月", text(vip, R.id.tv_monthOriginalPrice));
        assertEquals("原价￥180.0/每年", text(vip, R.id.tv_yearOriginalPrice));

        // Backing out of the description pays nothing.
        vip.findViewById(R.id.tv_vip_season).performClick();
        // A cancelled result with no intent must show no toast.
        shadowOf(vip).receiveResult(shadowOf(vip).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());

        vip.findViewById(R.id.tv_vip_season).performClick();
        confirm(vip);
        // The confirmed season plan reaches payment, which fails with this toast.
        assertEquals("支付失败4000", ShadowToast.getTextOfLatestToast());
        // -1 is the state with no expiry date stored, as the last test shows.
        assertEquals(-1, VipUtils.getVipState());
        // A failed payment leaves the screen open.
        assertFalse(vip.isFinishing());

        // Within 24 hours of install, the new-user tile pays the same way.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.pay_temp).getVisibility());
        // The new-user tile is visible because the install is recent.
        vip.findViewById(R.id.pay_temp).performClick();
        confirm(vip);
        // Two toasts in total, one per confirmed payment and none for the cancelled one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("支付失败4000", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, VipUtils.getVipState());
    }

    @Test
    public void vipSeesItsBoughtPlanAndTheNewUserTileEndsAfter24Hours() {
        becomeVip(3);
        VipActivity vip = open();
        // becomeVip(3) makes the season tile show its bought label, while the month tile keeps its
        // label but is disabled.
        assertEquals("已购买", text(vip, R.id.tv_vip_season));
        assertEquals("开通月度会员", text(vip, R.id.tv_vip_month));
        assertFalse(vip.findViewById(R.id.tv_vip_month).isEnabled());
        assertEquals(View.GONE, vip.findViewById(R.id.pay_temp).getVisibility());

        // Clearing the vip preferences and moving the install 25 hours back isolates the new-user
        // tile's time limit.
        vip.getSharedPreferences("vip", 0).edit().clear().commit();
        installedHoursAgo(25);
        VipActivity late = open();
        assertEquals(View.GONE, late.findViewById(R.id.pay_temp).getVisibility());
        // iv_bg is visible in the tile's place, and the plans are enabled again for a non-VIP.
        assertEquals(View.VISIBLE, late.findViewById(R.id.iv_bg).getVisibility());
        assertTrue(late.findViewById(R.id.tv_vip_month).isEnabled());
    }

    @Test
    public void priceServerNotAnsweringShowsTheErrorAndDisablesThePlans() {
        // Stopping the server before opening leaves price.url pointing at a port that no longer
        // answers.
        server.stop(0);
        VipActivity vip = open();
        // Failure is also reported asynchronously, so the test waits for the error layout.
        await(() -> vip.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, vip.findViewById(R.id.layout_loading).getVisibility());
        for (int plan : new int[]{R.id.tv_vip_month, R.id.tv_vip_season, R.id.tv_vip_year}) {
            assertFalse(vip.findViewById(plan).isEnabled());
        }
    }

    @Test
    public void vipStateFollowsTheExpiryDateAndAPendingOrder() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("vip", 0);
        assertEquals(-1, VipUtils.getVipState());
        // An expiry date in the past, stored as year-month-day and hour, gives state 0.
        prefs.edit().putString("expiryDate", "2000-01-01 00").commit();
        assertEquals(0, VipUtils.getVipState());
        becomeVip(2);
        // After becomeVip(2) the state reads 1.
        assertEquals(1, VipUtils.getVipState());
        prefs.edit().putString("requestId", "order-1").commit();
        // A stored requestId takes precedence over a valid expiry and gives 2.
        assertEquals(2, VipUtils.getVipState());
    }
}
