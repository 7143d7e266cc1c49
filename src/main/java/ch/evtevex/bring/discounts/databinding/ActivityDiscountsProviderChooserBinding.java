package ch.evtevex.bring.discounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Binding for the provider chooser screen. Fields are final and set once, so it stays tied to the
 * view tree it was built from.
 */
public final class ActivityDiscountsProviderChooserBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final SwipeRefreshLayout discountProviderSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvProviderChooser;

  public ActivityDiscountsProviderChooserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull SwipeRefreshLayout discountProviderSwipeRefreshLayout,
      @NonNull RecyclerView rvProviderChooser) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.discountProviderSwipeRefreshLayout = discountProviderSwipeRefreshLayout;
    this.rvProviderChooser = rvProviderChooser;
  }

  /**
   * Returns the CoordinatorLayout root, not discountProviderSwipeRefreshLayout or the list.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
