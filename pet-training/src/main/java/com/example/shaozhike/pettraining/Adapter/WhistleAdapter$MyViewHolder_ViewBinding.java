/*
 * Looks up the title, image and edit views of WhistleAdapter.MyViewHolder in a row by ID and
 * required type, failing with a message naming the field if one is missing. unbind nulls those
 * fields and drops the holder, so calling it again throws IllegalStateException.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class WhistleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WhistleAdapter.MyViewHolder target;

  @UiThread
  public WhistleAdapter$MyViewHolder_ViewBinding(WhistleAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.whistle_title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.whistle_image, "field 'img'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.whistle_edit, "field 'edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhistleAdapter.MyViewHolder target = this.target;
    // A cleared target shows unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.edit = null;
  }
}
