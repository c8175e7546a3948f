/*
 * Binds the eight views of a BookKeepingPriceAdapter.PriceFeeHolder, the swipe-to-delete expense
 * row, by id when constructed, and clears them on unbind. Each lookup fails at once, naming the
 * field, if its id is missing from the row or holds a view of another class. The row layout must
 * therefore contain all eight ids with those classes.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class BookKeepingPriceAdapter$PriceFeeHolder_ViewBinding implements Unbinder {
  private BookKeepingPriceAdapter.PriceFeeHolder target;

  @UiThread
  public BookKeepingPriceAdapter$PriceFeeHolder_ViewBinding(BookKeepingPriceAdapter.PriceFeeHolder target,
      View source) {
    this.target = target;

    target.ivFeeicon = Utils.findRequiredViewAsType(source, R.id.iv_feeicon, "field 'ivFeeicon'", ImageView.class);
    target.rlFeeicon = Utils.findRequiredViewAsType(source, R.id.rl_feeicon, "field 'rlFeeicon'", RelativeLayout.class);
    target.tvFeeonecontent = Utils.findRequiredViewAsType(source, R.id.tv_feeonecontent, "field 'tvFeeonecontent'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvFeeoneval = Utils.findRequiredViewAsType(source, R.id.tv_feeoneval, "field 'tvFeeoneval'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    // The swipe container is looked up as a SwipeMenuLayout; the adapter's delete handler
    // separately casts the row's root view to that type.
    target.smFee = Utils.findRequiredViewAsType(source, R.id.sm_fee, "field 'smFee'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookKeepingPriceAdapter.PriceFeeHolder target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeeicon = null;
    target.rlFeeicon = null;
    target.tvFeeonecontent = null;
    target.tvNotice = null;
    target.tvFeeoneval = null;
    target.llContent = null;
    target.rlDel = null;
    target.smFee = null;
  }
}
