/*
 * Describes one banner slide; GlideImageLoader reads only imageRes, a drawable resource id, from
 * it.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping.been.banner;

/**
 * 一张Banner图
 */
public class BannerBeen {

    private int id;
    private String title;
    private int imageRes;

    public BannerBeen(int id, String title, int imageRes) {
        this.id = id;
        this.title = title;
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
