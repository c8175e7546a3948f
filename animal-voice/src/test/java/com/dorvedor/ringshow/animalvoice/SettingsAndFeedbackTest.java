/*
 * Drives the settings page (page 3) and the feedback page (page 4) of a started MainActivity with
 * clicks, and checks what each click starts through MainActivityTest's next helper, which returns
 * a started screen's class name, an opened address, or null. choose opens a dialog or popup again
 * for each listed choice, checks that the choice closes it, and checks what the choice opens;
 * feedbackDialogChoices feeds it the three feedback-dialog buttons. Other tests check the contact
 * rows before and after a package is installed, and check the two red dots against the
 * "Questionnaire" preferences, a broadcast and the questionnaire page's web client. Each test
 * starts its own activity, so preferences committed before start decide the first state.
 */
package com.dorvedor.ringshow.animalvoice;

import static com.dorvedor.ringshow.animalvoice.MainActivityTest.next;
import static com.dorvedor.ringshow.animalvoice.MainActivityTest.page;
import static com.dorvedor.ringshow.animalvoice.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvedor.ringshow.animalvoice.activity.AboutUsActivity;
import com.dorvedor.ringshow.animalvoice.activity.WenJuanActivity;
import com.dorvedor.ringshow.animalvoice.constant.JDUrl;
import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.xinmang.feedbackproject.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Supplier;

