/*
 * Stand-in for com.lafonapps.common.BaseActivity of the lafonapps ad SDK, which no registry serves.
 * An AppCompatActivity with the ad slots and ad callbacks a screen overrides; it loads and shows
 * no ads, so the callbacks are never called.
 */
package com.lafonapps.common;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

public abstract class BaseActivity extends AppCompatActivity {

    /** Would load a banner into getBannerView(); no ads are loaded. */
    public void showBannerAd() {
    }

    public abstract ViewGroup getBannerView();

    public abstract ViewGroup getNativeLView();

    public abstract ViewGroup getNativeSView();

    public abstract ViewGroup getNativeMView();

    public abstract ViewGroup getVedioView();

    public abstract ViewGroup getFloatView();

    public abstract ViewGroup getInterstitalView();

    public abstract String[] getAdType();

    public void onAdExposure(int adType) {
    }

    public void onLoadFailed(int adType) {
    }

    public void onCloseClick(int adType) {
    }
}
