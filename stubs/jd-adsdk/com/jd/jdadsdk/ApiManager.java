/*
 * Stand-in for com.jd.jdadsdk.ApiManager of the JD union ad SDK, which no registry serves.
 * There is no ad server here: the ad id is taken as a JD union short-link code, and its address
 * opens in JDAdBrowser.
 */
package com.jd.jdadsdk;

import android.view.View;

public class ApiManager {

    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    public void openUrl(View view, String adId) {
        JDAdBrowser.launch(view.getContext(), "https://union-click.jd.com/jdc?d=" + adId, 4);
    }
}
