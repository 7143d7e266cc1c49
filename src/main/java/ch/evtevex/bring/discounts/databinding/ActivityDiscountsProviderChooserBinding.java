/*
 * Gives typed access to activity_discounts_provider_chooser: a CoordinatorLayout root, the shared
 * app bar include bound through its own binding, a SwipeRefreshLayout and the provider
 * RecyclerView. Creation always goes through bind, which finds each view once and throws if one is
 * absent.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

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

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountsProviderChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountsProviderChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater regardless of attachToParent, which makes the call return
    // the layout root and not the parent. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_discounts_provider_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountsProviderChooserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    // Lookups stop at the first failure.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // Binding the include runs that binding's own checks; a missing child of the app bar throws
      // from there.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.discountProviderSwipeRefreshLayout;
      SwipeRefreshLayout discountProviderSwipeRefreshLayout = rootView.findViewById(id);
      if (discountProviderSwipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.rvProviderChooser;
      RecyclerView rvProviderChooser = rootView.findViewById(id);
      if (rvProviderChooser == null) {
        break missingId;
      }
      // All three views were found; the final cast requires the layout root to be a
      // CoordinatorLayout.
      return new ActivityDiscountsProviderChooserBinding((CoordinatorLayout) rootView, binding_appbar, discountProviderSwipeRefreshLayout, rvProviderChooser);
    }
    // Only reachable through a break. The message carries the resource name of the id stored last,
    // for example the one for rvProviderChooser when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
