/*
 * A banner that inflates its own layout, starts a frame animation on its image as soon as it is
 * built, and can be slid into or out of view from above. All four constructors funnel into
 * initView, so the view behaves the same whether it is created in code or from XML. The slide
 * methods animate only alpha and translationY, and each sets its own start values, so they may be
 * called in any order.
 */
package com.dorvedor.ringshow.animalvoice.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvedor.ringshow.animalvoice.R;
import com.dorvedor.ringshow.animalvoice.utils.DensityUtils;

public class Feedback_view extends LinearLayout {
    public Feedback_view(Context context) {
        super(context);
        initView(context);
    }

    public Feedback_view(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Feedback_view(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public Feedback_view(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public ImageView feedback_banner_img;

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout.
     * The cast fails unless anim_facebig is an animation-list drawable. The animation starts at
     * construction, whatever the view's visibility.
     */
    public void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_feedback_banner, this);
        feedback_banner_img = (ImageView) findViewById(R.id.feedback_banner_img);
        feedback_banner_img.setImageResource(R.drawable.anim_facebig);
        AnimationDrawable animation = (AnimationDrawable) feedback_banner_img.getDrawable();
        animation.start();
    }

    /**
     * Sets VISIBLE first so the fade can be seen, then fades in while dropping from 50 dp
     * (converted to pixels by DensityUtils) above its resting place down to it.
     */
    public void SlideInUpAnimation(){
        this.setVisibility(VISIBLE);
        Log.i("----->", "" + getHeight());
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        ObjectAnimator bounceAnim2 = ObjectAnimator.ofFloat(this, "translationY", -DensityUtils.dp2px(50, getContext()), 0);
        mAnimatorSet.playTogether(bounceAnim,bounceAnim2);
        mAnimatorSet.start();
    }


    /**
     * Visibility stays VISIBLE, so the view ends transparent and shifted up. A later
     * SlideInUpAnimation restores both properties from its own start values.
     */
    public void SlideOutUpAnimation(){
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        // Rises one view height above its resting place, so before layout getHeight() is 0 and
        // only the alpha changes.
        ObjectAnimator bounceAnim2 = ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight());
        mAnimatorSet.playTogether(bounceAnim, bounceAnim2);
        mAnimatorSet.start();
    }

}
