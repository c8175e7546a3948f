/*
 * Lets the banner library draw BannerBeen slides with Glide, loading each slide's drawable
 * resource into the view the banner supplies.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping.been.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 用Glide加载Banner图
 */
public class GlideImageLoader extends ImageLoader {

    /** @param bannerList Banner的图片，Banner显示时逐个作为path传入 */
    public GlideImageLoader(List<BannerBeen> bannerList) {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Every banner item must be a BannerBeen; any other object throws ClassCastException here.
        BannerBeen been = (BannerBeen) path;
        Glide.with(context).load(been.getImageRes()).into(imageView);
    }
}
