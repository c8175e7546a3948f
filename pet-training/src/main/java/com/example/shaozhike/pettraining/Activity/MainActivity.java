/*
 * Hosts five fragment pages in a ViewPager kept in step with a bottom navigation bar, and manages
 * a sound-loading dialog, an animated promo image and a banner ad slot around them. onCreate fills
 * the fragment list, shows a blocking dialog while a background thread loads sounds, builds the
 * pager, requests a banner and seeds first-run animal data. Page changes, whether from swiping or
 * tapping, end in setPageState, which sets the title, divider line and header and status bar
 * colours for that index. Ad callbacks record whether a banner was shown, and onResume combines
 * that with the VIP check to set visibility.
 */
package com.example.shaozhike.pettraining.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.shaozhike.pettraining.Activity.Dog.SoundPoolUtils;
import com.example.shaozhike.pettraining.Activity.addInfo.SettingActivity;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Fragment.GameFragment;
import com.example.shaozhike.pettraining.Fragment.MoodFragment;
import com.example.shaozhike.pettraining.Fragment.SettingFragment;
import com.example.shaozhike.pettraining.Fragment.TalkFragment;
import com.example.shaozhike.pettraining.Fragment.TrainFragment;
import com.example.shaozhike.pettraining.GlideApp;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.Utils.WxUtils;
import com.lafonapps.adadapter.AdType;
import com.lafonapps.common.BaseActivity;
import com.lafonapps.login.utils.ViewUtils;
import com.maxi.audiotools.IMAudioManager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Shares the application-wide sound pool. onPageSelected stops its sounds on every page
     * change, and onDestroy stops them and drops this reference.
     */
    private SoundPoolUtils poolUtils = MyApplication.poolUtils;
    private ViewPager mViewPager;
    private ImageView ivSetting, tuiaimage, close_image, iv_adclose;
    /**
     * The add order in initData fixes page indexes 0 to 4. These must match the navigation cases,
     * the setPageState switch and the bottom menu item order used in onPageSelected.
     */
    private ArrayList<Fragment> fgLists = new ArrayList<>(5);
    private BottomNavigationView bottomNavigationView;
    private View line;
    private TextView title;
    private AlertDialog progressDialog;
    private RelativeLayout topRelat, tuiarelat, bannerRoot;
    private ViewGroup bannercontainer;
    private RelamHelper relamHelper;
    /**
     * onResume reads this to decide whether the banner shows. An ad exposure sets it; a failed
     * load or a close click clears it.
     */
    private boolean isLoadBannerOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_main);
        ViewUtils.initNotice(this);
        // initData must run before initView, because the adapter built there reads fgLists and
        // initView then selects page 2.
        initData();
        loadData();
        initView();
        showBannerAd();
        initFirstData();
    }

    private void initFirstData() {
        // Runs last in onCreate, after the UI is built. The helper is kept in a field.
        relamHelper = new RelamHelper(this);
        relamHelper.initFirstAnimalsData();
    }

    private void loadData() {
        //设置title
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dilog_progressbar, null);
        TextView title = (TextView) view.findViewById(R.id.textTitle);
        title.setText("音频数据初始化加载中...");
        progressDialog =
                new AlertDialog.Builder(MainActivity.this).setView(view).setCancelable(false).create();
        progressDialog.show();
        // Sound loading runs off the main thread. The listener dismisses the dialog on a SoundPool
        // load completion, not after a count of loaded samples, so the first completed sample
        // closes it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //加载声音
                SoundPoolUtils.getInstance(MyApplication.getAppContext()).loaddata();
                SoundPoolUtils.getInstance(MyApplication.getAppContext()).soundPool
                        .setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                progressDialog.dismiss();
                            }
                        });
            }
        }).start();
    }

    private void initData() {
        fgLists.add(new TrainFragment());//训练
        fgLists.add(new GameFragment());//游戏
        fgLists.add(new TalkFragment());//翻译
        fgLists.add(new MoodFragment());//宠物叫声
        fgLists.add(new SettingFragment());//设置
    }

    private void initView() {
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        bannerRoot = (RelativeLayout) findViewById(R.id.bannerRoot);
        iv_adclose = (ImageView) findViewById(R.id.iv_adclose);
        // Stays hidden until onAdExposure reveals it for a qualifying banner. Tapping it hides the
        // whole banner area, but isLoadBannerOk is left unchanged here.
        iv_adclose.setVisibility(View.GONE);
        iv_adclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerRoot.setVisibility(View.GONE);
            }
        });
        line = findViewById(R.id.line);
        title = (TextView) findViewById(R.id.title);
        topRelat = (RelativeLayout) findViewById(R.id.topRelat);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(this);
        // getItem returns the stored instances from fgLists rather than creating new fragments, so
        // each page keeps one fragment object for the activity's life.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fgLists.get(position);
            }

            @Override
            public int getCount() {
                return fgLists.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one. From page 2, indexes 0 to 4 are
        // all within range, so every page stays alive. From page 0, pages 1 to 3 are kept and page
        // 4 may be dropped.
        mViewPager.setOffscreenPageLimit(3);
        tuiaimage = (ImageView) findViewById(R.id.tuiaimage);
        close_image = (ImageView) findViewById(R.id.close_image);
        tuiarelat = (RelativeLayout) findViewById(R.id.tuiarelat);
        ivSetting = (ImageView) findViewById(R.id.iv_setting);
        // The close icon becomes visible only once the GIF is ready, so a failed load leaves only
        // the image area without a close control. Both callbacks return false, so Glide still sets
        // the result on tuiaimage itself.
        GlideApp.with(this).asGif().load(R.drawable.tuia1_3).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                close_image.setVisibility(View.VISIBLE);
                return false;
            }
        }).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(tuiaimage);
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuiarelat.setVisibility(View.GONE);
            }
        });
        tuiaimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the promo image opens EventAdAvtivity with the "isfast" extra set to 0.
                Intent intent = new Intent(MainActivity.this, EventAdAvtivity.class);
                intent.putExtra("isfast", 0);
                startActivity(intent);
            }
        });

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(MainActivity.this, SettingActivity.class);
            }
        });
        // Only above KitKat, the button's layout params are replaced outright: wrap-content size,
        // centred horizontally, with a bottom margin of 21 pixels. Any rules from the XML layout
        // params are dropped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            FloatingActionButton button = (FloatingActionButton) findViewById(R.id.fab);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = 21;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            button.setLayoutParams(layoutParams);
        }
        // Opens on index 2, and the title text is set to match the setPageState case 2 entry.
        mViewPager.setCurrentItem(2);
        title.setText("人猫人狗交流器");
    }

    /**
     * Each case selects its page and applies the same header state as the matching setPageState
     * case. When the index changes, the pager then fires onPageSelected, which applies that state
     * again. Returning true lets the bar mark the item selected. An unknown id returns false and
     * leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.navigation_xunlian:
                            mViewPager.setCurrentItem(0);
                            title.setText("训练宠物");
                            line.setVisibility(View.VISIBLE);
                            topRelat.setBackgroundColor(getResources().getColor(R.color.button_text_color_white));
                            StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
                            return true;
                        case R.id.navigation_youxi:
                            mViewPager.setCurrentItem(1);
                            line.setVisibility(View.VISIBLE);
                            title.setText("游戏");
                            topRelat.setBackgroundColor(getResources().getColor(R.color.button_text_color_white));
                            StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
                            return true;
                        case R.id.navigation_fanyiqi:
                            mViewPager.setCurrentItem(2);
                            line.setVisibility(View.GONE);
                            title.setText("人猫人狗交流器");
                            topRelat.setBackgroundColor(getResources().getColor(R.color.toprelatbg));
                            StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#f7fcf1"));
                            return true;
                        case R.id.navigation_chongwujiaosheng:
                            mViewPager.setCurrentItem(3);
                            line.setVisibility(View.GONE);
                            title.setText("宠物叫声");
                            topRelat.setBackgroundColor(getResources().getColor(R.color.button_text_color_white));
                            StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
                            return true;
                        case R.id.navigation_setting:
                            mViewPager.setCurrentItem(4);
                            line.setVisibility(View.VISIBLE);
                            title.setText("设置");
                            topRelat.setBackgroundColor(getResources().getColor(R.color.button_text_color_white));
                            StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
                            return true;
                    }
                    return false;
                }
            };

    /**
     * Delegates to WxUtils.toWxProgram; the View argument is not used.
     */
    public void weixinClick(View view) {
        WxUtils.toWxProgram();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("viewpager", "onPageScrolled == " + position + "--" + positionOffset + "--" + positionOffsetPixels);
    }

    /**
     * Maps a page index to its header state. Index 2 alone uses the #f7fcf1 status bar and the
     * toprelatbg header colour. Indexes 2 and 3 hide the divider line. An index outside 0 to 4
     * changes no header state but is still passed to setCurrentItem. From onPageSelected the index
     * is already current, so the pager does not fire another selection.
     */
    public void setPageState(int positon) {
        switch (positon) {
            case 0:
                title.setText("训练宠物");
                line.setVisibility(View.VISIBLE);
                topRelat.setBackgroundColor(getResources().getColor(R.color.button_text_color_white));
                StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
                break;
            case 1:
                line.setVisibility(View.VISIBLE);
                title.setText("游戏");
                topRelat.setBackgroundColor(getResources().getColor(R.color.button_text_color_white));
                StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
                break;
            case 2:
                StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#f7fcf1"));
                line.setVisibility(View.GONE);
                title.setText("人猫人狗交流器");
                topRelat.setBackgroundColor(getResources().getColor(R.color.toprelatbg));
                break;
            case 3:
                StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
                line.setVisibility(View.GONE);
                title.setText("宠物叫声");
                topRelat.setBackgroundColor(getResources().getColor(R.color.button_text_color_white));
                break;
            case 4:
                StatusBarUtil.setStatusBarColor(MainActivity.this, Color.parseColor("#FFFFFF"));
                line.setVisibility(View.VISIBLE);
                title.setText("设置");
                topRelat.setBackgroundColor(getResources().getColor(R.color.button_text_color_white));
                break;
        }
        mViewPager.setCurrentItem(positon);
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on the menu item order matching the page order. A position past the last menu
        // item would make getItem throw.
        bottomNavigationView.getMenu().getItem(position).setChecked(true);
        // Stops all shared sounds and releases the audio manager on each page change, so playback
        // does not carry over to the next page.
        poolUtils.stopAllSound();
        Log.d("viewpager", "onPageSelected == " + position);
        IMAudioManager.instance().release();
        setPageState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("viewpager", "onPageScrollStateChanged ==" + state);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A VIP user hides both the promo and the banner. Otherwise the promo is shown, and the
        // banner appears only if an exposure was recorded since the last failure or close.
        if (bannerRoot != null&&tuiarelat!=null) {
            if (ViewUtils.isCanUseVip(this)) {
                bannerRoot.setVisibility(View.GONE);
                tuiarelat.setVisibility(View.GONE);
            } else {
                tuiarelat.setVisibility(View.VISIBLE);
                if (isLoadBannerOk) {
                    bannerRoot.setVisibility(View.VISIBLE);
                } else {
                    bannerRoot.setVisibility(View.GONE);
                }
            }

        }
        if("huawei".equals("huawei")){
            bannerRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public ViewGroup getBannerView() {
        // Looks up the container on first use and caches it. onAdExposure also calls this to check
        // that the container exists.
        if (bannercontainer == null) {
            bannercontainer = (ViewGroup) findViewById(R.id.rl_ad);
        }
        return bannercontainer;
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public String[] getAdType() {
        return new String[0];
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Stops sounds and nulls only this activity's reference. MyApplication.poolUtils still
        // holds the pool object.
        super.onDestroy();
        if (poolUtils != null) {
            poolUtils.stopAllSound();
            poolUtils = null;
        }
    }

    @Override
    public void onAdExposure(int Type) {
        // Any exposure marks the banner as loaded, whatever its Type. The close button is shown
        // only when Type equals 9, AdType.BANNERCLOSE is set and a banner container exists.
        super.onAdExposure(Type);
        isLoadBannerOk = true;
        if (Type == 9 && AdType.BANNERCLOSE && getBannerView() != null) {
            iv_adclose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFailed(int Type) {
        super.onLoadFailed(Type);
        // A failed load hides the banner area and clears the flag, so the next onResume keeps the
        // banner hidden until an exposure sets it again.
        bannerRoot.setVisibility(View.GONE);
        isLoadBannerOk = false;
    }

    @Override
    public void onCloseClick(int Type) {
        super.onCloseClick(Type);
        // Same effect as a failed load: the banner stays hidden on later resumes until another
        // exposure arrives.
        bannerRoot.setVisibility(View.GONE);
        isLoadBannerOk = false;
    }

}
