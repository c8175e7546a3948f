/*
 * Fills MoodFragment's three view fields from the inflated view by id and type, and fails if any
 * of them is missing. unbind nulls the fields so the views can be released. It can run once; a
 * second call throws IllegalStateException.
 */
package com.example.shaozhike.pettraining.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class MoodFragment_ViewBinding implements Unbinder {
  private MoodFragment target;

  @UiThread
  public MoodFragment_ViewBinding(MoodFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.moodrecyleView, "field 'mRecyclerView'", RecyclerView.class);
    target.dogBtn = Utils.findRequiredViewAsType(source, R.id.dogBtn, "field 'dogBtn'", Button.class);
    target.catBtn = Utils.findRequiredViewAsType(source, R.id.catBtn, "field 'catBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoodFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind is detected here rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dogBtn = null;
    target.catBtn = null;
  }
}
