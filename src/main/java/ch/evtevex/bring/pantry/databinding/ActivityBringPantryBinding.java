/*
 * Inflates or binds the pantry screen layout and keeps typed references to its views, so callers
 * skip per-view lookups. Both inflate overloads end in bind, which looks up each required child by
 * ID in a fixed order and passes the results to the constructor. The first lookup that returns
 * null stops the chain and becomes a NullPointerException naming that view's resource. The app bar
 * comes from an included layout, so it is wrapped in its own binding inside this one.
 */
package ch.evtevex.bring.pantry.databinding;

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

public final class ActivityBringPantryBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;


    @NonNull
    public final IncludeBringDefaultAppbarlayoutBinding appbar;


    @NonNull
    public final CoordinatorLayout clPantryView;


    @NonNull
    public final SwipeRefreshLayout pantrySwipeRefreshLayout;


    @NonNull
    public final RecyclerView rvPantryView;


    public ActivityBringPantryBinding(@NonNull final CoordinatorLayout rootView,
                                      @NonNull final IncludeBringDefaultAppbarlayoutBinding bringDefaultAppbarlayout,
                                      @NonNull final CoordinatorLayout clPantryView,
                                      @NonNull final SwipeRefreshLayout pantrySwipeRefreshLayout,
                                      @NonNull final RecyclerView rvPantryView) {
        this.rootView = rootView;
        // The appbar field is filled from the bringDefaultAppbarlayout argument; the names differ,
        // but both refer to the included app bar binding.
        appbar = bringDefaultAppbarlayout;
        this.clPantryView = clPantryView;
        this.pantrySwipeRefreshLayout = pantrySwipeRefreshLayout;
        this.rvPantryView = rvPantryView;

    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityBringPantryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringPantryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent; the root is added
    // to parent below only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bring_pantry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringPantryBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out while id still holds the missing view's
    // ID, and the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.appbar;
      View bringDefaultAppbarlayout = rootView.findViewById(id);
      if (bringDefaultAppbarlayout == null) {
        break missingId;
      }
      // The found app bar view is wrapped in its own binding before the next ID is looked up.
      IncludeBringDefaultAppbarlayoutBinding binding_bringDefaultAppbarlayout = IncludeBringDefaultAppbarlayoutBinding.bind(bringDefaultAppbarlayout);
      id = R.id.clPantryView;
      CoordinatorLayout clPantryView = rootView.findViewById(id);
      if (clPantryView == null) {
        break missingId;
      }
      id = R.id.pantrySwipeRefreshLayout;
      SwipeRefreshLayout pantrySwipeRefreshLayout = rootView.findViewById(id);
      if (pantrySwipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.rvPantryView;
      RecyclerView rvPantryView = rootView.findViewById(id);
      if (rvPantryView == null) {
        break missingId;
      }
      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBringPantryBinding((CoordinatorLayout) rootView, binding_bringDefaultAppbarlayout, clPantryView, pantrySwipeRefreshLayout, rvPantryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
