/*
 * Stand-in for com.lafonapps.common.base.BaseActivity of the lafonapps ad SDK, which no registry serves.
 * An AppCompatActivity that gives each screen a banner slot; it loads and shows no ads.
 */
package com.lafonapps.common.base;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

public abstract class BaseActivity extends AppCompatActivity {

    /** The banner slot of the screen, for the SDK to fill. */
    protected ViewGroup bannerViewContainer;

    /** The view that holds the screen's banner ad. */
    protected abstract ViewGroup getBannerViewContainer();
}
