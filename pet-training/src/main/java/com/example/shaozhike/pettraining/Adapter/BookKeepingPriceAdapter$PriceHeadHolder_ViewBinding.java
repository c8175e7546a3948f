/*
 * Binds the day header row's top line, date text and total text by id when constructed, and
 * releases them on unbind. vwTopline uses the untyped lookup, so any View class fits that id.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class BookKeepingPriceAdapter$PriceHeadHolder_ViewBinding implements Unbinder {
  private BookKeepingPriceAdapter.PriceHeadHolder target;

  @UiThread
  public BookKeepingPriceAdapter$PriceHeadHolder_ViewBinding(BookKeepingPriceAdapter.PriceHeadHolder target,
      View source) {
    this.target = target;

    target.vwTopline = Utils.findRequiredView(source, R.id.vw_topline, "field 'vwTopline'");
    target.tvFeetime = Utils.findRequiredViewAsType(source, R.id.tv_feetime, "field 'tvFeetime'", TextView.class);
    target.tvFeeval = Utils.findRequiredViewAsType(source, R.id.tv_feeval, "field 'tvFeeval'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookKeepingPriceAdapter.PriceHeadHolder target = this.target;
    // The first unbind clears target and the three fields; any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vwTopline = null;
    target.tvFeetime = null;
    target.tvFeeval = null;
  }
}
