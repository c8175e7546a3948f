/*
 * Stand-in for com.lafonapps.adadapter.AdType of the lafonapps ad SDK, which no registry serves.
 * BANNERCLOSE: whether banners come with a close button; no banners are shown here.
 */
package com.lafonapps.adadapter;

public class AdType {
    public static boolean BANNERCLOSE = false;
}
