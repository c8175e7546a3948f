/*
 * Connects PetCourseActivity's view fields to the views under a root view and wires the back image
 * to the activity's no-argument onViewClicked(), which finishes it. unbind() clears the fields and
 * that one listener, and throws if it is called again.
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

public class PetCourseActivity_ViewBinding implements Unbinder {
  private PetCourseActivity target;

  /**
   * Kept so that unbind() can detach the back listener after the target's fields are cleared.
   */
  private View viewIvBack;

  @UiThread
  public PetCourseActivity_ViewBinding(PetCourseActivity target) {
    // Searches from the window's decor view, so the ids must be in the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetCourseActivity_ViewBinding(final PetCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvDo is bound without a listener; the activity only hides it.
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTrainways = Utils.findRequiredViewAsType(source, R.id.tv_trainways, "field 'tvTrainways'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.tvTrainways = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
