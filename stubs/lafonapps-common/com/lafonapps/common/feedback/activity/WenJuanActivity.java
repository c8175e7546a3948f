/*
 * Stand-in for com.lafonapps.common.feedback.activity.WenJuanActivity of the lafonapps SDK, which
 * no registry serves. Shows the questionnaire page at the given address; once the page moves on
 * from that address (the site's page after submitting), the success listener is told.
 */
package com.lafonapps.common.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WenJuanActivity extends Activity {

    public interface WenjuanSuccessPresent {
        void onSuccessfulPresent(WenJuanActivity activity);
    }

    private static final String EXTRA_URL = "url";
    private static WenjuanSuccessPresent successPresent;
    private WebView webView;

    public static void present(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WenJuanActivity.class).putExtra(EXTRA_URL, url));
    }

    public static void setOnSuccessPresent(WenjuanSuccessPresent present) {
        successPresent = present;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra(EXTRA_URL);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (pageUrl != null && !pageUrl.equals(url) && successPresent != null) {
                    successPresent.onSuccessfulPresent(WenJuanActivity.this);
                }
            }
        });
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
