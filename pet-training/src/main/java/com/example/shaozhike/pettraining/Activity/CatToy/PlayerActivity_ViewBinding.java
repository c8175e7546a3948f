/*
 * Connects PlayerActivity's annotated fields to the views in its layout. It also routes clicks on
 * rlCat to onClick through a click listener that debounces repeated taps. unbind undoes both.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  private View viewRlCat;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Uses the window's decor view as the root that all ids are looked up from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    View view;
    // A missing view with a required id fails here, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.rlCat, "field 'rlCat' and method 'onClick'");
    target.rlCat = Utils.castView(view, R.id.rlCat, "field 'rlCat'", RelativeLayout.class);
    viewRlCat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ivCat = Utils.findRequiredViewAsType(source, R.id.ivCat, "field 'ivCat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHand = null;
    target.rlCat = null;
    target.rlMain = null;
    target.ivCat = null;

    // Removing the listener stops the view from calling back into a finished activity.
    viewRlCat.setOnClickListener(null);
    viewRlCat = null;
  }
}
