/*
 * Drives the ad screen under Robolectric with isfast 0. It checks that the ad URL is loaded into
 * the web view with JavaScript on, and that a link goes through the screen's WebViewClient. It
 * then checks that Back walks the web history instead of closing, and that the close icon finishes
 * the screen without starting another. A second test checks that a key other than Back leaves the
 * screen open.
 */
package com.example.shaozhike.pettraining.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.example.shaozhike.pettraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The promotion page that MainActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class EventAdAvtivityTest {

    @Test
    public void loadsTheAdPageAndBackWalksItsHistoryThenCloses() {
        Intent intent = new Intent().putExtra("isfast", 0);
        EventAdAvtivity page = Robolectric.buildActivity(EventAdAvtivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wb_custom_ad);
        ShadowWebView shadow = shadowOf(web);
        String ad = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=255597";
        assertEquals(ad, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The page's engine follows a link through the screen's client and records both pages.
        shadow.pushEntryToHistory(ad);
        // A true result means the client took the link itself, and the next assert confirms it
        // through the last loaded URL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://engine.lvehaisen.com/prize"));
        assertEquals("https://engine.lvehaisen.com/prize", shadow.getLastLoadedUrl());
        // With two history entries the web view can go back, so the Back key below must call
        // goBack exactly once and leave the screen open.
        shadow.pushEntryToHistory("https://engine.lvehaisen.com/prize");

        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        // A null next start shows that closing only finishes this screen, unlike the splash flow,
        // which hands off to home.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aVolumeKeyLeavesTheAdPageOpen() {
        EventAdAvtivity page = Robolectric.buildActivity(EventAdAvtivity.class, new Intent().putExtra("isfast", 0)).setup().get();
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
    }
}
