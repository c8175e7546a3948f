/*
 * Wires CatActivity to its layout: it looks up the four views by id, assigns them to the
 * activity's fields and routes rlCat clicks to onClick. unbind reverses this and refuses to run
 * twice.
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

public class CatActivity_ViewBinding implements Unbinder {
  private CatActivity target;

  private View viewRlCat;

  @UiThread
  public CatActivity_ViewBinding(CatActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatActivity_ViewBinding(final CatActivity target, View source) {
    this.target = target;

    View view;
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlCat, "field 'rlCat' and method 'onClick'");
    target.rlCat = Utils.castView(view, R.id.rlCat, "field 'rlCat'", RelativeLayout.class);
    viewRlCat = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ivCat = Utils.findRequiredViewAsType(source, R.id.ivCat, "field 'ivCat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHand = null;
    target.rlCat = null;
    target.rlMain = null;
    target.ivCat = null;

    viewRlCat.setOnClickListener(null);
    viewRlCat = null;
  }
}
