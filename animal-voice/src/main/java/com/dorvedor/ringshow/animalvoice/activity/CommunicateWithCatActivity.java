/*
 * Hosts a two-page cat voice screen. initUI links two tab labels to a pager: the translate
 * fragment is at index 0 and the voice-to-words fragment at index 1. It then fills a view flipper
 * with a title view and an animated promo item. onClick is the single click handler for both tabs
 * and the promo text. It either keeps the two tabs' selected states opposite and moves the pager
 * to the matching page, or opens VipActivity. getBannerViewContainer looks up the banner container
 * once and returns the cached view afterwards.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.huawei.android.hms.agent.pay.activity.VipActivity;
import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.adpater.HomeFragmentAdapter;
import com.dorvedor.ringshow.animalvoice.fragment.BaseFragment;
import com.dorvedor.ringshow.animalvoice.fragment.CatVoiceToWordsFragment;
import com.dorvedor.ringshow.animalvoice.fragment.CatVoiceTranslateFragment;
import com.dorvedor.ringshow.animalvoice.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommunicateWithCatActivity extends BaseActivity implements View.OnClickListener {

    private TextView tab1;
    private TextView tab2;
    private NoScrollViewPager viewPager;
    /**
     * The order of the add calls sets the page indexes, so the translate fragment is page 0 and
     * the words fragment page 1, matching the indexes passed to setCurrentItem in onClick.
     */
    private List<BaseFragment> mFragment=new ArrayList<>();
    private ViewFlipper ad_flipper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communicate_with_cat);
        initUI();
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated
     * activity_communicate_with_cat layout and would return null before it.
     */
    private void initUI() {
        ad_flipper = (ViewFlipper) findViewById(R.id.ad_flipper);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        // Tab 1 starts selected because the pager shows index 0 when the adapter is first set.
        tab1.setSelected(true);
        tab2.setSelected(false);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        viewPager.setScanScroll(false);
        CatVoiceTranslateFragment catVoiceTranslateFragment = new CatVoiceTranslateFragment();
        CatVoiceToWordsFragment catVoiceToWordsFragment =  new CatVoiceToWordsFragment();
        mFragment.add(catVoiceTranslateFragment);
        mFragment.add(catVoiceToWordsFragment);
        // The adapter receives the same list the fragments were added to, so the page count is the
        // list size, here two.
        HomeFragmentAdapter fragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(),mFragment);
        viewPager.setAdapter(fragmentAdapter);
        // initAdFlipper uses ad_flipper, so it must run after the lookup at the top of initUI.
        initAdFlipper();
    }

    private void initAdFlipper() {
        // Inflated with a null parent, so the root view gets default layout params from the
        // flipper when addView attaches it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.common_title, null);
        ImageView common_back = (ImageView) inflate.findViewById(R.id.common_back);
        TextView common_title = (TextView) inflate.findViewById(R.id.common_title);
        common_back.setVisibility(View.GONE);
        common_title.setText(getString(R.string.dog_title));
        // The flipper holds two children in this order: child 0 is the title view and child 1 is
        // the promo item.
        ad_flipper.addView(inflate);

        View inflate1 = LayoutInflater.from(this).inflate(R.layout.item_ad, null);
        ImageView ad = (ImageView) inflate1.findViewById(R.id.ad);
        TextView tv_ad = (TextView) inflate1.findViewById(R.id.tv_ad);
        ad_flipper.addView(inflate1);
        // Three frames at 600 ms each make one cycle of 1800 ms, and setOneShot(false) restarts
        // the cycle after the third frame instead of stopping on it.
        final AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao1), 600);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao2), 600);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao3), 600);
        animationDrawable.setOneShot(false);
        ad.setBackground(animationDrawable);
        animationDrawable.start();
        // Only the promo text gets the listener, so taps on the animated image do not reach
        // onClick.
        tv_ad.setOnClickListener(this);
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }

    @Override
    public void onClick(View v) {
        // Clicks from a view whose id is not one of these three cases fall through the switch and
        // do nothing.
        switch (v.getId()) {
            case R.id.tab1:
                tab1.setSelected(true);
                tab2.setSelected(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab2:
                tab2.setSelected(true);
                tab1.setSelected(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_ad:
                // Opens the paid screen with an int extra named payType.
                Intent intent = new Intent(this, VipActivity.class);
                intent.putExtra("payType",1);
                startActivity(intent);
                break;
        }
    }
}
