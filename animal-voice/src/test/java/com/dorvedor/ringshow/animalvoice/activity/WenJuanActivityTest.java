/*
 * One Robolectric test builds WenJuanActivity, checks the URL its WebView loads first, then calls
 * the WebView client's onLoadResource twice with that URL. The first call leaves the screen open.
 * The second finishes it, shows a toast, sets "hasCommit" in the "Questionnaire" prefs and sends a
 * broadcast whose action is the SettingFragment class name.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The questionnaire page: submitting reloads it, which marks it done and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WenJuanActivityTest {

    @Test
    public void secondLoadOfThePageMarksTheQuestionnaireDoneAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WenJuanActivity screen = Robolectric.buildActivity(WenJuanActivity.class).setup().get();
        String page = "https://www.wenjuan.in/s/q2miaif/";
        // The page must already be loaded by setup, before any client callback runs.
        assertEquals(page, shadowOf(screen.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();

        // The host's part: the WebView loading the page, then reloading it on submit.
        client.onLoadResource(screen.webView, page);
        // One load alone must not finish the screen.
        assertFalse(screen.isFinishing());
        client.onLoadResource(screen.webView, page);

        assertTrue(screen.isFinishing());
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getSharedPreferences("Questionnaire", Context.MODE_PRIVATE).getBoolean("hasCommit", false));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, so earlier ones do not matter, but the list must not
        // be empty or get throws.
        assertEquals("com.dorvedor.ringshow.animalvoice.fragment.SettingFragment", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
