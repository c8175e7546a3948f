/*
 * Robolectric tests for JDAdBrowser. Each test launches it from the application context, builds
 * the activity from the started intent and reaches its BrowserView as the first child of the
 * content frame. History entries are pushed onto the shadow WebView by hand, and the client's
 * callbacks are called directly. The tests check link overriding, the back, forward, refresh and
 * close buttons, back after onPageFinished, and a redirect that is not overridden.
 */
package com.jd.jdadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The JD ad browser opened by launch(context, url, property). */
@RunWith(RobolectricTestRunner.class)
public class JDAdBrowserTest {

    @Test
    public void opensTheAddressAndItsBarGoesBackForwardRefreshesAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        String ad = "https://union-click.jd.com/jdc?d=nNZZOM";
        String item = "https://item.jd.com/1269372.html";
        JDAdBrowser.launch(app, ad, 4);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK, so launch
        // must add it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        JDAdBrowser browser = Robolectric.buildActivity(JDAdBrowser.class, intent).setup().get();
        // The cast requires BrowserView to be the first child of android.R.id.content.
        BrowserView view = (BrowserView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView web = shadowOf(view.getWebView());
        assertEquals(ad, web.getLastLoadedUrl());

        // The host's part: the pages enter the WebView's history as they load.
        web.pushEntryToHistory(ad);
        web.pushEntryToHistory(item);
        // With two entries in history, overriding the link makes the client load it itself, and
        // back must then be visible.
        web.getWebViewClient().shouldOverrideUrlLoading(view.getWebView(), item);
        assertEquals(item, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.getBackButton().getVisibility());

        // Back moves the shadow history to the first entry and shows forward; forward returns to
        // the second entry.
        view.getBackButton().performClick();
        assertEquals(ad, view.getWebView().getUrl());
        assertEquals(View.VISIBLE, view.getForwardButton().getVisibility());
        view.getForwardButton().performClick();
        assertEquals(item, view.getWebView().getUrl());
        assertEquals(View.VISIBLE, view.getRefreshButton().getVisibility());
        view.getRefreshButton().performClick();
        // One refresh click must count as exactly one reload.
        assertEquals(1, web.getReloadInvocations());

        view.getCloseButton().performClick();
        assertTrue(browser.isFinishing());
    }

    /**
     * Shared setup: launches with property 4, builds the browser from the started intent and
     * returns its view.
     */
    private static BrowserView open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        JDAdBrowser.launch(app, url, 4);
        JDAdBrowser browser = Robolectric.buildActivity(JDAdBrowser.class, shadowOf(app).getNextStartedActivity()).setup().get();
        return (BrowserView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A tapped link enters the history as its page loads; back shows once that page has finished. */
    @Test
    public void backShowsWhenTheTappedLinksPageHasFinished() {
        String ad = "https://union-click.jd.com/jdc?d=nNZZOM";
        String item = "https://item.jd.com/1269372.html";
        BrowserView view = open(ad);
        WebView webView = view.getWebView();
        ShadowWebView web = shadowOf(webView);
        web.pushEntryToHistory(ad);
        // Here the link is overridden before its page enters history, and back is checked only
        // after onPageFinished; it must be both visible and enabled.
        web.getWebViewClient().shouldOverrideUrlLoading(webView, item);
        web.pushEntryToHistory(item);
        web.getWebViewClient().onPageFinished(webView, item);
        assertEquals(View.VISIBLE, view.getBackButton().getVisibility());
        assertTrue(view.getBackButton().isEnabled());
    }

    /** A redirect through the JD tracking hosts is left to the WebView to follow. */
    @Test
    public void theWebViewFollowsARedirectThroughATrackingHost() {
        BrowserView view = open("https://union-click.jd.com/jdc?d=nNZZOM");
        // A false return leaves the load to the WebView instead of the client.
        assertFalse(shadowOf(view.getWebView()).getWebViewClient().shouldOverrideUrlLoading(view.getWebView(), "https://ccc-x.jd.com/dsp/nc?ext=1"));
    }
}
