/*
 * Binds the three views of a BookKeepAdapter.ViewHolder by id when constructed and clears them on
 * unbind. Each lookup fails at once, naming the field, if its id is missing or the view is of
 * another type.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class BookKeepAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookKeepAdapter.ViewHolder target;

  @UiThread
  public BookKeepAdapter$ViewHolder_ViewBinding(BookKeepAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivFeeicon = Utils.findRequiredViewAsType(source, R.id.iv_feeicon, "field 'ivFeeicon'", ImageView.class);
    target.rlFeeicon = Utils.findRequiredViewAsType(source, R.id.rl_feeicon, "field 'rlFeeicon'", RelativeLayout.class);
    target.tvFeetext = Utils.findRequiredViewAsType(source, R.id.tv_feetext, "field 'tvFeetext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: the first call nulls target and the three fields, and any later call
    // throws IllegalStateException.
    BookKeepAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeeicon = null;
    target.rlFeeicon = null;
    target.tvFeetext = null;
  }
}
