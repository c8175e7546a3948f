/*
 * Shows a web page full screen in a layout built in code. onCreate lets an optional "url" extra
 * replace the default address, and initViews stacks a WebView and a centered spinner in a
 * FrameLayout. The nested client shows the spinner when a page starts and hides it when the page
 * finishes. The first loaded resource whose URL contains the page address counts as the initial
 * load. A later match is taken as a submission: the client closes the screen, shows a toast,
 * stores hasCommit in the "Questionnaire" preferences and sends a broadcast. onDestroy detaches
 * and destroys the WebView.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.common.MyApplication;

import java.lang.ref.WeakReference;

public class WenJuanActivity extends AppCompatActivity {

    /**
     * Default page address; it is also the substring that onLoadResource looks for, so replacing
     * it through the extra changes which loads count as a resubmission.
     */
    private String mUrl = "https://www.wenjuan.in/s/q2miaif/";

    private ProgressBar mProgressBar;

    WebView   webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the default address stays in place.
        if (getIntent().hasExtra("url")) mUrl = getIntent().getStringExtra("url");
        initViews();
    }

    private void initViews() {
        FrameLayout wen_juan_layout = new FrameLayout(this, null);
        setContentView(wen_juan_layout);

        // Built with the application context rather than this activity, so the WebView itself
        // holds no reference to the activity.
        webView = new WebView(MyApplication.getContext());
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        FrameLayout.LayoutParams lv = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        wen_juan_layout.addView(webView, lv);

        webView.loadUrl(mUrl);
        webView.setWebViewClient(new MyWebViewClient(this));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mProgressBar = new ProgressBar(this);
        mProgressBar.setLayoutParams(lp);
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_bar_color));
        mProgressBar.setVisibility(View.VISIBLE);

        // Added after the WebView, so the spinner draws on top of it, centered by lp.gravity.
        wen_juan_layout.addView(mProgressBar);

    }



    /**
     * Convenience launcher: the url passed here becomes the "url" extra that onCreate reads into
     * mUrl.
     */
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WenJuanActivity.class).putExtra("url", url));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy() is called, and the field is
        // nulled afterwards.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * A weak reference keeps the client from holding the activity alive on its own.
         */
        private WeakReference<WenJuanActivity> mActivity;
        /**
         * Counts matching loads: true means the next resource whose URL contains mUrl is treated
         * as the initial load.
         */
        private boolean isFirst = true;

        public MyWebViewClient(WenJuanActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mActivity.get().mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mActivity.get().mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // contains rather than equals, so a resource URL that is mUrl plus a query string also
            // matches. For example, the first match sets isFirst to false and a second match runs
            // the submission branch.
            if (url != null && url.contains(mUrl)) {
                //当前url是本页面的url时，再次刷新是退出提交用户的数据时刷新的
                if (isFirst) {
                    isFirst = false;
                } else {
                    mActivity.get().finish();
                    Toast.makeText(mActivity.get(), "已提交", Toast.LENGTH_SHORT).show();
                    // Called on the enclosing activity, since this inner class is not static.
                    // commit writes the flag synchronously before the broadcast is sent.
                    SharedPreferences sp = getSharedPreferences("Questionnaire",MODE_PRIVATE);
                    sp.edit().putBoolean("hasCommit",true).commit();
                    // Reset so that a further matching load is again treated as a first load.
                    isFirst = true;
                    //发送广播，通知SettingFragment问卷已提交
                    sendBroadcast(new Intent("com.dorvedor.ringshow.animalvoice.fragment.SettingFragment"));
                } }
        }


    }




}
