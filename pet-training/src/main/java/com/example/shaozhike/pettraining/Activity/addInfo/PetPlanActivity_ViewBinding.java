/*
 * Holds the bindings between PetPlanActivity and its layout: the constructor looks up each
 * required view by id, stores it in the activity's field, and attaches debounced click listeners
 * to five of the views. All five listeners forward to the single target.onViewClicked(View), which
 * has to tell the views apart by id. The listener-bearing views are also kept in this object so
 * that unbind() can detach their listeners after it has cleared every field on the activity.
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

public class PetPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses null here to detect a
   * second call.
   */
  private PetPlanActivity target;

  /**
   * Kept only so that unbind() can remove the click listener from the back view; the other four
   * view* fields serve the same purpose for their views.
   */
  private View viewIvBack;

  private View viewTvDo;

  private View viewBtGeton;

  private View viewBtCompleted;

  private View viewIvAdclose;

  @UiThread
  public PetPlanActivity_ViewBinding(PetPlanActivity target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetPlanActivity_ViewBinding(final PetPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, so
    // a missing view fails here at bind time rather than later as a NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The lookup and cast are separate steps because the same View object is also stored in
    // viewIvBack and given a listener.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a rapid second click until the first has been handled, so a
    // double tap does not start onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // line and centerview are bound as plain View, so no cast is done and they get no listener.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.centerview = Utils.findRequiredView(source, R.id.centerview, "field 'centerview'");
    view = Utils.findRequiredView(source, R.id.bt_geton, "field 'btGeton' and method 'onViewClicked'");
    target.btGeton = Utils.castView(view, R.id.bt_geton, "field 'btGeton'", Button.class);
    viewBtGeton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_completed, "field 'btCompleted' and method 'onViewClicked'");
    target.btCompleted = Utils.castView(view, R.id.bt_completed, "field 'btCompleted'", Button.class);
    viewBtCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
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
    // bannerRoot is the last lookup; if any earlier lookup throws, the later fields stay unset.
    target.bannerRoot = Utils.findRequiredViewAsType(source, R.id.bannerRoot, "field 'bannerRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetPlanActivity target = this.target;
    // A second unbind() throws here, before any field is touched, because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so an exception partway through still
    // counts as unbound.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.centerview = null;
    target.btGeton = null;
    target.btCompleted = null;
    target.rvPlan = null;
    target.tvNull = null;
    target.rlAd = null;
    target.ivAdclose = null;
    target.bannerRoot = null;

    // Removing the listeners stops a click that arrives after unbind from calling onViewClicked on
    // an activity whose fields are now null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDo.setOnClickListener(null);
    viewTvDo = null;
    viewBtGeton.setOnClickListener(null);
    viewBtGeton = null;
    viewBtCompleted.setOnClickListener(null);
    viewBtCompleted = null;
    viewIvAdclose.setOnClickListener(null);
    viewIvAdclose = null;
  }
}
