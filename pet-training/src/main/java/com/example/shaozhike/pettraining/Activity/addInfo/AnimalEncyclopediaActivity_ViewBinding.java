/*
 * Connects AnimalEncyclopediaActivity's annotated fields to views in its layout and routes clicks
 * on the back icon, the search text and the ad-close icon to onViewClicked. The one-argument
 * constructor searches the window's decor view; the two-argument one looks up each id in source
 * and fails if a required view is absent or has the wrong type. The three clickable views are also
 * kept in private fields so unbind can remove their listeners, and unbind clears every bound field
 * and can succeed only once.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.View.WaveSideBarView;

public class AnimalEncyclopediaActivity_ViewBinding implements Unbinder {
  private AnimalEncyclopediaActivity target;

  private View viewIvBack;

  private View viewTvSearch;

  private View viewIvAdclose;

  @UiThread
  public AnimalEncyclopediaActivity_ViewBinding(AnimalEncyclopediaActivity target) {
    // The whole window is the search root, so setContentView must already have run, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimalEncyclopediaActivity_ViewBinding(final AnimalEncyclopediaActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    // line is kept as a plain View, so no cast to a narrower type is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvVarietypet = Utils.findRequiredViewAsType(source, R.id.rv_varietypet, "field 'rvVarietypet'", RecyclerView.class);
    target.sideView = Utils.findRequiredViewAsType(source, R.id.side_view, "field 'sideView'", WaveSideBarView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimalEncyclopediaActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDo = null;
    target.line = null;
    target.tvSearch = null;
    target.rvVarietypet = null;
    target.sideView = null;
    target.rlAd = null;
    target.ivAdclose = null;
    target.bannerRoot = null;

    // Listeners are removed through the kept views, because the activity's fields were just set to
    // null and no longer reach them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvAdclose.setOnClickListener(null);
    viewIvAdclose = null;
  }
}
