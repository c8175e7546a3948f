/*
 * Sets up a title bar for the dog screen with a left icon, a right icon and the dog_title text.
 * The right icon gets a pulsing scale animation that never stops. Clicks on either icon go through
 * onClick to clickLeft or clickRight, which are empty public methods here, so tapping the icons
 * has no further effect in this code.
 */
package com.dorvedor.ringshow.animalvoice.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvedor.ringshow.animalvoice.R;

public class NewDagFragment extends BaseFragment implements View.OnClickListener {
    private ImageView navi_leftbtn;
    private ImageView navi_rightbtn;
    private TextView navi_textview;

    public NewDagFragment() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_newdog;
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void initData() {
        navi_leftbtn = (ImageView) findViewById(R.id.navi_leftbtn);
        navi_rightbtn = (ImageView) findViewById(R.id.navi_rightbtn);
        navi_textview = (TextView) findViewById(R.id.navi_textview);

        navi_leftbtn.setImageResource(R.drawable.vip);
        navi_rightbtn.setImageResource(R.drawable.title_score_icon);

        navi_textview.setText(getString(R.string.dog_title));

        navi_leftbtn.setOnClickListener(this);
        navi_rightbtn.setOnClickListener(this);

        // Scales from 100% down to 96% around the view's centre, given by 0.5 pivots relative to
        // itself. With the default restart mode and INFINITE repeats, it shrinks over 200 ms and
        // then jumps back, again and again. fillAfter keeps the last scaled frame applied between
        // runs.
        ScaleAnimation animation = new ScaleAnimation(1.0f,0.96f,1.0f,0.96f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        navi_rightbtn.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_leftbtn:
                clickLeft();
                break;
            case R.id.navi_rightbtn:
                clickRight();
                break;
        }
    }

    public void clickLeft() {

    }

    public void clickRight() {

    }
}
