/*
 * Shows two tabs that switch a pager between pages supplied by an AnimalVoiceTranslateAdapter,
 * under a flipper holding a title bar and a looping ad image. onCreate sets the layout and hands
 * off to initUI, which wires the tabs, builds the adapter and then fills the flipper. onClick
 * keeps the tab highlight and the pager index in step. onDestroy fetches the cat and dog translate
 * views from the adapter and calls onDestroy on each one present.
 */
package com.dorvedor.ringshow.animalvoice.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.adpater.AnimalVoiceTranslateAdapter;
import com.dorvedor.ringshow.animalvoice.ui.CatVoiceTranslateView;
import com.dorvedor.ringshow.animalvoice.ui.DogVoiceTranslateView;
import com.dorvedor.ringshow.animalvoice.ui.NoScrollViewPager;

/**
 * Extends AppCompatActivity rather than BaseActivity, so there is no banner container here. Pages
 * come from an adapter holding the cat and dog translate views.
 */
public class PeopleVoiceToAnimalVoiceActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tab1;
    private TextView tab2;
    private NoScrollViewPager viewPager;
    /**
     * Kept as a field so onDestroy can reach the adapter's views.
     */
    private AnimalVoiceTranslateAdapter animalVoiceTranslateAdapter;
    private ViewFlipper ad_flipper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_voice_to_animal_voice);
        initUI();
    }


    private void initUI() {
        ad_flipper = (ViewFlipper) findViewById(R.id.ad_flipper);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        // Starting selection matches page 0.
        tab1.setSelected(true);
        tab2.setSelected(false);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        viewPager.setScanScroll(false);
        // Built with no arguments, so the adapter itself provides the pages, unlike the
        // fragment-list adapter used on the cat and dog screens.
        animalVoiceTranslateAdapter =  new AnimalVoiceTranslateAdapter();
        viewPager.setAdapter(animalVoiceTranslateAdapter);
        // Called after ad_flipper is looked up, because initAdFlipper adds to it.
        initAdFlipper();
    }

    private void initAdFlipper() {
        // Inflated with no parent; the flipper becomes its parent on addView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.common_title, null);
        ImageView common_back = (ImageView) inflate.findViewById(R.id.common_back);
        TextView common_title = (TextView) inflate.findViewById(R.id.common_title);
        common_back.setVisibility(View.GONE);
        // This screen reuses the dog_title string for its heading.
        common_title.setText(getString(R.string.dog_title));
        // First flipper child: the title bar with its back button hidden.
        ad_flipper.addView(inflate);

        // Ad banner with no click listener on this screen. Three 600 ms frames loop every 1800 ms.
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.item_ad, null);
        ImageView ad = (ImageView) inflate1.findViewById(R.id.ad);
        ad_flipper.addView(inflate1);
        final AnimationDrawable animationDrawable = new AnimationDrawable();
        // Frames play in add order, gonggao1 through gonggao3, then start over.
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao1), 600);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao2), 600);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.gonggao3), 600);
        // Repeats the frames continuously.
        animationDrawable.setOneShot(false);
        ad.setBackground(animationDrawable);
        // Started only after the drawable is set as the background, so the running animation is
        // the one on screen.
        animationDrawable.start();
    }

    @Override
    public void onClick(View v) {
        // Only the two tab ids are handled; a click from any other view matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.tab1:
                tab1.setSelected(true);
                // Keep the tab highlight and the pager index changing together.
                tab2.setSelected(false);
                viewPager.setCurrentItem(0);

                break;
            case R.id.tab2:
                tab2.setSelected(true);
                tab1.setSelected(false);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs first, before the translate views are torn down.
        super.onDestroy();
        // The adapter is assigned only in initUI, so this guards teardown when that assignment
        // never happened.
        if (animalVoiceTranslateAdapter != null) {
            CatVoiceTranslateView viewLeft = animalVoiceTranslateAdapter.getViewLeft();
            DogVoiceTranslateView viewRight = animalVoiceTranslateAdapter.getViewRight();
            // Each view is null-checked on its own, so a missing one does not stop the other from
            // being torn down.
            if (viewLeft != null) {
                viewLeft.onDestroy();
            }
            if (viewRight != null) {
                viewRight.onDestroy();
            }
        }
    }
}
