package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the provider landing screen. Header views sit in the nested toolbarContent binding,
 * so reach them through it rather than through fields here.
 */
public final class ActivityDiscountsProviderLandingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout bringSwipeRefreshLayout;

  @NonNull
  public final TextView btnCurrentDiscounts;

  @NonNull
  public final TextView btnUpcomingDiscounts;

  /**
   * Typed as MotionLayout, a ConstraintLayout subclass, so its transition API is usable without a
   * cast.
   */
  @NonNull
  public final MotionLayout constraintLayout;

  @NonNull
  public final AppBarLayout providerLandingAppBar;

  @NonNull
  public final CollapsingToolbarLayout providerLandingToolbarLayout;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final RecyclerView rvDiscountsView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final ViewDiscountProviderLandingHeaderBinding toolbarContent;

  /**
   * Arguments are positional and several share a type. Swapping btnCurrentDiscounts with
   * btnUpcomingDiscounts, or rvChips with rvDiscountsView, still compiles but wires the wrong
   * views.
   */
  public ActivityDiscountsProviderLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout bringSwipeRefreshLayout,
      @NonNull TextView btnCurrentDiscounts, @NonNull TextView btnUpcomingDiscounts,
      @NonNull MotionLayout constraintLayout, @NonNull AppBarLayout providerLandingAppBar,
      @NonNull CollapsingToolbarLayout providerLandingToolbarLayout,
      @NonNull RecyclerView rvChips, @NonNull RecyclerView rvDiscountsView,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView toolbarBackground,
      @NonNull ViewDiscountProviderLandingHeaderBinding toolbarContent) {
    this.rootView = rootView;
    this.bringSwipeRefreshLayout = bringSwipeRefreshLayout;
    this.btnCurrentDiscounts = btnCurrentDiscounts;
    this.btnUpcomingDiscounts = btnUpcomingDiscounts;
    this.constraintLayout = constraintLayout;
    this.providerLandingAppBar = providerLandingAppBar;
    this.providerLandingToolbarLayout = providerLandingToolbarLayout;
    this.rvChips = rvChips;
    this.rvDiscountsView = rvDiscountsView;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
