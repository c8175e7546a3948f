/*
 * Connects MyPetActivity's view fields to views found under a root view and routes clicks on three
 * of them back to the activity. The constructors look up each view by id, cast it to the field's
 * type and store it on the target. The back image, tvDo and the ad-close image each get a
 * debouncing click listener that passes the clicked view to onViewClicked(View). unbind() may run
 * only once; it reverses the work by clearing the fields and detaching those listeners.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class MyPetActivity_ViewBinding implements Unbinder {
  private MyPetActivity target;

  /**
   * The clickable views are also held here, so unbind() can remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewIvBack;

  private View viewTvDo;

  private View viewIvAdclose;

  @UiThread
  public MyPetActivity_ViewBinding(MyPetActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the content the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPetActivity_ViewBinding(final MyPetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field and method from this
    // description when the id is missing, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that one handler can tell the three sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_do, "field 'tvDo' and method 'onViewClicked'");
    target.tvDo = Utils.castView(view, R.id.tv_do, "field 'tvDo'", TextView.class);
    viewTvDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rvMypet = Utils.findRequiredViewAsType(source, R.id.rv_mypet, "field 'rvMypet'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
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
    MyPetActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.rvMypet = null;
    target.tvNull = null;
    target.rlAd = null;
    target.ivAdclose = null;
    target.bannerRoot = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDo.setOnClickListener(null);
    viewTvDo = null;
    viewIvAdclose.setOnClickListener(null);
    viewIvAdclose = null;
  }
}
