/*
 * Binds the title area, image and title text of SoundsAdapter.MyViewHolder from an inflated row,
 * and clears them again on unbind. Each view is looked up by ID and required type, failing if
 * missing or of another type. unbind nulls the fields and drops the holder, so a second call
 * throws IllegalStateException.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class SoundsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SoundsAdapter.MyViewHolder target;

  @UiThread
  public SoundsAdapter$MyViewHolder_ViewBinding(SoundsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing.
    target.title = Utils.findRequiredViewAsType(source, R.id.sounds_title, "field 'title'", ViewGroup.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.sounds_image, "field 'img'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.sounds_title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.titleText = null;
  }
}
