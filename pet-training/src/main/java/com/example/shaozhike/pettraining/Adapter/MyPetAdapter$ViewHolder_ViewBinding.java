/*
 * Fills the view fields of a MyPetAdapter.ViewHolder by finding each layout id in the row view,
 * and clears those fields again in unbind. ButterKnife.bind in the holder's constructor locates
 * this class for that holder type and calls its constructor.
 */
package com.example.shaozhike.pettraining.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyPetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPetAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from the row or the
   * view has another type. A layout change therefore stops row creation at once instead of leaving
   * a null field.
   */
  @UiThread
  public MyPetAdapter$ViewHolder_ViewBinding(MyPetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cvPet = Utils.findRequiredViewAsType(source, R.id.cv_pet, "field 'cvPet'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
    target.smPet = Utils.findRequiredViewAsType(source, R.id.sm_pet, "field 'smPet'", SwipeMenuLayout.class);
  }

  /**
   * Nulls target before clearing, so a second call hits the check and throws instead of running
   * twice. After that the holder no longer references any of the eight views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvPet = null;
    target.tvName = null;
    target.tvType = null;
    target.tvSex = null;
    target.tvAge = null;
    target.llContent = null;
    target.rlDel = null;
    target.smPet = null;
  }
}
