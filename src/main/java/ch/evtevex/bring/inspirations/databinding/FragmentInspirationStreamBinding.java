/*
 * View binding for the inspiration stream screen: typed references to its CoordinatorLayout root
 * and five child views (create-template button, filter list, inspiration list, swipe refresh
 * container and toolbar). inflate builds the layout and hands it to bind. bind looks up each child
 * by id and fails fast if any is absent, so a constructed binding never holds a null view.
 */
package ch.evtevex.bring.inspirations.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentInspirationStreamBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreateTemplate;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvInspirations;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public FragmentInspirationStreamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabCreateTemplate, @NonNull RecyclerView rvFilters,
      @NonNull RecyclerView rvInspirations, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabCreateTemplate = fabCreateTemplate;
    this.rvFilters = rvFilters;
    this.rvInspirations = rvInspirations;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspirationStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inspiration_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspirationStreamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabCreateTemplate;
      FloatingActionButton fabCreateTemplate = rootView.findViewById(id);
      if (fabCreateTemplate == null) {
        break missingId;
      }
      id = R.id.rvFilters;
      RecyclerView rvFilters = rootView.findViewById(id);
      if (rvFilters == null) {
        break missingId;
      }
      id = R.id.rvInspirations;
      RecyclerView rvInspirations = rootView.findViewById(id);
      if (rvInspirations == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even when all five children were found.
      return new FragmentInspirationStreamBinding((CoordinatorLayout) rootView, fabCreateTemplate, rvFilters, rvInspirations, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
