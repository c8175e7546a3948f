/*
 * Stand-in for com.youth.banner.Banner of the youth Banner library, which no registry serves.
 * start() shows the images (through the ImageLoader) in a ViewPager with a row of dots
 * (style 1; indicator gravity 5 left, 6 centre, 7 right) and, with auto play, turns to the next
 * image every delay; a tap on an image is reported to the OnBannerListener.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final TextView indicator;
    private final Handler handler = new Handler();
    private int bannerStyle = 1;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int indicatorGravity = 6;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private OnBannerListener listener;

    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // From the last image this turns straight back to the first, sliding back across
                // every image between; the library instead loops on forward without that backward
                // run.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
        indicator = new TextView(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setGravity(indicatorGravity == 5 ? Gravity.LEFT : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER);
        // Only style 1 shows an indicator, and it is a line of text dots; any other style shows no
        // indicator here, though the library also has number and title styles.
        indicator.setVisibility(bannerStyle == 1 ? VISIBLE : GONE);
        showIndicator(0);
        handler.removeCallbacks(turning);
        // Auto play keeps turning even while the user is touching the banner, unlike the library,
        // which pauses it on touch.
        if (autoPlay) {
            handler.postDelayed(turning, delayTime);
        }
    }

    private void showIndicator(int position) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            dots.append(i == position ? '●' : '○');
        }
        indicator.setText(dots);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turning);
    }
}
