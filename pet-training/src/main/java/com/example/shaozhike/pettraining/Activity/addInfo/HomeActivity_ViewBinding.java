/*
 * Binds the home screen's view fields to views in the layout by id and sends clicks on fifteen of
 * them to one handler, target.onViewClicked, which tells them apart by the clicked view's id. The
 * constructor must run after the layout is in place, because each required lookup throws if its id
 * is missing or the view has the wrong type. Every clickable view is also kept in a field here, so
 * that unbind can detach its listener. unbind then clears the activity's fields and those
 * listeners, and it may be called only once.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null and uses that as its marker, so a
   * second unbind call fails instead of running twice.
   */
  private HomeActivity target;

  /**
   * These View fields hold only the views that got a click listener. Views bound without a handler
   * are not kept here, because unbind has nothing to detach from them.
   */
  private View viewIvSetting;

  private View viewIvTuia;

  private View viewCloseTuia;

  private View viewTvWxmini;

  private View viewChanganimal;

  private View viewRlGame;

  private View viewRlSound;

  private View viewRlTrain;

  private View viewRlPet;

  private View viewRlBookkeeping;

  private View viewRlPetplan;

  private View viewRlDoginfo;

  private View viewRlCatinfo;

  private View viewRlTraintutorial;

  private View viewIvAdclose;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, cast into the target's field,
    // stored for unbind, then given its listener.
    View view;
    // The description string only serves to name the field and method in the exception thrown when
    // R.id.iv_setting is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change that swaps the
    // widget type fails here at bind time rather than later.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method with the clicked view, so
        // adding a new clickable id also needs a matching case in the activity's handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tuia, "field 'ivTuia' and method 'onViewClicked'");
    target.ivTuia = Utils.castView(view, R.id.iv_tuia, "field 'ivTuia'", ImageView.class);
    viewIvTuia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_tuia, "field 'closeTuia' and method 'onViewClicked'");
    target.closeTuia = Utils.castView(view, R.id.close_tuia, "field 'closeTuia'", ImageView.class);
    viewCloseTuia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step and keeps no View field for unbind.
    target.rlTuia = Utils.findRequiredViewAsType(source, R.id.rl_tuia, "field 'rlTuia'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wxmini, "field 'tvWxmini' and method 'onViewClicked'");
    // Whatever its name, the view bound to tv_wxmini must be an ImageView in the layout, or
    // castView throws.
    target.tvWxmini = Utils.castView(view, R.id.tv_wxmini, "field 'tvWxmini'", ImageView.class);
    viewTvWxmini = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type under R.id.line is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.topRelat = Utils.findRequiredViewAsType(source, R.id.topRelat, "field 'topRelat'", RelativeLayout.class);
    target.animalImage = Utils.findRequiredViewAsType(source, R.id.animal_image, "field 'animalImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.changanimal, "field 'changanimal' and method 'onViewClicked'");
    // changanimal is clickable, while animalBtn on the next lines is bound without a listener, so
    // only changanimal's clicks reach onViewClicked.
    target.changanimal = Utils.castView(view, R.id.changanimal, "field 'changanimal'", Button.class);
    viewChanganimal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.animalBtn = Utils.findRequiredViewAsType(source, R.id.animalBtn, "field 'animalBtn'", Button.class);
    target.onetitle = Utils.findRequiredViewAsType(source, R.id.onetitle, "field 'onetitle'", TextView.class);
    target.animalText = Utils.findRequiredViewAsType(source, R.id.animalText, "field 'animalText'", TextView.class);
    target.animalKuang = Utils.findRequiredViewAsType(source, R.id.animal_kuang, "field 'animalKuang'", RelativeLayout.class);
    target.animalRecordimage = Utils.findRequiredViewAsType(source, R.id.animal_recordimage, "field 'animalRecordimage'", ImageView.class);
    target.animalRecordRelat = Utils.findRequiredViewAsType(source, R.id.animal_recordRelat, "field 'animalRecordRelat'", RelativeLayout.class);
    target.personimage = Utils.findRequiredViewAsType(source, R.id.personimage, "field 'personimage'", ImageView.class);
    target.personBtn = Utils.findRequiredViewAsType(source, R.id.personBtn, "field 'personBtn'", Button.class);
    target.twotitle = Utils.findRequiredViewAsType(source, R.id.twotitle, "field 'twotitle'", TextView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.personText, "field 'personText'", TextView.class);
    target.personKuang = Utils.findRequiredViewAsType(source, R.id.person_kuang, "field 'personKuang'", RelativeLayout.class);
    target.recordimage = Utils.findRequiredViewAsType(source, R.id.recordimage, "field 'recordimage'", ImageView.class);
    target.recordRelat = Utils.findRequiredViewAsType(source, R.id.recordRelat, "field 'recordRelat'", RelativeLayout.class);
    // Each imFunctionN icon is bound without a listener. Clicks are taken by the RelativeLayout
    // row that follows it, such as rlGame for imFunction1.
    target.imFunction1 = Utils.findRequiredViewAsType(source, R.id.im_function1, "field 'imFunction1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_game, "field 'rlGame' and method 'onViewClicked'");
    target.rlGame = Utils.castView(view, R.id.rl_game, "field 'rlGame'", RelativeLayout.class);
    viewRlGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFunction2 = Utils.findRequiredViewAsType(source, R.id.im_function2, "field 'imFunction2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sound, "field 'rlSound' and method 'onViewClicked'");
    target.rlSound = Utils.castView(view, R.id.rl_sound, "field 'rlSound'", RelativeLayout.class);
    viewRlSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFunction3 = Utils.findRequiredViewAsType(source, R.id.im_function3, "field 'imFunction3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_train, "field 'rlTrain' and method 'onViewClicked'");
    target.rlTrain = Utils.castView(view, R.id.rl_train, "field 'rlTrain'", RelativeLayout.class);
    viewRlTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFunction4 = Utils.findRequiredViewAsType(source, R.id.im_function4, "field 'imFunction4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pet, "field 'rlPet' and method 'onViewClicked'");
    target.rlPet = Utils.castView(view, R.id.rl_pet, "field 'rlPet'", RelativeLayout.class);
    viewRlPet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFunction5 = Utils.findRequiredViewAsType(source, R.id.im_function5, "field 'imFunction5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bookkeeping, "field 'rlBookkeeping' and method 'onViewClicked'");
    target.rlBookkeeping = Utils.castView(view, R.id.rl_bookkeeping, "field 'rlBookkeeping'", RelativeLayout.class);
    viewRlBookkeeping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFunction6 = Utils.findRequiredViewAsType(source, R.id.im_function6, "field 'imFunction6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_petplan, "field 'rlPetplan' and method 'onViewClicked'");
    target.rlPetplan = Utils.castView(view, R.id.rl_petplan, "field 'rlPetplan'", RelativeLayout.class);
    viewRlPetplan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFunction7 = Utils.findRequiredViewAsType(source, R.id.im_function7, "field 'imFunction7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_doginfo, "field 'rlDoginfo' and method 'onViewClicked'");
    target.rlDoginfo = Utils.castView(view, R.id.rl_doginfo, "field 'rlDoginfo'", RelativeLayout.class);
    viewRlDoginfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFunction8 = Utils.findRequiredViewAsType(source, R.id.im_function8, "field 'imFunction8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_catinfo, "field 'rlCatinfo' and method 'onViewClicked'");
    target.rlCatinfo = Utils.castView(view, R.id.rl_catinfo, "field 'rlCatinfo'", RelativeLayout.class);
    viewRlCatinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFunction9 = Utils.findRequiredViewAsType(source, R.id.im_function9, "field 'imFunction9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_traintutorial, "field 'rlTraintutorial' and method 'onViewClicked'");
    target.rlTraintutorial = Utils.castView(view, R.id.rl_traintutorial, "field 'rlTraintutorial'", RelativeLayout.class);
    viewRlTraintutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlAd is bound only as a field; its close button ivAdclose, just below, is the view that
    // takes the click.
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
    target.bannerRoot = Utils.findRequiredViewAsType(source, R.id.bannerRoot, "field 'bannerRoot'", RelativeLayout.class);
    // The last required lookup. If any earlier one throws, this field and all later ones stay
    // unassigned.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means that even if a later step throws, a repeat
    // call still fails fast at the guard.
    this.target = null;

    // All 45 view fields of the activity are nulled, so it no longer holds its views once the
    // bindings are released.
    target.ivSetting = null;
    target.ivTuia = null;
    target.closeTuia = null;
    target.rlTuia = null;
    target.tvTitle = null;
    target.tvWxmini = null;
    target.line = null;
    target.topRelat = null;
    target.animalImage = null;
    target.changanimal = null;
    target.animalBtn = null;
    target.onetitle = null;
    target.animalText = null;
    target.animalKuang = null;
    target.animalRecordimage = null;
    target.animalRecordRelat = null;
    target.personimage = null;
    target.personBtn = null;
    target.twotitle = null;
    target.personText = null;
    target.personKuang = null;
    target.recordimage = null;
    target.recordRelat = null;
    target.imFunction1 = null;
    target.rlGame = null;
    target.imFunction2 = null;
    target.rlSound = null;
    target.imFunction3 = null;
    target.rlTrain = null;
    target.imFunction4 = null;
    target.rlPet = null;
    target.imFunction5 = null;
    target.rlBookkeeping = null;
    target.imFunction6 = null;
    target.rlPetplan = null;
    target.imFunction7 = null;
    target.rlDoginfo = null;
    target.imFunction8 = null;
    target.rlCatinfo = null;
    target.imFunction9 = null;
    target.rlTraintutorial = null;
    target.rlAd = null;
    target.ivAdclose = null;
    target.bannerRoot = null;
    target.container = null;

    // Removing each listener matters because every listener captured the activity. Without this, a
    // surviving view would keep the activity reachable through its listener.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvTuia.setOnClickListener(null);
    viewIvTuia = null;
    viewCloseTuia.setOnClickListener(null);
    viewCloseTuia = null;
    viewTvWxmini.setOnClickListener(null);
    viewTvWxmini = null;
    viewChanganimal.setOnClickListener(null);
    viewChanganimal = null;
    viewRlGame.setOnClickListener(null);
    viewRlGame = null;
    viewRlSound.setOnClickListener(null);
    viewRlSound = null;
    viewRlTrain.setOnClickListener(null);
    viewRlTrain = null;
    viewRlPet.setOnClickListener(null);
    viewRlPet = null;
    viewRlBookkeeping.setOnClickListener(null);
    viewRlBookkeeping = null;
    viewRlPetplan.setOnClickListener(null);
    viewRlPetplan = null;
    viewRlDoginfo.setOnClickListener(null);
    viewRlDoginfo = null;
    viewRlCatinfo.setOnClickListener(null);
    viewRlCatinfo = null;
    viewRlTraintutorial.setOnClickListener(null);
    viewRlTraintutorial = null;
    viewIvAdclose.setOnClickListener(null);
    // After this line every stored view and listener reference is gone, and the binding cannot be
    // reused.
    viewIvAdclose = null;
  }
}
