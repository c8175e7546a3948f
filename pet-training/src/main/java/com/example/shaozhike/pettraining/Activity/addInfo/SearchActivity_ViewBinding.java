/*
 * Holds the bindings between SearchActivity and its layout: it fills the activity's four view
 * fields by id and sends clicks on the cancel text to onViewClicked() through a debounced
 * listener. unbind() is valid exactly once. It clears the fields and detaches that listener, which
 * is the only reason viewTvCancel is kept here.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.View.WaveSideBarView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewTvCancel;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_search is missing or is not an EditText, so a layout mismatch fails when the
    // activity binds.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked here takes no argument, unlike PetPlanActivity's, so the clicked view is
        // dropped.
        target.onViewClicked();
      }
    });
    target.rvSearchvarietypet = Utils.findRequiredViewAsType(source, R.id.rv_searchvarietypet, "field 'rvSearchvarietypet'", RecyclerView.class);
    target.sideViewSearch = Utils.findRequiredViewAsType(source, R.id.side_view_search, "field 'sideViewSearch'", WaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind(), which would otherwise dereference the already-nulled
    // viewTvCancel.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tvCancel = null;
    target.rvSearchvarietypet = null;
    target.sideViewSearch = null;

    // Detaches the listener so that later clicks cannot call finish() through a cleared binding.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
