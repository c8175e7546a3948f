/*
 * Binds BookkeepingActivity's views through ButterKnife: the two-argument constructor looks up
 * each id under the source view, casts it and stores it in the activity's field, and gives four of
 * those views a debouncing click listener. Those four views are also kept in this object so
 * unbind() can detach their listeners after the activity's fields are nulled. Binding must happen
 * before the activity touches any bound view, and unbind() may run only once per binding.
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

/**
 * Binds BookkeepingActivity's fields and click handlers to its views, and releases them in
 * unbind().
 */
public class BookkeepingActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); null afterwards marks the binding as released.
   */
  private BookkeepingActivity target;

  /**
   * These four references exist only so unbind() can reach the clickable views again, since the
   * matching activity fields are cleared before the listeners are removed.
   */
  private View viewIvBack;

  private View viewTvDo;

  private View viewTvTimeselect;

  private View viewIvAdclose;

  @UiThread
  public BookkeepingActivity_ViewBinding(BookkeepingActivity target) {
    // With no source view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookkeepingActivity_ViewBinding(final BookkeepingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type and throws with the field name in
    // the message if it does not match, so a layout change that swaps the widget type fails here,
    // not later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The four clickable views all go to onViewClicked, which switches on the view id. The
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so its id picks the case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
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
    // The line field is a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_timeselect, "field 'tvTimeselect' and method 'onViewClicked'");
    target.tvTimeselect = Utils.castView(view, R.id.tv_timeselect, "field 'tvTimeselect'", TextView.class);
    viewTvTimeselect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvFeeval = Utils.findRequiredViewAsType(source, R.id.tv_feeval, "field 'tvFeeval'", TextView.class);
    target.rlGeneralledger = Utils.findRequiredViewAsType(source, R.id.rl_generalledger, "field 'rlGeneralledger'", RelativeLayout.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.rvFee = Utils.findRequiredViewAsType(source, R.id.rv_fee, "field 'rvFee'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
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
    // bannerRoot gets no listener here. Its visibility is set by the activity's ad callbacks and
    // by the close button.
    target.bannerRoot = Utils.findRequiredViewAsType(source, R.id.bannerRoot, "field 'bannerRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared on the next lines, and the activity's
    // fields still have to be nulled through it.
    BookkeepingActivity target = this.target;
    // A second unbind() throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references held between the views and the
    // activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.tvTimeselect = null;
    target.tvFee = null;
    target.tvFeeval = null;
    target.rlGeneralledger = null;
    target.tvNull = null;
    target.rvFee = null;
    target.rlContent = null;
    target.rlAd = null;
    target.ivAdclose = null;
    target.bannerRoot = null;

    // The saved view references are used here because the activity fields pointing at the same
    // views are already null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDo.setOnClickListener(null);
    viewTvDo = null;
    viewTvTimeselect.setOnClickListener(null);
    viewTvTimeselect = null;
    viewIvAdclose.setOnClickListener(null);
    viewIvAdclose = null;
  }
}
