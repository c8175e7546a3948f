/*
 * Connects SoundActivity's annotated fields to views in a given view tree and routes clicks on the
 * back, dog, cat and ad-close views to onViewClicked. The constructor looks up every view by id
 * and casts it where the field type needs it. It keeps the four clickable views so unbind can
 * detach their listeners. unbind clears the target's fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class SoundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private SoundActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewIvBack;
  private View viewDogBtn;
  private View viewCatBtn;
  private View viewIvAdclose;

  @UiThread
  public SoundActivity_ViewBinding(SoundActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundActivity_ViewBinding(final SoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the message names the field and
    // method so the mismatch can be traced.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    // line and centerview are plain View fields, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.centerview = Utils.findRequiredView(source, R.id.centerview, "field 'centerview'");
    view = Utils.findRequiredView(source, R.id.dogBtn, "field 'dogBtn' and method 'onViewClicked'");
    target.dogBtn = Utils.castView(view, R.id.dogBtn, "field 'dogBtn'", Button.class);
    viewDogBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.catBtn, "field 'catBtn' and method 'onViewClicked'");
    target.catBtn = Utils.castView(view, R.id.catBtn, "field 'catBtn'", Button.class);
    viewCatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moodrecyleView = Utils.findRequiredViewAsType(source, R.id.moodrecyleView, "field 'moodrecyleView'", RecyclerView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_adclose, "field 'ivAdclose' and method 'onViewClicked'");
    target.ivAdclose = Utils.castView(view, R.id.iv_adclose, "field 'ivAdclose'", ImageView.class);
    viewIvAdclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerRoot = Utils.findRequiredViewAsType(source, R.id.bannerRoot, "field 'bannerRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.centerview = null;
    target.dogBtn = null;
    target.catBtn = null;
    target.moodrecyleView = null;
    target.rlAd = null;
    target.ivAdclose = null;
    target.bannerRoot = null;

    // Removing the listeners drops their captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewDogBtn.setOnClickListener(null);
    viewDogBtn = null;
    viewCatBtn.setOnClickListener(null);
    viewCatBtn = null;
    viewIvAdclose.setOnClickListener(null);
    viewIvAdclose = null;
  }
}
