/*
 * Finds the views of the AddBookkingActivity screen under a given root and stores them in the
 * activity's fields. It also routes taps on sixteen of those views to the single method
 * target.onViewClicked, so that method must tell them apart by the view it receives. The sixteen
 * are iv_back, tv_val0 to tv_val9, tv_valdot, tv_valclear, rl_del, tv_valtime and tv_valsure. All
 * binding happens in the constructor, which must run after the layout is inflated. unbind reverses
 * it by nulling the activity's fields and then detaching each listener, and it can succeed only
 * once.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

/**
 * Connects the activity's annotated fields and click handler to views in its layout. It keeps each
 * clickable view so unbind can detach the listeners later.
 */
public class AddBookkingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind, and unbind
   * treats null as the sign that the bindings were already cleared.
   */
  private AddBookkingActivity target;

  /**
   * Each of these fields holds one view that has a click listener, so unbind can remove exactly
   * those listeners.
   */
  private View viewIvBack;

  /**
   * These fields hold the same objects as the matching target fields. They are kept separately
   * because unbind sets the target fields to null before it detaches the listeners, and it still
   * needs the views at that point.
   */
  private View viewTvVal7;

  private View viewTvVal8;

  private View viewTvVal9;

  private View viewTvValtime;

  private View viewTvVal4;

  private View viewTvVal5;

  private View viewTvVal6;

  private View viewTvVal1;

  private View viewRlDel;

  private View viewTvValclear;

  private View viewTvVal2;

  private View viewTvVal3;

  private View viewTvVal0;

  private View viewTvValdot;

  private View viewTvValsure;

  /**
   * Delegates to the two-argument constructor, so both entry points run the same lookups and
   * listener setup.
   */
  @UiThread
  public AddBookkingActivity_ViewBinding(AddBookkingActivity target) {
    // Without an explicit root, views are looked up under the window's decor view. This means the
    // content view must already be set, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Any root works, such as a separately inflated view,
   * as long as each id below is present under it. target is final because the anonymous listeners
   * capture it.
   */
  @UiThread
  public AddBookkingActivity_ViewBinding(final AddBookkingActivity target, View source) {
    // Set before any lookup. If a lookup below throws, this object is never returned, so no unbind
    // can follow.
    this.target = target;

    // Reused for each clickable id. It holds the raw View long enough to cast it into the typed
    // target field, save it in a view field and attach a listener.
    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed or removed view
    // fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws with the given description if the found view is not an ImageView, so the
    // field type and the layout must stay in step.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous click has run. This keeps a quick double tap, for example on the confirm key, from
    // being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the same object as the matching target field, so onViewClicked
        // can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // From tvTitle through llContent, views get a typed field but no listener, so taps on them are
    // not routed through this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    // No type is passed, so the lookup returns a plain View and no cast is involved. The field on
    // target must therefore accept a View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The RecyclerView is only located here. Its adapter and layout manager are not set by this
    // class.
    target.rvBookkeep = Utils.findRequiredViewAsType(source, R.id.rv_bookkeep, "field 'rvBookkeep'", RecyclerView.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivFeeicon = Utils.findRequiredViewAsType(source, R.id.iv_feeicon, "field 'ivFeeicon'", ImageView.class);
    target.rlFeeicon = Utils.findRequiredViewAsType(source, R.id.rl_feeicon, "field 'rlFeeicon'", RelativeLayout.class);
    target.tvFeeonecontent = Utils.findRequiredViewAsType(source, R.id.tv_feeonecontent, "field 'tvFeeonecontent'", TextView.class);
    target.tvFeeoneval = Utils.findRequiredViewAsType(source, R.id.tv_feeoneval, "field 'tvFeeoneval'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    // Each clickable key repeats the four steps used for iv_back: find, cast, save, attach. Adding
    // a key means adding all four here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_val7, "field 'tvVal7' and method 'onViewClicked'");
    target.tvVal7 = Utils.castView(view, R.id.tv_val7, "field 'tvVal7'", TextView.class);
    viewTvVal7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val8, "field 'tvVal8' and method 'onViewClicked'");
    target.tvVal8 = Utils.castView(view, R.id.tv_val8, "field 'tvVal8'", TextView.class);
    viewTvVal8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val9, "field 'tvVal9' and method 'onViewClicked'");
    target.tvVal9 = Utils.castView(view, R.id.tv_val9, "field 'tvVal9'", TextView.class);
    viewTvVal9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_valtime, "field 'tvValtime' and method 'onViewClicked'");
    target.tvValtime = Utils.castView(view, R.id.tv_valtime, "field 'tvValtime'", TextView.class);
    viewTvValtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val4, "field 'tvVal4' and method 'onViewClicked'");
    target.tvVal4 = Utils.castView(view, R.id.tv_val4, "field 'tvVal4'", TextView.class);
    viewTvVal4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val5, "field 'tvVal5' and method 'onViewClicked'");
    target.tvVal5 = Utils.castView(view, R.id.tv_val5, "field 'tvVal5'", TextView.class);
    viewTvVal5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val6, "field 'tvVal6' and method 'onViewClicked'");
    target.tvVal6 = Utils.castView(view, R.id.tv_val6, "field 'tvVal6'", TextView.class);
    viewTvVal6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon is bound without a listener. Taps for delete are taken by its container rl_del.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    // A tap in this area reaches onViewClicked with the RelativeLayout, not the icon inside it, so
    // the handler has to test for R.id.rl_del.
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDel' and method 'onViewClicked'");
    target.rlDel = Utils.castView(view, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    viewRlDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val1, "field 'tvVal1' and method 'onViewClicked'");
    target.tvVal1 = Utils.castView(view, R.id.tv_val1, "field 'tvVal1'", TextView.class);
    viewTvVal1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val2, "field 'tvVal2' and method 'onViewClicked'");
    target.tvVal2 = Utils.castView(view, R.id.tv_val2, "field 'tvVal2'", TextView.class);
    viewTvVal2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val3, "field 'tvVal3' and method 'onViewClicked'");
    target.tvVal3 = Utils.castView(view, R.id.tv_val3, "field 'tvVal3'", TextView.class);
    viewTvVal3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_valclear, "field 'tvValclear' and method 'onViewClicked'");
    target.tvValclear = Utils.castView(view, R.id.tv_valclear, "field 'tvValclear'", TextView.class);
    viewTvValclear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_val0, "field 'tvVal0' and method 'onViewClicked'");
    target.tvVal0 = Utils.castView(view, R.id.tv_val0, "field 'tvVal0'", TextView.class);
    viewTvVal0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_valdot, "field 'tvValdot' and method 'onViewClicked'");
    target.tvValdot = Utils.castView(view, R.id.tv_valdot, "field 'tvValdot'", TextView.class);
    viewTvValdot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last. If an earlier id is missing, the constructor throws before this listener is
    // attached. Fields already assigned on target before the failure keep their values, because
    // nothing rolls them back.
    view = Utils.findRequiredView(source, R.id.tv_valsure, "field 'tvValsure' and method 'onViewClicked'");
    target.tvValsure = Utils.castView(view, R.id.tv_valsure, "field 'tvValsure'", TextView.class);
    viewTvValsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every binding once. A second call throws because target is set to null first.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the fields be cleared through it after this.target has been nulled.
    AddBookkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step. If a later line throws, a second call reports that the
    // bindings were already cleared instead of running again.
    this.target = null;

    // Field references are dropped so the activity no longer points at views from the layout being
    // torn down.
    target.ivBack = null;
    // After unbind, each of these fields reads null. Any activity code that runs afterwards must
    // check them before use.
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.rvBookkeep = null;
    target.etNotice = null;
    target.line1 = null;
    target.ivFeeicon = null;
    target.rlFeeicon = null;
    target.tvFeeonecontent = null;
    target.tvFeeoneval = null;
    target.line2 = null;
    target.llContent = null;
    target.tvVal7 = null;
    target.tvVal8 = null;
    target.tvVal9 = null;
    target.tvValtime = null;
    target.tvVal4 = null;
    target.tvVal5 = null;
    target.tvVal6 = null;
    target.ivDel = null;
    target.rlDel = null;
    target.tvVal1 = null;
    target.tvVal2 = null;
    target.tvVal3 = null;
    target.tvValclear = null;
    target.tvVal0 = null;
    target.tvValdot = null;
    target.tvValsure = null;

    // Removing the listeners matters because each anonymous listener captures target. Without
    // this, a view that outlives the screen would keep the activity reachable.
    viewIvBack.setOnClickListener(null);
    // Clearing the saved view as well means this binding object no longer reaches the view tree,
    // even if it is kept after unbind.
    viewIvBack = null;
    viewTvVal7.setOnClickListener(null);
    viewTvVal7 = null;
    viewTvVal8.setOnClickListener(null);
    viewTvVal8 = null;
    viewTvVal9.setOnClickListener(null);
    viewTvVal9 = null;
    viewTvValtime.setOnClickListener(null);
    viewTvValtime = null;
    viewTvVal4.setOnClickListener(null);
    viewTvVal4 = null;
    viewTvVal5.setOnClickListener(null);
    viewTvVal5 = null;
    viewTvVal6.setOnClickListener(null);
    viewTvVal6 = null;
    // rlDel is detached here like the keys. ivDel never had a listener, so it has no pair in this
    // list.
    viewRlDel.setOnClickListener(null);
    viewRlDel = null;
    viewTvVal1.setOnClickListener(null);
    viewTvVal1 = null;
    viewTvVal2.setOnClickListener(null);
    viewTvVal2 = null;
    viewTvVal3.setOnClickListener(null);
    viewTvVal3 = null;
    viewTvValclear.setOnClickListener(null);
    viewTvValclear = null;
    viewTvVal0.setOnClickListener(null);
    viewTvVal0 = null;
    viewTvValdot.setOnClickListener(null);
    viewTvValdot = null;
    // This is the last pair. After it, the binding holds no references, and the views and activity
    // can be collected once nothing else refers to them.
    viewTvValsure.setOnClickListener(null);
    viewTvValsure = null;
  }
}
