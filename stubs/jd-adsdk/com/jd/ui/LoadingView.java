/*
 * Stand-in for com.jd.ui.LoadingView of the JD union ad SDK, which no registry serves.
 * The "opening the JD app" screen built in code: a content layout with a spinner, an error layout
 * with a retry button (hidden at first), and a close button.
 */
package com.jd.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends LinearLayout {

    private final Button closeButton;
    private final LinearLayout contentLayout;
    private final LinearLayout errorLayout;
    private final Button retryButton;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.addView(new ProgressBar(context));
        contentLayout.addView(text("正在打开京东..."));
        addView(contentLayout);

        errorLayout = new LinearLayout(context);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.addView(text("加载失败"));
        retryButton = new Button(context);
        retryButton.setText("重试");
        errorLayout.addView(retryButton);
        errorLayout.setVisibility(View.INVISIBLE);
        addView(errorLayout);

        closeButton = new Button(context);
        closeButton.setText("关闭");
        addView(closeButton);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    public Button getCloseButton() {
        return closeButton;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public LinearLayout getErrorLayout() {
        return errorLayout;
    }

    public Button getRetryButton() {
        return retryButton;
    }
}
