/*
 * Connects HomeFragment to its layout: the banner, the order section and the four lists, and the
 * search box and the two "more" links to search, moreObservatory and moreInformation. unbind
 * detaches them again and clears the references.
 */
package com.dratenia.android.ui.home.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.android.R;
import com.youth.banner.Banner;

/**
 * The three clickable views are kept in fields only so unbind can remove their listeners. The six
 * view fields are set directly on the fragment.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvSearchView;

  private View tvMoreObservatoryView;

  private View tvMoreInformationView;

  /**
   * target is final so the anonymous listeners can call back into it. Any required id missing from
   * the layout makes the lookup throw, so construction fails.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local view is reused for each clickable view before it is stored in its own field.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_home_order, "field 'llOrder'", LinearLayout.class);
    target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recycle_order, "field 'recyclerViewOrder'", RecyclerView.class);
    target.recyclerViewAster = Utils.findRequiredViewAsType(source, R.id.recycle_aster, "field 'recyclerViewAster'", RecyclerView.class);
    target.recyclerViewObservatory = Utils.findRequiredViewAsType(source, R.id.recycle_observatory, "field 'recyclerViewObservatory'", RecyclerView.class);
    target.recyclerViewInformation = Utils.findRequiredViewAsType(source, R.id.recycle_information, "field 'recyclerViewInformation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    tvSearchView = view;
    // DebouncingOnClickListener swallows repeated taps, so a quick double tap does not open search
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_observatory, "method 'moreObservatory'");
    tvMoreObservatoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreObservatory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_information, "method 'moreInformation'");
    tvMoreInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreInformation();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // this.target is nulled right after this check, so a second unbind fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llOrder = null;
    target.recyclerViewOrder = null;
    target.recyclerViewAster = null;
    target.recyclerViewObservatory = null;
    target.recyclerViewInformation = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvMoreObservatoryView.setOnClickListener(null);
    tvMoreObservatoryView = null;
    tvMoreInformationView.setOnClickListener(null);
    tvMoreInformationView = null;
  }
}
