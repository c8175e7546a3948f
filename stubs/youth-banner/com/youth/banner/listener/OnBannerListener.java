/*
 * Stand-in for com.youth.banner.listener.OnBannerListener of the youth Banner library, which no
 * registry serves: told which image was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