/** The settings tab's rows and the feedback tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndFeedbackTest {

    /** Opens the dialog or popup once per choice: each choice closes it and opens its screen or address (null: none). */
    private static void choose(MainActivity activity, View opener, Supplier<View> shown, int[] choices, String... opens) {
        // Choices and opens are paired by index, so opens needs at least choices.length entries; a
        // shorter array throws ArrayIndexOutOfBoundsException partway through.
        for (int i = 0; i < choices.length; i++) {
            // The opener is clicked again on each pass because every choice closes what was shown.
            opener.performClick();
            // Idling the main looper runs posted work, such as showing the dialog, before its view
            // is fetched.
            shadowOf(Looper.getMainLooper()).idle();
            // shown is read only after the click, because the click creates the dialog or popup;
            // reading it earlier would give the previous one or none.
            View content = shown.get();
            assertTrue(content.isAttachedToWindow());
            content.findViewById(choices[i]).performClick();
            // Checking detachment before calling next ties the dismissal to this choice,
            // separately from what it starts.
            assertFalse(content.isAttachedToWindow());
            // A null entry in opens asserts that the choice started nothing, as for the close
            // button.
            assertEquals(opens[i], next(activity));
        }
    }

    /** ok opens the feedback form, better the market page, close only closes. */
    private static void feedbackDialogChoices(MainActivity activity, View opener) {
        // The latest dialog's decor view holds the buttons, so findViewById in choose reaches
        // them: feedback_ok opens the feedback form, feedback_better opens this package's market
        // page, and feedback_guanbi opens nothing.
        choose(activity, opener, () -> ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                new int[]{R.id.feedback_ok, R.id.feedback_better, R.id.feedback_guanbi},
                FeedBackActivity.class.getName(), "market://details?id=" + activity.getPackageName(), null);
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        MainActivity activity = start();
        // Pages are numbered as in MainActivityTest.page; 3 is the settings page.
        View settings = page(activity, 3);
        feedbackDialogChoices(activity, settings.findViewById(R.id.setting_feedback));

        settings.findViewById(R.id.ll_vip_enter).performClick();
        // The VIP row is checked through the started intent itself, not through next, because its
        // payType extra must be read as well.
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of passing as 1.
        assertEquals(1, vip.getIntExtra("payType", 0));

        // tv_redPoint_ starts visible with no questionnaire preference stored, and must be
        // invisible once the three rows below have been clicked.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_redPoint_).getVisibility());
        // Each row pairs a view id with what next must return: a class name for a started screen,
        // or the JDUrl.JDUrl address for ll_shop.
        Object[][] rows = {{R.id.rl_reflect, FeedBackActivity.class.getName()}, {R.id.ll_shop, JDUrl.JDUrl}, {R.id.ll_aboutUs, AboutUsActivity.class.getName()}};
        for (Object[] row : rows) {
            settings.findViewById((Integer) row[0]).performClick();
            assertEquals(row[1], next(activity));
        }
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.tv_redPoint_).getVisibility());

        // The like row shows a popup rather than a dialog, so its content comes from
        // MainActivityTest.popup(); pop_tv_comment opens the market page and pop_tv_fuc opens the
        // feedback form.
        choose(activity, settings.findViewById(R.id.ll_dianzan), () -> MainActivityTest.popup().getContentView(),
                new int[]{R.id.pop_tv_comment, R.id.pop_tv_fuc}, "market://details?id=" + activity.getPackageName(), FeedBackActivity.class.getName());
    }

    @Test
    public void feedbackTabAsksRatesAndContacts() {
        MainActivity activity = start();
        View feedback = page(activity, 4);
        // The feedback page's button opens the same three-choice dialog as the settings row.
        feedbackDialogChoices(activity, feedback.findViewById(R.id.iv_feedbackbtn));
        // btn_yes skips the dialog and opens the market page directly.
        feedback.findViewById(R.id.btn_yes).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), next(activity));
    }

    @Test
    public void qqContactOpensTheChatOnlyWithQqInstalled() {
        MainActivity activity = start();
        // One contact button on each page; both are checked the same way before and after the
        // package is installed.
        View[] contacts = {page(activity, 3).findViewById(R.id.ll_qq), page(activity, 4).findViewById(R.id.btn_no)};
        for (View contact : contacts) {
            contact.performClick();
            // Without the package installed, every click shows this toast and starts nothing.
            assertEquals("您还没有安装qq", ShadowToast.getTextOfLatestToast());
            assertNull(next(activity));
        }
        // Registering a bare PackageInfo with the shadow package manager is all that changes
        // between the two loops, so it alone makes the clicks start the chat address.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        for (View contact : contacts) {
            contact.performClick();
            // Both buttons must open the same fixed chat address.
            assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", next(activity));
        }
    }

    @Test
    public void redDotsFollowTheQuestionnairePrefs() {
        // The preference is committed before start so the settings page reads it while it is
        // built; commit rather than apply makes the write finish before the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("Questionnaire", 0).edit().putBoolean("hasCommit_", true).commit();
        MainActivity activity = start();
        View settings = page(activity, 3);
        // With hasCommit_ set, tv_redPoint_ is hidden from the start, while tv_redPoint is not
        // affected by this key.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.tv_redPoint_).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_redPoint).getVisibility());
        // The questionnaire page, once sent, says so by this broadcast.
        activity.sendBroadcast(new Intent("com.dorvedor.ringshow.animalvoice.fragment.SettingFragment"));
        // Receivers run on the main looper, so idling delivers the broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.tv_redPoint).getVisibility());
    }

    @Test
    public void questionnaireRowOpensTheQuestionnaireWhoseSendingHidesTheRedDot() {
        MainActivity activity = start();
        View settings = page(activity, 3);
        settings.findViewById(R.id.rl_check).performClick();
        // The questionnaire screen is built from the intent the row started, so it receives the
        // same extras.
        WenJuanActivity screen = Robolectric.buildActivity(WenJuanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // webView is a private field of the screen, read by reflection.
        WebView web = ReflectionHelpers.getField(screen, "webView");
        String address = "https://www.wenjuan.in/s/iaQ3M3I/";
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        // The host's part: the page loads, then reloads on sending.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onLoadResource(web, address);
        client.onLoadResource(web, address);
        // Idling runs whatever the client posted, so the settings page that is already open
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.tv_redPoint).getVisibility());
        // A newly started activity also hides the dot, so the sent state outlives the first
        // activity.
        assertEquals(View.INVISIBLE, page(start(), 3).findViewById(R.id.tv_redPoint).getVisibility());
    }
}
