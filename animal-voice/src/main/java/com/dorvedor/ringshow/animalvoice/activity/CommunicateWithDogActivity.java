/*
 * Hosts a two-page dog voice screen. initUI connects two tab labels to a pager whose index 0 is
 * the dog translate fragment and index 1 the dog voice-to-words fragment. It then fills a view
 * flipper with a title view and an animated promo item. All clicks from both tabs and the promo
 * text land in onClick. The tab cases keep exactly one tab selected and move the pager to the
 * matching page, and the promo case opens VipActivity. The banner container is found once and then
 * reused.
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
import com.dorvedor.ringshow.animalvoice.fragment.DogVoiceToWordsFragment;
import com.dorvedor.ringshow.animalvoice.fragment.DogVoiceTranslateFragment;
import com.dorvedor.ringshow.animalvoice.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommunicateWithDogActivity extends BaseActivity implements View.OnClickListener {

    private TextView tab1;
    private TextView tab2;
    private NoScrollViewPager viewPager;
    /**
     * Page index equals position in this list: the translate fragment added first is page 0, the
     * words fragment page 1, as onClick assumes.
     */
    private List<BaseFragment> mFragment=new ArrayList<>();
    private ViewFlipper ad_flipper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communicate_with_dog);
        initUI();
    }

    /**
     * Runs from onCreate right after setContentView, since all views found here live in the
     * activity_communicate_with_dog layout.
     */
    private void initUI() {
        ad_flipper = (ViewFlipper) findViewById(R.id.ad_flipper);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        // The selected states start as tab 1 on and tab 2 off, matching the pager's first page,
        // index 0.
        tab1.setSelected(true);
        tab2.setSelected(false);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        viewPager.setScanScroll(false);
        DogVoiceTranslateFragment dogVoiceTranslateFragment = new DogVoiceTranslateFragment();
        DogVoiceToWordsFragment dogVoiceToWordsFragment =  new DogVoiceToWordsFragment();
        mFragment.add(dogVoiceTranslateFragment);
        mFragment.add(dogVoiceToWordsFragment);
        // Built from mFragment, so adding a fragment to that list before this line adds a page to
        // the pager.
        HomeFragmentAdapter fragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(),mFragment);
        viewPager.setAdapter(fragmentAdapter);
        // initAdFlipper adds views to ad_flipper, so it has to run after the lookup at the top of initUI.
        initAdFlipper();
    }

    private void initAdFlipper() {
        // A null parent means the inflated root carries no layout params of its own, and the
        // flipper supplies default ones in addView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.common_title, null);
        ImageView common_back = (ImageView) inflate.findViewById(R.id.common_back);
        TextView common_title = (TextView) inflate.findViewById(R.id.common_title);
        common_back.setVisibility(View.GONE);
        common_title.setText(getString(R.string.dog_title));
        // Added first, so the title view is the flipper's child 0 and the promo item child 1.
        ad_flipper.addView(inflate);

        View inflate1 = LayoutInflater.from(this).inflate(R.layout.item_ad, null);
        ImageView ad = (ImageView) inflate1.findViewById(R.id.ad);
        TextView tv_ad = (TextView) inflate1.findViewById(R.id.tv_ad);
        ad_flipper.addView(inflate1);
        // Each frame shows for 600 ms, giving an 1800 ms loop over the three images, and the
        // animation keeps repeating because one-shot mode is off.
        final AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao1), 600);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao2), 600);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao3), 600);
        animationDrawable.setOneShot(false);
        ad.setBackground(animationDrawable);
        animationDrawable.start();
        // The listener goes on the text only, not on the animated image.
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
        // Unmatched ids fall through the switch without any action.
        switch (v.getId()) {
            case R.id.tab1:
                tab1.setSelected(true);
                tab2.setSelected(false);
                viewPager.setCurrentItem(0);
                break;
            // Selecting tab 2 also clears tab 1, so both tabs are never selected together after a
            // click.
            case R.id.tab2:
                tab2.setSelected(true);
                tab1.setSelected(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_ad:
                // Starts the paid screen with an int extra payType set to 1.
                Intent intent = new Intent(this, VipActivity.class);
                intent.putExtra("payType",1);
                startActivity(intent);
                break;
        }
    }
}
