/*
 * Connects a StandedDialog.Builder's three view fields to the views of an inflated dialog layout,
 * and later releases them.
 */
package com.example.shaozhike.pettraining.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class StandedDialog$Builder_ViewBinding implements Unbinder {
  private StandedDialog.Builder target;

  @UiThread
  public StandedDialog$Builder_ViewBinding(StandedDialog.Builder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, so the layout
    // must hold all three.
    target.editText = Utils.findRequiredViewAsType(source, R.id.standed_edit, "field 'editText'", EditText.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.standed_cancel, "field 'cancel'", TextView.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.standed_yes, "field 'yes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandedDialog.Builder target = this.target;
    // A second unbind throws, because the first one clears the target; after it the builder's
    // three view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.cancel = null;
    target.yes = null;
  }
}
