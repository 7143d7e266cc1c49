package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the discounts mapper screen. Every field is final and non-null, so it keeps the
 * views it was built with.
 */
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
  public final ViewPager2 vpDiscounts;

  public ActivityDiscountsMapperBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar pbDiscounts, @NonNull RecyclerView rvCategoryChips,
      @NonNull TabLayout tlTabs, @NonNull Toolbar toolBar, @NonNull ViewPager2 vpDiscounts) {
    this.rootView = rootView;
    this.pbDiscounts = pbDiscounts;
    this.rvCategoryChips = rvCategoryChips;
    this.tlTabs = tlTabs;
    this.vpDiscounts = vpDiscounts;
  }

  /**
   * Returns the CoordinatorLayout, the top view that owns the progress bar, chips, tabs and pager.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
