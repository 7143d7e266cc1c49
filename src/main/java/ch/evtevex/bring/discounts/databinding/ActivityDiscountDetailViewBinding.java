/*
 * Gives typed access to the views of the activity_discount_detail_view layout: a CoordinatorLayout
 * root, the shared app bar include wrapped in its own binding, a SwipeRefreshLayout and a
 * RecyclerView. Both inflate overloads end in bind, which finds each view once so callers can then
 * use the fields directly.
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

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and bind receives that root. The manual addView below does the attaching; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_discount_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the missing view's id. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The included app bar is checked by its own bind, which can throw for one of its children
      // before the checks below run.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.discountSwipeRefreshLayout;
      SwipeRefreshLayout discountSwipeRefreshLayout = rootView.findViewById(id);
      if (discountSwipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.rvDiscount;
      RecyclerView rvDiscount = rootView.findViewById(id);
      if (rvDiscount == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityDiscountDetailViewBinding((CoordinatorLayout) rootView, binding_appbar, discountSwipeRefreshLayout, rvDiscount);
    }
    // Reached only through a break. The int id is turned into its resource name, so a layout
    // without the list fails with a message naming rvDiscount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
