package ch.evtevex.bring.discounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the views of the discount detail screen. Every field is final and assigned once in the
 * constructor, so a new view tree needs a new binding.
 */
public final class ActivityDiscountDetailViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final SwipeRefreshLayout discountSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvDiscount;

  public ActivityDiscountDetailViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull SwipeRefreshLayout discountSwipeRefreshLayout, @NonNull RecyclerView rvDiscount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.discountSwipeRefreshLayout = discountSwipeRefreshLayout;
    this.rvDiscount = rvDiscount;
  }

  /**
   * Returns the outer CoordinatorLayout, not the swipe refresh layout or the list.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
