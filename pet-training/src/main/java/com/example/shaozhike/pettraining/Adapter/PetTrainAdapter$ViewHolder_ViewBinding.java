/*
 * Sets the single title view of a PetTrainAdapter.ViewHolder by its id, throwing with the field
 * name if the view is missing or not a TextView. unbind clears that view again.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class PetTrainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PetTrainAdapter.ViewHolder target;

  @UiThread
  public PetTrainAdapter$ViewHolder_ViewBinding(PetTrainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTraintitle = Utils.findRequiredViewAsType(source, R.id.tv_traintitle, "field 'tvTraintitle'", TextView.class);
  }

  /**
   * A second call throws, because the first call has already set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PetTrainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTraintitle = null;
  }
}
