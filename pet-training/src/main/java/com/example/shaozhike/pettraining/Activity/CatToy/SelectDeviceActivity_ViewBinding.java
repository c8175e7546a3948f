/*
 * Connects SelectDeviceActivity's annotated fields to views in its layout. Both device rows get
 * debounced click listeners, and each forwards to the same onClick, which tells them apart by view
 * id. The row views are kept so unbind can detach their listeners and clear every field.
 */
package com.example.shaozhike.pettraining.Activity.CatToy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class SelectDeviceActivity_ViewBinding implements Unbinder {
  private SelectDeviceActivity target;

  private View viewRlCatDevice;

  private View viewRlMyDevice;

  @UiThread
  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target) {
    // Ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeviceActivity_ViewBinding(final SelectDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id, and its message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.rlCatDevice, "field 'rlCatDevice' and method 'onClick'");
    target.rlCatDevice = Utils.castView(view, R.id.rlCatDevice, "field 'rlCatDevice'", RelativeLayout.class);
    viewRlCatDevice = view;
    // The debouncing listener drops taps that arrive too close together, so one press does not
    // start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second row reuses the same local variable and the same onClick target. The saved field
    // viewRlMyDevice keeps its own reference for unbind.
    view = Utils.findRequiredView(source, R.id.rlMyDevice, "field 'rlMyDevice' and method 'onClick'");
    target.rlMyDevice = Utils.castView(view, R.id.rlMyDevice, "field 'rlMyDevice'", RelativeLayout.class);
    viewRlMyDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text views are plain field bindings and have no click handling.
    target.isConnected = Utils.findRequiredViewAsType(source, R.id.isConnected, "field 'isConnected'", TextView.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceActivity target = this.target;
    // The target is cleared at the start of unbind, so a second call throws instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCatDevice = null;
    target.rlMyDevice = null;
    target.isConnected = null;
    target.click = null;

    // Both row listeners are detached so neither can call onClick on a destroyed activity.
    viewRlCatDevice.setOnClickListener(null);
    viewRlCatDevice = null;
    viewRlMyDevice.setOnClickListener(null);
    viewRlMyDevice = null;
  }
}
