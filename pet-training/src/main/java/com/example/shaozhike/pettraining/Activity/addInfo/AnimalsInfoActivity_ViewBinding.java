/*
 * Binds AnimalsInfoActivity's annotated fields to the views of its layout and sends clicks on the
 * back icon and the more-data text to onViewClicked. The two-argument constructor looks up each
 * required id in source and casts it, failing when a view is missing or of another type; the
 * one-argument form uses the window's decor view as source. The two clickable views are held in
 * their own fields so unbind can detach their listeners after clearing the activity's fields, and
 * unbind may succeed only once.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class AnimalsInfoActivity_ViewBinding implements Unbinder {
  private AnimalsInfoActivity target;

  private View viewIvBack;

  private View viewTvMoredata;

  @UiThread
  public AnimalsInfoActivity_ViewBinding(AnimalsInfoActivity target) {
    // setContentView must have run first so the decor view already holds the layout being
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimalsInfoActivity_ViewBinding(final AnimalsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view is also kept for its click listener; views
    // without clicks use findRequiredViewAsType in one call.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a repeated click until it re-enables itself on the main
    // thread, so a quick double tap on tv_moredata does not start two web pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The nine info lines are bound in order, and AnimalsInfoActivity writes petinfo1 to petinfo9
    // into them one to one.
    target.tvBasicinfo1 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo1, "field 'tvBasicinfo1'", TextView.class);
    target.tvBasicinfo2 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo2, "field 'tvBasicinfo2'", TextView.class);
    target.tvBasicinfo3 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo3, "field 'tvBasicinfo3'", TextView.class);
    target.tvBasicinfo4 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo4, "field 'tvBasicinfo4'", TextView.class);
    target.tvBasicinfo5 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo5, "field 'tvBasicinfo5'", TextView.class);
    target.tvBasicinfo6 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo6, "field 'tvBasicinfo6'", TextView.class);
    target.tvBasicinfo7 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo7, "field 'tvBasicinfo7'", TextView.class);
    target.tvBasicinfo8 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo8, "field 'tvBasicinfo8'", TextView.class);
    target.tvBasicinfo9 = Utils.findRequiredViewAsType(source, R.id.tv_basicinfo9, "field 'tvBasicinfo9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_moredata, "field 'tvMoredata' and method 'onViewClicked'");
    target.tvMoredata = Utils.castView(view, R.id.tv_moredata, "field 'tvMoredata'", TextView.class);
    viewTvMoredata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPet = Utils.findRequiredViewAsType(source, R.id.iv_pet, "field 'ivPet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimalsInfoActivity target = this.target;
    // Setting target to null first makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.tvBasicinfo1 = null;
    target.tvBasicinfo2 = null;
    target.tvBasicinfo3 = null;
    target.tvBasicinfo4 = null;
    target.tvBasicinfo5 = null;
    target.tvBasicinfo6 = null;
    target.tvBasicinfo7 = null;
    target.tvBasicinfo8 = null;
    target.tvBasicinfo9 = null;
    target.tvMoredata = null;
    target.ivPet = null;

    // Listeners come off the kept views, since the activity's fields no longer reference them
    // after the lines above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvMoredata.setOnClickListener(null);
    viewTvMoredata = null;
  }
}
