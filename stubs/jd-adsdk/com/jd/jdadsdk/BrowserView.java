/*
 * Stand-in for com.jd.jdadsdk.BrowserView of the JD union ad SDK, which no registry serves.
 * The browser screen built in code: a top bar (close, title), the WebView, and a bottom bar
 * (back, home, forward, refresh, favorite, unfavorite). Refresh reloads the page by itself; the
 * screen wires the others.
 */
package com.jd.jdadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrowserView extends LinearLayout {

    private final WebView webView;
    private final TextView titleView;
    private final FrameLayout contentLayout;
    private final ImageView closeButton, backButton, homeButton, forwardButton, refreshButton,
            favoriteButton, unfavoriteButton;

    public BrowserView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        closeButton = button(topBar, android.R.drawable.ic_menu_close_clear_cancel);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        topBar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar);

        contentLayout = new FrameLayout(context);
        webView = new WebView(context);
        contentLayout.addView(webView);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottomBar = new LinearLayout(context);
        backButton = button(bottomBar, android.R.drawable.ic_media_previous);
        homeButton = button(bottomBar, android.R.drawable.ic_menu_revert);
        forwardButton = button(bottomBar, android.R.drawable.ic_media_next);
        refreshButton = button(bottomBar, android.R.drawable.ic_menu_rotate);
        refreshButton.setOnClickListener(v -> webView.reload());
        favoriteButton = button(bottomBar, android.R.drawable.btn_star_big_on);
        unfavoriteButton = button(bottomBar, android.R.drawable.btn_star_big_off);
        addView(bottomBar);
    }

    private ImageView button(LinearLayout bar, int icon) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        bar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public WebView getWebView() {
        return webView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getHomeButton() {
        return homeButton;
    }

    public ImageView getForwardButton() {
        return forwardButton;
    }

    public ImageView getRefreshButton() {
        return refreshButton;
    }

    public ImageView getFavoriteButton() {
        return favoriteButton;
    }

    public ImageView getUnfavoriteButton() {
        return unfavoriteButton;
    }
}
