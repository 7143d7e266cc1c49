/*
 * Gives typed access to activity_discounts_provider_landing, which brings its own collapsing
 * toolbar set instead of the shared app bar include: an AppBarLayout, a CollapsingToolbarLayout, a
 * MaterialToolbar, a background ImageView and an included header wrapped as
 * ViewDiscountProviderLandingHeaderBinding. It also exposes a SwipeRefreshLayout, two TextViews, a
 * MotionLayout and two RecyclerViews. bind finds all eleven views in a fixed order and throws on
 * the first one absent.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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
   * Typed MotionLayout. The lookup in bind assigns to this type, so the view under
   * R.id.constraintLayout must be a MotionLayout or a subclass, otherwise a ClassCastException is
   * thrown there.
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

  /**
   * A binding of the included header rather than a raw view; the header's logo and store details
   * text are reached through it.
   */
  @NonNull
  public final ViewDiscountProviderLandingHeaderBinding toolbarContent;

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
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountsProviderLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountsProviderLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here and so returns the layout root; attaching is done by hand
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_discounts_provider_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountsProviderLandingBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id takes the id being looked up, so after a break it identifies the
    // missing view. With the order used here, a layout lacking both lists reports rvChips, since
    // it is checked before rvDiscountsView.
    missingId: {
      id = R.id.bringSwipeRefreshLayout;
      SwipeRefreshLayout bringSwipeRefreshLayout = rootView.findViewById(id);
      if (bringSwipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.btnCurrentDiscounts;
      TextView btnCurrentDiscounts = rootView.findViewById(id);
      if (btnCurrentDiscounts == null) {
        break missingId;
      }
      id = R.id.btnUpcomingDiscounts;
      TextView btnUpcomingDiscounts = rootView.findViewById(id);
      if (btnUpcomingDiscounts == null) {
        break missingId;
      }
      id = R.id.constraintLayout;
      // The assignment casts the found view, so a view of another type under this id throws
      // ClassCastException rather than the missing-view exception.
      MotionLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.providerLandingAppBar;
      AppBarLayout providerLandingAppBar = rootView.findViewById(id);
      if (providerLandingAppBar == null) {
        break missingId;
      }
      id = R.id.providerLandingToolbarLayout;
      CollapsingToolbarLayout providerLandingToolbarLayout = rootView.findViewById(id);
      if (providerLandingToolbarLayout == null) {
        break missingId;
      }
      id = R.id.rvChips;
      RecyclerView rvChips = rootView.findViewById(id);
      if (rvChips == null) {
        break missingId;
      }
      id = R.id.rvDiscountsView;
      RecyclerView rvDiscountsView = rootView.findViewById(id);
      if (rvDiscountsView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbarBackground;
      ImageView toolbarBackground = rootView.findViewById(id);
      if (toolbarBackground == null) {
        break missingId;
      }
      id = R.id.toolbarContent;
      View toolbarContent = rootView.findViewById(id);
      if (toolbarContent == null) {
        break missingId;
      }
      // The header is bound last, after every direct view is found; its own bind can throw with
      // one of the header's ids, such as ivProviderLogo, instead of an id from this layout.
      ViewDiscountProviderLandingHeaderBinding binding_toolbarContent = ViewDiscountProviderLandingHeaderBinding.bind(toolbarContent);
      // The root cast is the last check; a root that is not a CoordinatorLayout throws
      // ClassCastException only after all eleven lookups succeed.
      return new ActivityDiscountsProviderLandingBinding((CoordinatorLayout) rootView, bringSwipeRefreshLayout, btnCurrentDiscounts, btnUpcomingDiscounts, constraintLayout, providerLandingAppBar, providerLandingToolbarLayout, rvChips, rvDiscountsView, toolbar, toolbarBackground, binding_toolbarContent);
    }
    // Reached only through a break; the stored id becomes a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
