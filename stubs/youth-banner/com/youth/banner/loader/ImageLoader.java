/*
 * Stand-in for com.youth.banner.loader.ImageLoader of the youth Banner library, which no registry
 * serves: the caller's way of putting one of the banner's images into an ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
