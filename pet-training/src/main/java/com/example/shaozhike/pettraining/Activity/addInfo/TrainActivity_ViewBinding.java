/*
 * Connects TrainActivity's annotated fields to the views under a root view and sends back-button
 * clicks to the no-argument onViewClicked. Only the back button gets a listener; the ad-close view
 * is looked up as a plain ImageView because the activity attaches its own listener to it. unbind
 * nulls the fields, removes the back listener and throws if it is called a second time.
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

public class TrainActivity_ViewBinding implements Unbinder {
  private TrainActivity target;

  private View viewIvBack;

  @UiThread
  public TrainActivity_ViewBinding(TrainActivity target) {
    // The decor view is used as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainActivity_ViewBinding(final TrainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener drops a repeated click before the previous one is handled, and calls
    // onViewClicked without passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    target.whistleRecycle = Utils.findRequiredViewAsType(source, R.id.whistle_recycle, "field 'whistleRecycle'", RecyclerView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivAdclose = Utils.findRequiredViewAsType(source, R.id.iv_adclose, "field 'ivAdclose'", ImageView.class);
    target.bannerRoot = Utils.findRequiredViewAsType(source, R.id.bannerRoot, "field 'bannerRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDo = null;
    target.whistleRecycle = null;
    target.rlAd = null;
    target.ivAdclose = null;
    target.bannerRoot = null;

    // The back button is the only view with a listener to remove.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
