/*
 * Fills AddAnimalsActivity's annotated fields with views from its layout and routes ten of those
 * views' clicks to its onViewClicked method. The constructor looks up each id in turn and assigns
 * the field. For a clickable view it also stores the view in a matching view field and attaches a
 * listener that passes the clicked view on, so onViewClicked can choose its case by id. unbind
 * undoes all of this and may run only once, and the lookups work only after the activity has
 * called setContentView, as its onCreate does before binding.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views and click handlers declared by annotations in AddAnimalsActivity.
 * ButterKnife.bind(this) in onCreate builds one of these.
 */
public class AddAnimalsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the activity's fields can be cleared; null afterwards marks the binding
   * as spent.
   */
  private AddAnimalsActivity target;

  /**
   * Each of these view fields keeps a view that was given a click listener, so unbind can remove
   * it later; views without a listener are not kept.
   */
  private View viewIvBack;

  private View viewCvPet;

  private View viewEtName;

  private View viewTvGg;

  private View viewTvMm;

  private View viewTvBirthdayval;

  private View viewTvChoicevariety;

  private View viewTvSavepet;

  private View viewTvDog;

  private View viewTvCat;

  /**
   * Delegates to the two-argument constructor; if the content view is not yet set, the first
   * required lookup throws.
   */
  @UiThread
  public AddAnimalsActivity_ViewBinding(AddAnimalsActivity target) {
    // The window's decor view is the search root, so each lookup covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order. If one throws, the fields bound before it stay set on the target
   * and the later ones stay null.
   */
  @UiThread
  public AddAnimalsActivity_ViewBinding(final AddAnimalsActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, then copied into its own view field before the next
    // lookup.
    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, naming the field in the message.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main looper,
    // so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked switches on its id, and for iv_back it finishes the
        // activity.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept for
    // unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvDo is hidden in initData, yet it must still exist in the layout or this lookup throws.
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    // Bound as a plain View, so no cast check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.cv_pet, "field 'cvPet' and method 'onViewClicked'");
    target.cvPet = Utils.castView(view, R.id.cv_pet, "field 'cvPet'", CircleImageView.class);
    viewCvPet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // For cv_pet, onViewClicked opens the bottom dialog for picking a photo.
        target.onViewClicked(p0);
      }
    });
    // tvName only gets a field and no listener, so taps on it never reach onViewClicked.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // et_name is routed to onViewClicked like the others, where no case handles it.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    viewEtName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows are all required lookups: each id must be present in activity_add_animals or the
    // constructor throws at that point.
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gg, "field 'tvGg' and method 'onViewClicked'");
    target.tvGg = Utils.castView(view, R.id.tv_gg, "field 'tvGg'", TextView.class);
    viewTvGg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_gg maps to toSetChiceBg(1), which sets sexs to {1, 0} and swaps the two backgrounds.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mm, "field 'tvMm' and method 'onViewClicked'");
    target.tvMm = Utils.castView(view, R.id.tv_mm, "field 'tvMm'", TextView.class);
    viewTvMm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_mm maps to toSetChiceBg(2), giving sexs {0, 1}.
        target.onViewClicked(p0);
      }
    });
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthdayval, "field 'tvBirthdayval' and method 'onViewClicked'");
    target.tvBirthdayval = Utils.castView(view, R.id.tv_birthdayval, "field 'tvBirthdayval'", TextView.class);
    viewTvBirthdayval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The birthday view opens the time dialog, which writes into this same view; toSavePet
        // later reads its text.
        target.onViewClicked(p0);
      }
    });
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.iv_item3, "field 'ivItem3'", ImageView.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.iv_item4, "field 'ivItem4'", ImageView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.tvVariety = Utils.findRequiredViewAsType(source, R.id.tv_variety, "field 'tvVariety'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choicevariety, "field 'tvChoicevariety' and method 'onViewClicked'");
    target.tvChoicevariety = Utils.castView(view, R.id.tv_choicevariety, "field 'tvChoicevariety'", TextView.class);
    viewTvChoicevariety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toChoiceVariety shows a hint and does nothing else unless dog or cat was chosen first.
        target.onViewClicked(p0);
      }
    });
    target.ivItem5 = Utils.findRequiredViewAsType(source, R.id.iv_item5, "field 'ivItem5'", ImageView.class);
    target.rlVariety = Utils.findRequiredViewAsType(source, R.id.rl_variety, "field 'rlVariety'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_savepet, "field 'tvSavepet' and method 'onViewClicked'");
    target.tvSavepet = Utils.castView(view, R.id.tv_savepet, "field 'tvSavepet'", TextView.class);
    viewTvSavepet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The save view runs toSavePet, which validates the form and closes the screen only on a
        // successful write.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dog, "field 'tvDog' and method 'onViewClicked'");
    target.tvDog = Utils.castView(view, R.id.tv_dog, "field 'tvDog'", TextView.class);
    viewTvDog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_dog maps to toSetChiceBg(3), giving types {1, 0}; tv_cat below maps to 4, giving {0,
        // 1}.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cat, "field 'tvCat' and method 'onViewClicked'");
    target.tvCat = Utils.castView(view, R.id.tv_cat, "field 'tvCat'", TextView.class);
    viewTvCat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear this.target and still reach the activity's fields.
    AddAnimalsActivity target = this.target;
    // Bindings can be cleared only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call fails at the check above.
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbinding.
    target.ivBack = null;
    // Every bound field is nulled here, including those with listeners, so no view stays
    // referenced through the activity.
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.cvPet = null;
    target.tvName = null;
    target.etName = null;
    target.ivItem1 = null;
    target.rlName = null;
    target.tvSex = null;
    target.tvGg = null;
    target.tvMm = null;
    target.ivItem2 = null;
    target.rlSex = null;
    target.tvBirthday = null;
    target.tvBirthdayval = null;
    target.ivItem3 = null;
    target.rlBirthday = null;
    target.tvType = null;
    target.ivItem4 = null;
    target.rlType = null;
    target.tvVariety = null;
    target.tvChoicevariety = null;
    target.ivItem5 = null;
    target.rlVariety = null;
    target.tvSavepet = null;
    target.tvDog = null;
    target.tvCat = null;

    // Removing each listener drops the anonymous classes that hold the target, then the view
    // reference is released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCvPet.setOnClickListener(null);
    viewCvPet = null;
    viewEtName.setOnClickListener(null);
    viewEtName = null;
    viewTvGg.setOnClickListener(null);
    viewTvGg = null;
    viewTvMm.setOnClickListener(null);
    viewTvMm = null;
    viewTvBirthdayval.setOnClickListener(null);
    viewTvBirthdayval = null;
    viewTvChoicevariety.setOnClickListener(null);
    viewTvChoicevariety = null;
    viewTvSavepet.setOnClickListener(null);
    viewTvSavepet = null;
    // A new clickable view needs its own view field, a listener in the constructor and a matching
    // release pair here; leaving one out keeps its listener attached after unbind.
    viewTvDog.setOnClickListener(null);
    viewTvDog = null;
    viewTvCat.setOnClickListener(null);
    viewTvCat = null;
  }
}
