/*
 * Binds the discounts screen layout activity_discounts_mapper. inflate loads the layout and passes
 * its root to bind, which finds the progress bar, category chip list, tab strip, toolbar and pager
 * by ID. The binding holds those views with a CoordinatorLayout root. Callers get either every
 * view or an exception that names the first one missing.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ActivityDiscountsMapperBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar pbDiscounts;

  @NonNull
  public final RecyclerView rvCategoryChips;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager2 vpDiscounts;

  public ActivityDiscountsMapperBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar pbDiscounts, @NonNull RecyclerView rvCategoryChips,
      @NonNull TabLayout tlTabs, @NonNull Toolbar toolBar, @NonNull ViewPager2 vpDiscounts) {
    this.rootView = rootView;
    this.pbDiscounts = pbDiscounts;
    this.rvCategoryChips = rvCategoryChips;
    this.tlTabs = tlTabs;
    this.toolBar = toolBar;
    this.vpDiscounts = vpDiscounts;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountsMapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountsMapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. The root is added by hand only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_discounts_mapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountsMapperBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. The
    // lookups run in a fixed order: if pbDiscounts is found but rvCategoryChips is not, the error
    // names rvCategoryChips and the later views are never checked.
    missingId: {
      id = R.id.pbDiscounts;
      ProgressBar pbDiscounts = rootView.findViewById(id);
      if (pbDiscounts == null) {
        break missingId;
      }
      id = R.id.rvCategoryChips;
      RecyclerView rvCategoryChips = rootView.findViewById(id);
      if (rvCategoryChips == null) {
        break missingId;
      }
      id = R.id.tlTabs;
      TabLayout tlTabs = rootView.findViewById(id);
      if (tlTabs == null) {
        break missingId;
      }
      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.vpDiscounts;
      ViewPager2 vpDiscounts = rootView.findViewById(id);
      if (vpDiscounts == null) {
        break missingId;
      }
      // The cast assumes the layout's top view is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityDiscountsMapperBinding((CoordinatorLayout) rootView, pbDiscounts, rvCategoryChips, tlTabs, toolBar, vpDiscounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
