/*
 * Assigns each view field of a PetPlanAdapter.ViewHolder by finding its id in the row view, and
 * releases them all in unbind. The holder's own ButterKnife.bind call creates this object.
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

public class PetPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PetPlanAdapter.ViewHolder target;

  /**
   * The row must contain all nine ids, from the header's day text and check image down to the
   * swipe layout. A missing id, or a view of another type, throws with the quoted field name in
   * the message and stops row creation.
   */
  @UiThread
  public PetPlanAdapter$ViewHolder_ViewBinding(PetPlanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvHeadday = Utils.findRequiredViewAsType(source, R.id.tv_headday, "field 'tvHeadday'", TextView.class);
    target.ivHeadok = Utils.findRequiredViewAsType(source, R.id.iv_headok, "field 'ivHeadok'", ImageView.class);
    target.rlPlanhead = Utils.findRequiredViewAsType(source, R.id.rl_planhead, "field 'rlPlanhead'", RelativeLayout.class);
    target.tvPlancontent = Utils.findRequiredViewAsType(source, R.id.tv_plancontent, "field 'tvPlancontent'", TextView.class);
    target.tvPlanpet = Utils.findRequiredViewAsType(source, R.id.tv_planpet, "field 'tvPlanpet'", TextView.class);
    target.tvPlantime = Utils.findRequiredViewAsType(source, R.id.tv_plantime, "field 'tvPlantime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    target.smPet = Utils.findRequiredViewAsType(source, R.id.sm_pet, "field 'smPet'", SwipeMenuLayout.class);
  }

  /**
   * Sets target to null before touching the fields, so a repeated call finds null and throws
   * instead of running twice. Afterwards no holder field points at a view.
   */
  @Override
  @CallSuper
  public void unbind() {
    PetPlanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadday = null;
    target.ivHeadok = null;
    target.rlPlanhead = null;
    target.tvPlancontent = null;
    target.tvPlanpet = null;
    target.tvPlantime = null;
    target.llContent = null;
    target.rlDel = null;
    target.smPet = null;
  }
}
