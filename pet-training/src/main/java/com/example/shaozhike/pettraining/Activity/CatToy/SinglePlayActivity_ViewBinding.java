/*
 * Looks up six views by id under a root view and stores them in fields of SinglePlayActivity, and
 * routes clicks on the rlCat view to the activity's onClick through a debouncing listener. The
 * lookups throw if an id is missing or the view has the wrong type. unbind reverses all of this
 * and may run only once per binding.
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

public class SinglePlayActivity_ViewBinding implements Unbinder {
  private SinglePlayActivity target;

  private View viewRlCat;

  @UiThread
  public SinglePlayActivity_ViewBinding(SinglePlayActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePlayActivity_ViewBinding(final SinglePlayActivity target, View source) {
    this.target = target;

    View view;
    target.rlTouch = Utils.findRequiredViewAsType(source, R.id.rlTouch, "field 'rlTouch'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    // rlCat is fetched untyped first because the same view is both stored in a field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rlCat, "field 'rlCat' and method 'onClick'");
    target.rlCat = Utils.castView(view, R.id.rlCat, "field 'rlCat'", RelativeLayout.class);
    // Kept so unbind can still reach the view to detach its listener after the activity field is
    // cleared.
    viewRlCat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCat = Utils.findRequiredViewAsType(source, R.id.ivCat, "field 'ivCat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePlayActivity target = this.target;
    // Because target is nulled just below, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTouch = null;
    target.ivImage = null;
    target.rlMain = null;
    target.ivHand = null;
    target.rlCat = null;
    target.ivCat = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewRlCat.setOnClickListener(null);
    viewRlCat = null;
  }
}
